/*
 * Opaque holder for the address of a native function, passed to JNI as a long without any
 * ownership or freeing.
 */
package live.ditto.swig.ffi;

public class SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int {
  private transient long swigCPtr;

  /**
   * The boolean argument is ignored; only the address is stored, and getCPtr maps null to zero.
   */
  protected SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_enum_BleDataType_p_q_const__unsigned_char_p_q_const__unsigned_char_int__unsigned_int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
