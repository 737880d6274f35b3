/*
 * Java proxy for a native structure of function-pointer slots used by an AWDL server, with the
 * same ownership rules as the client structure. The constructor allocates and owns the native
 * memory, and setters write slots. Getters return wrappers that do not own the memory, or null for
 * empty slots.
 */
package live.ditto.swig.ffi;

public class AwdlServerCallbacks {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AwdlServerCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null proxy maps to address 0.
   */
  protected static long getCPtr(AwdlServerCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free, so a repeated call cannot free the
   * structure twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_AwdlServerCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This only writes the slot; the function it points to is not invoked here.
   */
  public void setStart_advertising(SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void value) {
    dittoffiJNI.AwdlServerCallbacks_start_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void getStart_advertising() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_start_advertising_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void(cPtr, false);
  }

  public void setStop_advertising(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.AwdlServerCallbacks_stop_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_advertising() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_stop_advertising_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  /**
   * The disconnect and data slots here take different function-pointer types from their client
   * counterparts, so client wrappers do not fit these setters.
   */
  public void setRequest_disconnect(SWIGTYPE_p_f_p_void_long_long__void value) {
    dittoffiJNI.AwdlServerCallbacks_request_disconnect_set(swigCPtr, this, SWIGTYPE_p_f_p_void_long_long__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_long_long__void getRequest_disconnect() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_request_disconnect_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_long_long__void(cPtr, false);
  }

  public void setSend_data(SWIGTYPE_p_f_p_void_long_long_p_q_const__unsigned_char_unsigned_int__int value) {
    dittoffiJNI.AwdlServerCallbacks_send_data_set(swigCPtr, this, SWIGTYPE_p_f_p_void_long_long_p_q_const__unsigned_char_unsigned_int__int.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_long_long_p_q_const__unsigned_char_unsigned_int__int getSend_data() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_send_data_get(swigCPtr, this);
    // The slot is read again on each call, so a later setter call shows up in the next getter
    // result.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_long_long_p_q_const__unsigned_char_unsigned_int__int(cPtr, false);
  }

  public void setRead_data(SWIGTYPE_p_f_p_void_long_long_p_unsigned_char_unsigned_int__int value) {
    dittoffiJNI.AwdlServerCallbacks_read_data_set(swigCPtr, this, SWIGTYPE_p_f_p_void_long_long_p_unsigned_char_unsigned_int__int.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_long_long_p_unsigned_char_unsigned_int__int getRead_data() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_read_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_long_long_p_unsigned_char_unsigned_int__int(cPtr, false);
  }

  public AwdlServerCallbacks() {
    // The fresh native allocation is paired with ownership so that delete() will release it.
    this(dittoffiJNI.new_AwdlServerCallbacks(), true);
  }

}
