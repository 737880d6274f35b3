/*
 * Java proxy for a native attachment observer that native code can call back into. The no-argument
 * constructor creates the native object and connects this instance as its director. The handler
 * methods forward events to native code, and delete() frees the native object once, while Java
 * owns it.
 */
package live.ditto.swig.ffi;

import java.math.BigInteger;

public class AttachmentObserverRust {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AttachmentObserverRust(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AttachmentObserverRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls do nothing, because the first call zeroes the pointer, and that includes the call
   * from finalize. The native destructor runs only while Java still owns the memory.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_AttachmentObserverRust(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared first, so the delete() that follows only forgets the pointer and does not
   * free native memory.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.AttachmentObserverRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.AttachmentObserverRust_change_ownership(this, swigCPtr, true);
  }

  public void completedEventHandler(SWIGTYPE_p_AttachmentHandle ah) {
    dittoffiJNI.AttachmentObserverRust_completedEventHandler(swigCPtr, this, SWIGTYPE_p_AttachmentHandle.getCPtr(ah));
  }

  /**
   * The byte counts are passed as BigInteger, so the Java side is not limited to the range of a
   * long.
   */
  public void incompletedEventHandler(BigInteger downloaded_bytes, BigInteger total_bytes) {
    dittoffiJNI.AttachmentObserverRust_incompletedEventHandler(swigCPtr, this, downloaded_bytes, total_bytes);
  }

  public void deletedEventHandler() {
    dittoffiJNI.AttachmentObserverRust_deletedEventHandler(swigCPtr, this);
  }

  /**
   * These static variants reach the observer through a raw context pointer instead of through an
   * instance.
   */
  public static void invokeCompletedEventHandler(SWIGTYPE_p_void ctx, SWIGTYPE_p_AttachmentHandle ah) {
    dittoffiJNI.AttachmentObserverRust_invokeCompletedEventHandler(SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_AttachmentHandle.getCPtr(ah));
  }

  public static void invokeIncompletedEventHandler(SWIGTYPE_p_void ctx, BigInteger downloaded_bytes, BigInteger total_bytes) {
    dittoffiJNI.AttachmentObserverRust_invokeIncompletedEventHandler(SWIGTYPE_p_void.getCPtr(ctx), downloaded_bytes, total_bytes);
  }

  public static void invokeDeletedEventHandler(SWIGTYPE_p_void ctx) {
    dittoffiJNI.AttachmentObserverRust_invokeDeletedEventHandler(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public int resolve_attachment(SWIGTYPE_p_Ditto ditto_raw, byte[] id_ptr, SWIGTYPE_p_long_long out_cancel_token) {
    // An exact AttachmentObserverRust uses the normal entry point. A subclass uses the explicit
    // base-class entry point, so the call does not dispatch back into the subclass override.
    return (getClass() == AttachmentObserverRust.class) ? dittoffiJNI.AttachmentObserverRust_resolve_attachment(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id_ptr, SWIGTYPE_p_long_long.getCPtr(out_cancel_token)) : dittoffiJNI.AttachmentObserverRust_resolve_attachmentSwigExplicitAttachmentObserverRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id_ptr, SWIGTYPE_p_long_long.getCPtr(out_cancel_token));
  }

  public AttachmentObserverRust() {
    this(dittoffiJNI.new_AttachmentObserverRust(), true);
    // Connecting has to come after construction because it needs the native pointer just stored in
    // swigCPtr.
    dittoffiJNI.AttachmentObserverRust_director_connect(this, swigCPtr, true, true);
  }

}
