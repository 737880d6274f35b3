/*
 * Keeps the address of a native object, as a long, for JNI calls typed by this class. getCPtr
 * reads it back, and a null wrapper reads as 0, the same value the no-argument constructor stores.
 */
package live.ditto.swig.ffi;

/**
 * Opaque native pointer. It has no delete and never frees it.
 */
public class SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
