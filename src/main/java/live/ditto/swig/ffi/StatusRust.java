/*
 * Wraps a native object that receives transport-condition changes and submit calls through JNI,
 * and links it to this Java object so native code can call back into Java overrides. The
 * no-argument constructor creates the native object, takes ownership of it, then connects that
 * link. delete frees the native object only while this side owns it, and swigReleaseOwnership and
 * swigTakeOwnership move that duty across the boundary.
 */
package live.ditto.swig.ffi;

/**
 * Native object whose virtual calls can reach overrides in a Java subclass through the director
 * link.
 */
public class StatusRust extends Retainable {
  private transient long swigCPtr;

  protected StatusRust(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the upcast address of the same native object. Both layers hold a
    // pointer, but only the swigCMemOwn flag decides who frees it.
    super(dittoffiJNI.StatusRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StatusRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete, and the address is zeroed afterwards. A second
   * call, including one from finalize, therefore frees nothing at this level, while super.delete
   * still runs each time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_StatusRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Drops ownership first, so the delete that follows only forgets the address and doesn't free
   * native memory.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.StatusRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.StatusRust_change_ownership(this, swigCPtr, true);
  }

  public void transportConditionDidChange(ConditionSource source, TransportCondition condition) {
    dittoffiJNI.StatusRust_transportConditionDidChange(swigCPtr, this, source.swigValue(), condition.swigValue());
  }

  public static void invokeTransportConditionDidChange(SWIGTYPE_p_void ctx, ConditionSource source, TransportCondition condition) {
    dittoffiJNI.StatusRust_invokeTransportConditionDidChange(SWIGTYPE_p_void.getCPtr(ctx), source.swigValue(), condition.swigValue());
  }

  public void submit(SWIGTYPE_p_Ditto ditto) {
    // Chooses the JNI entry by exact class: StatusRust itself uses the plain one, and any subclass
    // uses the explicit variant.
    if (getClass() == StatusRust.class) dittoffiJNI.StatusRust_submit(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
    else dittoffiJNI.StatusRust_submitSwigExplicitStatusRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public StatusRust() {
    // The native object must exist and swigCPtr must be set before director_connect hands that
    // address over together with this Java object.
    this(dittoffiJNI.new_StatusRust(), true);
    dittoffiJNI.StatusRust_director_connect(this, swigCPtr, true, true);
  }

}
