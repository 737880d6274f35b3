/*
 * Keeps a native struct's address in a Java object and reads or writes its five fields through
 * dittoffiJNI, each field moving as a raw long that is unwrapped from or wrapped into a pointer
 * wrapper class. The no-argument constructor allocates the struct and owns it. delete, whether
 * called directly or from finalize, frees that struct at most once and zeroes the stored address.
 * Getters return non-owning wrappers, so deleting them frees nothing.
 */
package live.ditto.swig.ffi;

public class BleServerCallbacks {
  /**
   * Native address of the struct; it is zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native struct; instances built with false only borrow it.
   */
  protected transient boolean swigCMemOwn;

  protected BleServerCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps an instance for native calls and maps null to 0.
   */
  protected static long getCPtr(BleServerCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, or finalize racing an explicit call, cannot free twice.
   * Ownership is cleared before the free, and a second call sees a zero address and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_BleServerCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Sends the wrapper's address into the struct field, or 0 when value is null.
   */
  public void setStart_advertising(SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_p_q_const__unsigned_char_int__void value) {
    dittoffiJNI.BleServerCallbacks_start_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_p_q_const__unsigned_char_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_p_q_const__unsigned_char_int__void getStart_advertising() {
    // A zero result becomes null, and any other address is wrapped with ownership false.
    long cPtr = dittoffiJNI.BleServerCallbacks_start_advertising_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_p_q_const__unsigned_char_int__void(cPtr, false);
  }

  public void setStop_advertising(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.BleServerCallbacks_stop_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_advertising() {
    long cPtr = dittoffiJNI.BleServerCallbacks_stop_advertising_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public void setAdvertising_state(SWIGTYPE_p_f_p_void__OnlineState value) {
    dittoffiJNI.BleServerCallbacks_advertising_state_set(swigCPtr, this, SWIGTYPE_p_f_p_void__OnlineState.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__OnlineState getAdvertising_state() {
    long cPtr = dittoffiJNI.BleServerCallbacks_advertising_state_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__OnlineState(cPtr, false);
  }

  public void setNotify_to_central(SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int value) {
    dittoffiJNI.BleServerCallbacks_notify_to_central_set(swigCPtr, this, SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int getNotify_to_central() {
    long cPtr = dittoffiJNI.BleServerCallbacks_notify_to_central_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int(cPtr, false);
  }

  public void setApp_is_in_foreground(SWIGTYPE_p_f_p_void__bool value) {
    dittoffiJNI.BleServerCallbacks_app_is_in_foreground_set(swigCPtr, this, SWIGTYPE_p_f_p_void__bool.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__bool getApp_is_in_foreground() {
    long cPtr = dittoffiJNI.BleServerCallbacks_app_is_in_foreground_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__bool(cPtr, false);
  }

  /**
   * Allocates a new struct through dittoffiJNI and marks it owned, so delete or finalize will free
   * it.
   */
  public BleServerCallbacks() {
    this(dittoffiJNI.new_BleServerCallbacks(), true);
  }

}
