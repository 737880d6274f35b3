/*
 * Keeps a native address in a long field without owning or releasing it.
 */
package live.ditto.swig.ffi;

public class SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent {
  private transient long swigCPtr;

  protected SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent() {
    swigCPtr = 0;
  }

  /**
   * Null and the no-argument constructor both give address 0.
   */
  protected static long getCPtr(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
