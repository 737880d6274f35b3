/*
 * Represents four connection states as Java constants whose integers follow declaration order.
 * They are exchanged with native code as swigValue, and swigToEnum maps an integer back to its
 * constant.
 */
package live.ditto.swig.ffi;

public final class ConnectState {
  /**
   * Numbered by swigNext as DISCONNECTED 0, CONNECTED 1, CONNECTING 2 and DISCONNECTING 3.
   * Inserting or moving a line shifts every later value.
   */
  public final static ConnectState CONNECT_STATE_DISCONNECTED = new ConnectState("CONNECT_STATE_DISCONNECTED");
  public final static ConnectState CONNECT_STATE_CONNECTED = new ConnectState("CONNECT_STATE_CONNECTED");
  public final static ConnectState CONNECT_STATE_CONNECTING = new ConnectState("CONNECT_STATE_CONNECTING");
  public final static ConnectState CONNECT_STATE_DISCONNECTING = new ConnectState("CONNECT_STATE_DISCONNECTING");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For 0 to 3 the direct slot lookup succeeds at once. For example, 2 returns CONNECTING from
   * slot 2, while 7 fails both checks and throws IllegalArgumentException.
   */
  public static ConnectState swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ConnectState.class + " with value " + swigValue);
  }

  private ConnectState(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConnectState(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConnectState(String swigName, ConnectState swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here must match declaration order for the index fast path. swigNext's initializer
   * runs only after these constants exist.
   */
  private static ConnectState[] swigValues = { CONNECT_STATE_DISCONNECTED, CONNECT_STATE_CONNECTED, CONNECT_STATE_CONNECTING, CONNECT_STATE_DISCONNECTING };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
