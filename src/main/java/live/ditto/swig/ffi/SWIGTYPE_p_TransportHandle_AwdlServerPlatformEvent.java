/*
 * Stores a native address as a long; it is never freed or retained through this class.
 */
package live.ditto.swig.ffi;

public class SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent {
  private transient long swigCPtr;

  protected SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper reads as address 0.
   */
  protected static long getCPtr(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
