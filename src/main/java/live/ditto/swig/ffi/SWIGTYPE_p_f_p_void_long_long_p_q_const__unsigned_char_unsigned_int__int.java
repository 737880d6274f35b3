/*
 * Typed wrapper around a raw native address. A null handle reads as 0 through getCPtr.
 */
package live.ditto.swig.ffi;

/**
 * Opaque native pointer. It has no delete and never frees it.
 */
public class SWIGTYPE_p_f_p_void_long_long_p_q_const__unsigned_char_unsigned_int__int {
  private transient long swigCPtr;

  /**
   * The boolean argument is unused, and the address is stored unchanged.
   */
  protected SWIGTYPE_p_f_p_void_long_long_p_q_const__unsigned_char_unsigned_int__int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * An empty handle holds address 0.
   */
  protected SWIGTYPE_p_f_p_void_long_long_p_q_const__unsigned_char_unsigned_int__int() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_long_long_p_q_const__unsigned_char_unsigned_int__int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
