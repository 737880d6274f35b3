/*
 * Java proxy for a native structure holding the function-pointer slots a BLE client uses:
 * scanning, scanning state, peripheral connect and disconnect, writes to a peripheral, and a
 * foreground query. The constructor allocates the native structure and owns it. Each setter stores
 * a wrapped pointer into its slot, and each getter reads the slot back as a wrapper that does not
 * own it. delete() or finalization releases the structure once.
 */
package live.ditto.swig.ffi;

public class BleClientCallbacks {
  /**
   * This is the native address of the structure. Accessors called after delete() sets it to zero
   * hand the native side address 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Used for wrappers whose native memory may belong to something else, which is the case when
   * cMemoryOwn is false.
   */
  protected BleClientCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BleClientCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Finalization falls back to delete(), so an owned structure is freed when the object is
   * finalized even if delete() was never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // This check sits inside the non-zero pointer test, so a wrapper that does not own its
      // memory only drops its address.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_BleClientCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStart_scanning(SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_p_q_const__unsigned_char_int__void value) {
    dittoffiJNI.BleClientCallbacks_start_scanning_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_p_q_const__unsigned_char_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_p_q_const__unsigned_char_int__void getStart_scanning() {
    long cPtr = dittoffiJNI.BleClientCallbacks_start_scanning_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_p_q_const__unsigned_char_int__void(cPtr, false);
  }

  public void setStop_scanning(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.BleClientCallbacks_stop_scanning_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_scanning() {
    long cPtr = dittoffiJNI.BleClientCallbacks_stop_scanning_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public void setScanning_state(SWIGTYPE_p_f_p_void__OnlineState value) {
    dittoffiJNI.BleClientCallbacks_scanning_state_set(swigCPtr, this, SWIGTYPE_p_f_p_void__OnlineState.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__OnlineState getScanning_state() {
    long cPtr = dittoffiJNI.BleClientCallbacks_scanning_state_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__OnlineState(cPtr, false);
  }

  public void setConnect_peripheral(SWIGTYPE_p_f_p_void_p_q_const__unsigned_char__void value) {
    dittoffiJNI.BleClientCallbacks_connect_peripheral_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__unsigned_char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__unsigned_char__void getConnect_peripheral() {
    long cPtr = dittoffiJNI.BleClientCallbacks_connect_peripheral_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__unsigned_char__void(cPtr, false);
  }

  public void setDisconnect_peripheral(SWIGTYPE_p_f_p_void_p_q_const__unsigned_char__void value) {
    dittoffiJNI.BleClientCallbacks_disconnect_peripheral_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__unsigned_char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__unsigned_char__void getDisconnect_peripheral() {
    long cPtr = dittoffiJNI.BleClientCallbacks_disconnect_peripheral_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__unsigned_char__void(cPtr, false);
  }

  /**
   * The write slot has a different type from the connect and disconnect slots, so each setter
   * accepts only its own wrapper type.
   */
  public void setWrite_to_peripheral(SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int value) {
    dittoffiJNI.BleClientCallbacks_write_to_peripheral_set(swigCPtr, this, SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int getWrite_to_peripheral() {
    long cPtr = dittoffiJNI.BleClientCallbacks_write_to_peripheral_get(swigCPtr, this);
    // As with every getter here, wrapping with false means the wrapper never frees the function it
    // points to.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int(cPtr, false);
  }

  public void setApp_is_in_foreground(SWIGTYPE_p_f_p_void__bool value) {
    dittoffiJNI.BleClientCallbacks_app_is_in_foreground_set(swigCPtr, this, SWIGTYPE_p_f_p_void__bool.getCPtr(value));
  }

  /**
   * A zero slot yields null, so callers need to check before using the wrapper.
   */
  public SWIGTYPE_p_f_p_void__bool getApp_is_in_foreground() {
    long cPtr = dittoffiJNI.BleClientCallbacks_app_is_in_foreground_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__bool(cPtr, false);
  }

  public BleClientCallbacks() {
    // The object starts with a newly allocated native structure that it owns.
    this(dittoffiJNI.new_BleClientCallbacks(), true);
  }

}
