/*
 * Native address kept as a long with no ownership; getCPtr turns a null wrapper into 0.
 */
package live.ditto.swig.ffi;

public class SWIGTYPE_p_f_p_void_long_long__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_void_long_long__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_long_long__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_long_long__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
