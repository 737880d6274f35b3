/*
 * Java proxy for a native structure of function-pointer slots used by an AWDL client. Each setter
 * writes one slot in the native structure and each getter reads it back. The instance owns the
 * native structure it allocated and frees it through delete() or finalization.
 */
package live.ditto.swig.ffi;

public class AwdlClientCallbacks {
  /**
   * Address of the native structure. It is zero after delete() and transient, so it is never
   * serialized.
   */
  private transient long swigCPtr;
  /**
   * True when delete() must free the native structure, and false for wrappers around memory owned
   * elsewhere.
   */
  protected transient boolean swigCMemOwn;

  protected AwdlClientCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null proxy maps to 0, so native code receives a null pointer.
   */
  protected static long getCPtr(AwdlClientCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Calling this again has no effect because the first call zeroes the pointer. The native free
   * happens only while ownership is held.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_AwdlClientCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This is passed along with the raw pointer so the Java object stays reachable until the native
   * call returns.
   */
  public void setStart_searching(SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void value) {
    dittoffiJNI.AwdlClientCallbacks_start_searching_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void getStart_searching() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_start_searching_get(swigCPtr, this);
    // A zero slot becomes null. Otherwise the returned wrapper does not own the memory, so
    // dropping it never frees the function.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void(cPtr, false);
  }

  public void setStop_searching(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.AwdlClientCallbacks_stop_searching_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_searching() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_stop_searching_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public void setRequest_connect(SWIGTYPE_p_f_p_void_p_q_const__char__void value) {
    dittoffiJNI.AwdlClientCallbacks_request_connect_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char__void getRequest_connect() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_request_connect_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char__void(cPtr, false);
  }

  public void setRequest_disconnect(SWIGTYPE_p_f_p_void_p_q_const__char__void value) {
    dittoffiJNI.AwdlClientCallbacks_request_disconnect_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char__void getRequest_disconnect() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_request_disconnect_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char__void(cPtr, false);
  }

  public void setSend_data(SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__unsigned_char_unsigned_int__int value) {
    dittoffiJNI.AwdlClientCallbacks_send_data_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__unsigned_char_unsigned_int__int.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__unsigned_char_unsigned_int__int getSend_data() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_send_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__unsigned_char_unsigned_int__int(cPtr, false);
  }

  public void setRead_data(SWIGTYPE_p_f_p_void_p_q_const__char_p_unsigned_char_unsigned_int__int value) {
    dittoffiJNI.AwdlClientCallbacks_read_data_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_p_unsigned_char_unsigned_int__int.getCPtr(value));
  }

  /**
   * Like the other getters, each call builds a new wrapper, so two reads of the same slot give
   * distinct Java objects around the same address.
   */
  public SWIGTYPE_p_f_p_void_p_q_const__char_p_unsigned_char_unsigned_int__int getRead_data() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_read_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_p_unsigned_char_unsigned_int__int(cPtr, false);
  }

  public AwdlClientCallbacks() {
    // The native structure comes from a fresh allocation and is owned by this object.
    this(dittoffiJNI.new_AwdlClientCallbacks(), true);
  }

}
