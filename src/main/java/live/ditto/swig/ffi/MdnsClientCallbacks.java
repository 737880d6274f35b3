/*
 * Wraps a native struct of three function-pointer slots, for starting searching, stopping
 * searching and resolving a service, behind a raw address held in a long. Each setter writes a
 * function address into the struct through JNI, and each getter reads one back. delete releases
 * the struct only when this wrapper owns it.
 */
package live.ditto.swig.ffi;

public class MdnsClientCallbacks {
  /**
   * Address of the native struct. It becomes zero once delete has run, after which every accessor
   * passes zero to JNI.
   */
  private transient long swigCPtr;
  /**
   * True only for instances made by the public constructor, so wrappers around borrowed addresses
   * never free them.
   */
  protected transient boolean swigCMemOwn;

  protected MdnsClientCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MdnsClientCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: ownership is cleared before freeing and the address is zeroed, so
   * a second call or the finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_MdnsClientCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStart_searching(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.MdnsClientCallbacks_start_searching_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStart_searching() {
    long cPtr = dittoffiJNI.MdnsClientCallbacks_start_searching_get(swigCPtr, this);
    // The wrapper is built with ownership false, so dropping the returned object never frees the
    // function; a zero address yields null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public void setStop_searching(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.MdnsClientCallbacks_stop_searching_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_searching() {
    long cPtr = dittoffiJNI.MdnsClientCallbacks_stop_searching_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public void setResolve_service(SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_unsigned_int__void value) {
    dittoffiJNI.MdnsClientCallbacks_resolve_service_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_unsigned_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_unsigned_int__void getResolve_service() {
    long cPtr = dittoffiJNI.MdnsClientCallbacks_resolve_service_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_unsigned_int__void(cPtr, false);
  }

  public MdnsClientCallbacks() {
    this(dittoffiJNI.new_MdnsClientCallbacks(), true);
  }

}
