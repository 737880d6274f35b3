/*
 * Represents four condition sources as fixed Java constants numbered in declaration order.
 * swigValue and swigToEnum convert them to and from the integers passed across dittoffiJNI.
 */
package live.ditto.swig.ffi;

public final class ConditionSource {
  /**
   * The one-argument constructor takes swigNext and then increments it, giving BLUETOOTH 0, TCP 1,
   * AWDL 2 and MDNS 3. Reordering these lines changes the integers sent to native code.
   */
  public final static ConditionSource CONDITION_SOURCE_BLUETOOTH = new ConditionSource("CONDITION_SOURCE_BLUETOOTH");
  public final static ConditionSource CONDITION_SOURCE_TCP = new ConditionSource("CONDITION_SOURCE_TCP");
  public final static ConditionSource CONDITION_SOURCE_AWDL = new ConditionSource("CONDITION_SOURCE_AWDL");
  public final static ConditionSource CONDITION_SOURCE_MDNS = new ConditionSource("CONDITION_SOURCE_MDNS");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Values 0 to 3 hit their array slot directly, because each slot's value equals its index.
   * Anything else, such as -1 or 4, also misses the scan and throws IllegalArgumentException.
   */
  public static ConditionSource swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ConditionSource.class + " with value " + swigValue);
  }

  private ConditionSource(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConditionSource(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConditionSource(String swigName, ConditionSource swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * This array and swigNext initialize after the constants, so swigNext is still its default 0
   * while the constants are built.
   */
  private static ConditionSource[] swigValues = { CONDITION_SOURCE_BLUETOOTH, CONDITION_SOURCE_TCP, CONDITION_SOURCE_AWDL, CONDITION_SOURCE_MDNS };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
