package live.ditto.swig.ffi;

/**
 * Base of the director classes: a reference-counted native object whose retain and release keep
 * the Java side alive while native code holds it, and whose is_closing flag stops native dispatch.
 */
public class Retainable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Retainable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Retainable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_Retainable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.Retainable_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.Retainable_change_ownership(this, swigCPtr, true);
  }

  public void retain() {
    dittoffiJNI.Retainable_retain(swigCPtr, this);
  }

  public void release() throws java.lang.Exception {
    dittoffiJNI.Retainable_release(swigCPtr, this);
  }

  /**
   * Marks the object as closing, after which native code dispatches nothing more to it.
   */
  public void close() {
    setIs_closing(true);
  }

  public void setIs_closing(boolean value) {
    dittoffiJNI.Retainable_is_closing_set(swigCPtr, this, value);
  }

  public boolean getIs_closing() {
    return dittoffiJNI.Retainable_is_closing_get(swigCPtr, this);
  }

  public static void invokeRetain(SWIGTYPE_p_void ctx) {
    dittoffiJNI.Retainable_invokeRetain(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public static void invokeRelease(SWIGTYPE_p_void ctx) {
    dittoffiJNI.Retainable_invokeRelease(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public Retainable() {
    this(dittoffiJNI.new_Retainable(), true);
    dittoffiJNI.Retainable_director_connect(this, swigCPtr, true, true);
  }

}
