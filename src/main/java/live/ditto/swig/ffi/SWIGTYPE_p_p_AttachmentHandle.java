/*
 * Opaque native address in a long, with no ownership: dropping the wrapper frees nothing.
 */
package live.ditto.swig.ffi;

public class SWIGTYPE_p_p_AttachmentHandle {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_AttachmentHandle(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_AttachmentHandle() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_AttachmentHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
