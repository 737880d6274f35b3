/*
 * Typesafe enumeration of BLE data types whose integer values all come from native getters, which
 * keeps the Java constants in step with the native enum. swigValue() exposes the integer, and
 * swigToEnum finds the constant for one.
 */
package live.ditto.swig.ffi;

public final class BleDataType {
  public final static BleDataType BLE_DATA_TYPE_ANNOUNCE = new BleDataType("BLE_DATA_TYPE_ANNOUNCE", dittoffiJNI.BLE_DATA_TYPE_ANNOUNCE_get());
  public final static BleDataType BLE_DATA_TYPE_MESH_DATA = new BleDataType("BLE_DATA_TYPE_MESH_DATA", dittoffiJNI.BLE_DATA_TYPE_MESH_DATA_get());
  public final static BleDataType BLE_DATA_TYPE_CONTROL = new BleDataType("BLE_DATA_TYPE_CONTROL", dittoffiJNI.BLE_DATA_TYPE_CONTROL_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The direct index lookup only hits when a value equals its array position, for example value 2
   * at index 2. Other values fall back to a scan, and a value with no match throws
   * IllegalArgumentException.
   */
  public static BleDataType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + BleDataType.class + " with value " + swigValue);
  }

  private BleDataType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private BleDataType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private BleDataType(String swigName, BleDataType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static BleDataType[] swigValues = { BLE_DATA_TYPE_ANNOUNCE, BLE_DATA_TYPE_MESH_DATA, BLE_DATA_TYPE_CONTROL };
  /**
   * This is initialized after the constants, so it is reset to 0 once they are built. It matters
   * only while the constructors run.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
