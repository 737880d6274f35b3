/*
 * Wraps a native struct holding two function pointers, for starting and stopping advertising,
 * addressed by a long. Setters write addresses through JNI. Getters return non-owning wrappers or
 * null. delete frees the struct only if this wrapper allocated it.
 */
package live.ditto.swig.ffi;

public class MdnsServerCallbacks {
  private transient long swigCPtr;
  /**
   * Set only by the public constructor, and cleared before freeing, so repeated delete calls or
   * finalization free the struct at most once.
   */
  protected transient boolean swigCMemOwn;

  protected MdnsServerCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MdnsServerCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_MdnsServerCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStart_advertising(SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_int__void value) {
    dittoffiJNI.MdnsServerCallbacks_start_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_int__void getStart_advertising() {
    long cPtr = dittoffiJNI.MdnsServerCallbacks_start_advertising_get(swigCPtr, this);
    // A zero address means the slot is empty and yields null rather than a wrapper.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_int__void(cPtr, false);
  }

  public void setStop_advertising(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.MdnsServerCallbacks_stop_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_advertising() {
    long cPtr = dittoffiJNI.MdnsServerCallbacks_stop_advertising_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public MdnsServerCallbacks() {
    this(dittoffiJNI.new_MdnsServerCallbacks(), true);
  }

}
