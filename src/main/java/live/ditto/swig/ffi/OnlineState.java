/*
 * An int-backed type-safe enumeration of four online states that converts to and from the integer
 * codes exchanged with native code. Each constant takes the next value of a shared counter at
 * class initialization, giving OFFLINE 0, ONLINE 1, GOING_ONLINE 2 and GOING_OFFLINE 3.
 */
package live.ditto.swig.ffi;

public final class OnlineState {
  public final static OnlineState ONLINE_STATE_OFFLINE = new OnlineState("ONLINE_STATE_OFFLINE");
  public final static OnlineState ONLINE_STATE_ONLINE = new OnlineState("ONLINE_STATE_ONLINE");
  public final static OnlineState ONLINE_STATE_GOING_ONLINE = new OnlineState("ONLINE_STATE_GOING_ONLINE");
  public final static OnlineState ONLINE_STATE_GOING_OFFLINE = new OnlineState("ONLINE_STATE_GOING_OFFLINE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static OnlineState swigToEnum(int swigValue) {
    // The fast path applies when a code equals its array index, so 2 returns GOING_ONLINE.
    // Otherwise a linear scan runs, and an unmatched code such as 7 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + OnlineState.class + " with value " + swigValue);
  }

  private OnlineState(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private OnlineState(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private OnlineState(String swigName, OnlineState swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static OnlineState[] swigValues = { ONLINE_STATE_OFFLINE, ONLINE_STATE_ONLINE, ONLINE_STATE_GOING_ONLINE, ONLINE_STATE_GOING_OFFLINE };
  /**
   * Static fields initialize in text order, so this reset to zero runs after the constants are
   * built and does not change their values.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
