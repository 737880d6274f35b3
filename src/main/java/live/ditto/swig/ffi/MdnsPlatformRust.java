/*
 * Bridges an mDNS platform object in native code to Java, in both directions. Calls such as
 * startAdvertising and resolveService go from Java into native code. The event methods, such as
 * peerAppeared, serviceDidResolve and the two state-change callbacks, can be overridden in a
 * subclass and reached from native code once the public constructor connects this object as a
 * director. The static invoke methods act on a native context address instead of an instance. The
 * native object is also viewed through the Retainable base, and delete tears down this layer
 * before the base.
 */
package live.ditto.swig.ffi;

public class MdnsPlatformRust extends Retainable {
  /**
   * Address of this class's native object. The base class stores its own upcast address, which
   * need not be equal.
   */
  private transient long swigCPtr;

  protected MdnsPlatformRust(long cPtr, boolean cMemoryOwn) {
    // The upcast converts the address to the base type's view before the base stores it, so both
    // layers refer to the same native object.
    super(dittoffiJNI.MdnsPlatformRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MdnsPlatformRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees this layer only when owned and always zeroes the address. It then always runs the base
   * class delete as well.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_MdnsPlatformRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Clearing ownership first makes the following delete only zero the address, leaving the native
   * object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this call the wrapper will not free the native object on delete, and the native side is
   * notified of the change through JNI.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.MdnsPlatformRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.MdnsPlatformRust_change_ownership(this, swigCPtr, true);
  }

  /**
   * Unlike the event methods below, these five calls always go to one native entry point, whatever
   * the runtime class.
   */
  public void startAdvertising(String announce, String app_name, int svc_port) {
    dittoffiJNI.MdnsPlatformRust_startAdvertising(swigCPtr, this, announce, app_name, svc_port);
  }

  public void stopAdvertising() {
    dittoffiJNI.MdnsPlatformRust_stopAdvertising(swigCPtr, this);
  }

  public void startSearching() {
    dittoffiJNI.MdnsPlatformRust_startSearching(swigCPtr, this);
  }

  public void stopSearching() {
    dittoffiJNI.MdnsPlatformRust_stopSearching(swigCPtr, this);
  }

  public void resolveService(String announce) {
    dittoffiJNI.MdnsPlatformRust_resolveService(swigCPtr, this, announce);
  }

  /**
   * Static forms that act on a native context address rather than on this instance; a null ctx is
   * passed as address zero.
   */
  public static void invokeStartAdvertising(SWIGTYPE_p_void ctx, String announce, String app_name, int svc_port) {
    dittoffiJNI.MdnsPlatformRust_invokeStartAdvertising(SWIGTYPE_p_void.getCPtr(ctx), announce, app_name, svc_port);
  }

  public static void invokeStopAdvertising(SWIGTYPE_p_void ctx) {
    dittoffiJNI.MdnsPlatformRust_invokeStopAdvertising(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public static void invokeStartSearching(SWIGTYPE_p_void ctx) {
    dittoffiJNI.MdnsPlatformRust_invokeStartSearching(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public static void invokeStopSearching(SWIGTYPE_p_void ctx) {
    dittoffiJNI.MdnsPlatformRust_invokeStopSearching(SWIGTYPE_p_void.getCPtr(ctx));
  }

  /**
   * The announce bytes are passed as an address plus an explicit length instead of as a Java
   * string.
   */
  public static void invokeResolveService(SWIGTYPE_p_void ctx, SWIGTYPE_p_unsigned_char announce, long announce_len) {
    dittoffiJNI.MdnsPlatformRust_invokeResolveService(SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_unsigned_char.getCPtr(announce), announce_len);
  }

  public long addMdnsClientTransport(SWIGTYPE_p_Ditto ditto) {
    // For an exact MdnsPlatformRust, the normal native entry dispatches virtually. For a subclass,
    // the explicit variant runs the native base implementation directly, so a subclass override
    // that calls super does not dispatch back into itself. Every event method below makes the same
    // choice.
    return (getClass() == MdnsPlatformRust.class) ? dittoffiJNI.MdnsPlatformRust_addMdnsClientTransport(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto)) : dittoffiJNI.MdnsPlatformRust_addMdnsClientTransportSwigExplicitMdnsPlatformRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public void addMdnsServerAdvertiser(SWIGTYPE_p_Ditto ditto) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_addMdnsServerAdvertiser(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
    else dittoffiJNI.MdnsPlatformRust_addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public void dropMdnsClientTransport() {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_dropMdnsClientTransport(swigCPtr, this);
    else dittoffiJNI.MdnsPlatformRust_dropMdnsClientTransportSwigExplicitMdnsPlatformRust(swigCPtr, this);
  }

  public void dropMdnsServerAdvertiser() {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_dropMdnsServerAdvertiser(swigCPtr, this);
    else dittoffiJNI.MdnsPlatformRust_dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(swigCPtr, this);
  }

  public void peerAppeared(String announce) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_peerAppeared(swigCPtr, this, announce);
    else dittoffiJNI.MdnsPlatformRust_peerAppearedSwigExplicitMdnsPlatformRust(swigCPtr, this, announce);
  }

  public void peerDisappeared(String announce) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_peerDisappeared(swigCPtr, this, announce);
    else dittoffiJNI.MdnsPlatformRust_peerDisappearedSwigExplicitMdnsPlatformRust(swigCPtr, this, announce);
  }

  public void scanningStateChanged(OnlineState state, TransportCondition result) {
    // state and result cross as their int codes, so a null argument throws NullPointerException
    // before any native call.
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_scanningStateChanged(swigCPtr, this, state.swigValue(), result.swigValue());
    else dittoffiJNI.MdnsPlatformRust_scanningStateChangedSwigExplicitMdnsPlatformRust(swigCPtr, this, state.swigValue(), result.swigValue());
  }

  public void advertisingStateChanged(OnlineState state, TransportCondition result) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_advertisingStateChanged(swigCPtr, this, state.swigValue(), result.swigValue());
    else dittoffiJNI.MdnsPlatformRust_advertisingStateChangedSwigExplicitMdnsPlatformRust(swigCPtr, this, state.swigValue(), result.swigValue());
  }

  public void serviceDidResolve(String announce, String host, int port) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_serviceDidResolve(swigCPtr, this, announce, host, port);
    else dittoffiJNI.MdnsPlatformRust_serviceDidResolveSwigExplicitMdnsPlatformRust(swigCPtr, this, announce, host, port);
  }

  public void serviceDidNotResolve(String announce) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_serviceDidNotResolve(swigCPtr, this, announce);
    else dittoffiJNI.MdnsPlatformRust_serviceDidNotResolveSwigExplicitMdnsPlatformRust(swigCPtr, this, announce);
  }

  /**
   * Stores the address of a native shared-pointer handle into the native object's field.
   */
  public void setClientHandle(SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t value) {
    dittoffiJNI.MdnsPlatformRust_clientHandle_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t getClientHandle() {
    long cPtr = dittoffiJNI.MdnsPlatformRust_clientHandle_get(swigCPtr, this);
    // Returns a non-owning wrapper, so the handle stays owned by the native object; a zero address
    // gives null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t(cPtr, false);
  }

  public void setServerHandle(SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t value) {
    dittoffiJNI.MdnsPlatformRust_serverHandle_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t getServerHandle() {
    long cPtr = dittoffiJNI.MdnsPlatformRust_serverHandle_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t(cPtr, false);
  }

  /**
   * Allocates an owned native object, then registers this Java instance as its director so that
   * native code can call back into overridden methods.
   */
  public MdnsPlatformRust() {
    this(dittoffiJNI.new_MdnsPlatformRust(), true);
    dittoffiJNI.MdnsPlatformRust_director_connect(this, swigCPtr, true, true);
  }

}
