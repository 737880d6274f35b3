/*
 * Java handle for a native presence object. It follows Retainable's ownership rules: it keeps its
 * own raw pointer and frees the native object only while it owns it. submit and requestUpdate go
 * straight to the native call on a plain instance. On a subclass they call the
 * SwigExplicitPresenceRust variant instead.
 */
package live.ditto.swig.ffi;

/**
 * Native object whose virtual calls can reach overrides in a Java subclass through the director
 * link.
 */
public class PresenceRust extends Retainable {
  /**
   * Native address of this object. It is 0 after delete, and getCPtr also returns 0 for a null
   * object.
   */
  private transient long swigCPtr;

  protected PresenceRust(long cPtr, boolean cMemoryOwn) {
    // The superclass stores the pointer cast to its Retainable base, while this class keeps the
    // original pointer.
    super(dittoffiJNI.PresenceRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PresenceRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so a second call or finalize does nothing.
   * Because ownership is already false, Retainable.delete then only zeroes its own pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_PresenceRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Ownership is dropped first, so delete clears the Java pointers and leaves the native object
   * alone.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.PresenceRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.PresenceRust_change_ownership(this, swigCPtr, true);
  }

  public void presenceV1Callback(String data) {
    dittoffiJNI.PresenceRust_presenceV1Callback(swigCPtr, this, data);
  }

  public static void invokePresenceV1Callback(SWIGTYPE_p_void ctx, String data) {
    dittoffiJNI.PresenceRust_invokePresenceV1Callback(SWIGTYPE_p_void.getCPtr(ctx), data);
  }

  public void submit(SWIGTYPE_p_Ditto ditto) {
    // getClass() separates a plain instance from a subclass and selects which native entry point
    // is called.
    if (getClass() == PresenceRust.class) dittoffiJNI.PresenceRust_submit(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
    else dittoffiJNI.PresenceRust_submitSwigExplicitPresenceRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public void requestUpdate() {
    if (getClass() == PresenceRust.class) dittoffiJNI.PresenceRust_requestUpdate(swigCPtr, this);
    else dittoffiJNI.PresenceRust_requestUpdateSwigExplicitPresenceRust(swigCPtr, this);
  }

  public void setDitto(SWIGTYPE_p_Ditto value) {
    dittoffiJNI.PresenceRust_ditto_set(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(value));
  }

  public SWIGTYPE_p_Ditto getDitto() {
    long cPtr = dittoffiJNI.PresenceRust_ditto_get(swigCPtr, this);
    // A zero pointer becomes null. Otherwise the address is wrapped with futureUse false.
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto(cPtr, false);
  }

  public PresenceRust() {
    // Creates and owns a new native object, then links it back to this Java object for native
    // calls.
    this(dittoffiJNI.new_PresenceRust(), true);
    dittoffiJNI.PresenceRust_director_connect(this, swigCPtr, true, true);
  }

}
