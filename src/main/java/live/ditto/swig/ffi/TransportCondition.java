/*
 * Maps transport condition names to the ints exchanged with native code, as a class holding fixed
 * instances. Each constant takes its number from a shared counter while it is built, and swigValue
 * returns that int for outgoing calls. swigToEnum turns an incoming int back into a constant.
 * Static fields initialize in text order, so all constants exist before the swigValues table is
 * filled and before the counter's own initializer runs.
 */
package live.ditto.swig.ffi;

/**
 * Values follow declaration order from 0: OK 0, NO_BLE_CENTRAL_PERMISSION 1, NO_BLE_PERIPHERAL_PERMISSION 2, BLE_DISABLED 3, NO_BLE_HARDWARE 4, MDNS_FAILURE 5, TEMPORARILY_UNAVAILABLE 6.
 */
public final class TransportCondition {
  /**
   * Built with the one-argument constructor, so this constant takes counter value 0 and leaves the
   * counter at 1. Each line below takes the next number, ending with 6.
   */
  public final static TransportCondition TRANSPORT_CONDITION_OK = new TransportCondition("TRANSPORT_CONDITION_OK");
  public final static TransportCondition TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION = new TransportCondition("TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION");
  public final static TransportCondition TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION = new TransportCondition("TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION");
  public final static TransportCondition TRANSPORT_CONDITION_BLE_DISABLED = new TransportCondition("TRANSPORT_CONDITION_BLE_DISABLED");
  public final static TransportCondition TRANSPORT_CONDITION_NO_BLE_HARDWARE = new TransportCondition("TRANSPORT_CONDITION_NO_BLE_HARDWARE");
  public final static TransportCondition TRANSPORT_CONDITION_MDNS_FAILURE = new TransportCondition("TRANSPORT_CONDITION_MDNS_FAILURE");
  public final static TransportCondition TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE = new TransportCondition("TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE");

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant's name, for example TRANSPORT_CONDITION_BLE_DISABLED, not its number.
   */
  public String toString() {
    return swigName;
  }

  /**
   * The fast path indexes directly when a value equals its position. Otherwise it scans. Unknown
   * values throw IllegalArgumentException.
   */
  public static TransportCondition swigToEnum(int swigValue) {
    // Example: 3 is in range and swigValues[3] holds 3, so BLE_DISABLED returns without a scan.
    // For -1 or 7 the range checks fail and control falls to the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The scan handles tables whose numbers don't match their positions. With the numbers set
    // here, 0 to 6, it only runs for ints that no constant holds, and so it finds nothing.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TransportCondition.class + " with value " + swigValue);
  }

  private TransportCondition(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit number and moves the counter one past it. After a constant given 10, a
   * following one-argument constant would get 11.
   */
  private TransportCondition(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies another constant's number, so two names share one int, and moves the counter past it
   * just as the explicit form does.
   */
  private TransportCondition(String swigName, TransportCondition swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Reordering these or the constants changes the numbers exchanged with native code.
   */
  private static TransportCondition[] swigValues = { TRANSPORT_CONDITION_OK, TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION, TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION, TRANSPORT_CONDITION_BLE_DISABLED, TRANSPORT_CONDITION_NO_BLE_HARDWARE, TRANSPORT_CONDITION_MDNS_FAILURE, TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE };
  /**
   * The constants above already read this field at its default of 0. This initializer runs after
   * them and sets it to 0 again.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
