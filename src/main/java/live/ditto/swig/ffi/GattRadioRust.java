/*
 * Wraps a native BLE GATT radio object so Java can both drive it and be called back by it. The
 * constructor creates the native object, takes ownership of it and connects it as a director.
 * After that, each instance method forwards to dittoffiJNI with the stored pointer. Methods whose
 * native counterpart can be overridden check the runtime class to choose between a dispatching
 * entry and an explicit base-class entry. The static invoke methods work on raw context and byte
 * pointers instead of an instance, and delete releases the native object once, under the instance
 * lock, with finalize as a fallback.
 */
package live.ditto.swig.ffi;

public class GattRadioRust extends Retainable {
  /**
   * Address of the native GattRadioRust. It becomes zero once delete has run, and from then on
   * every forwarding call passes zero to native code. transient keeps it out of Java
   * serialization.
   */
  private transient long swigCPtr;

  protected GattRadioRust(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the pointer converted to its own base type, while this class keeps
    // the original, because the two addresses can differ for a native type with several bases.
    super(dittoffiJNI.GattRadioRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, so callers can pass an absent object as a null native pointer.
   */
  protected static long getCPtr(GattRadioRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims an instance nobody deleted; a later explicit delete
   * does nothing because the pointer is already zero.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only if this wrapper owns it, and clears the ownership flag before the
   * native call so a second pass cannot free it twice. Zeroing the pointer makes repeated calls
   * no-ops, and super.delete then releases the base-class pointer. synchronized stops two threads,
   * such as the finalizer and a user thread, from both passing the check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_GattRadioRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Drops ownership first, so the delete that follows detaches this wrapper without freeing the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this call, delete will not free the native object, and the native call records the
   * change on its side as well.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.GattRadioRust_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes delete free the native object again and tells the native side that Java now owns it.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.GattRadioRust_change_ownership(this, swigCPtr, true);
  }

  /**
   * Forwards the peripheral id bytes unchanged. Unlike the state and event methods, this method
   * and the other radio commands use one native entry whatever the runtime class.
   */
  public void connectPeripheral(byte[] peripheral_uuid) {
    dittoffiJNI.GattRadioRust_connectPeripheral(swigCPtr, this, peripheral_uuid);
  }

  public void disconnectPeripheral(byte[] peripheral_uuid) {
    dittoffiJNI.GattRadioRust_disconnectPeripheral(swigCPtr, this, peripheral_uuid);
  }

  /**
   * For any subclass instance, the explicit entry runs the native base implementation, so a Java
   * override that calls super does not loop back into itself through the director. The native int
   * result is mapped back to an OnlineState.
   */
  public OnlineState getAdvertisingState() {
    return OnlineState.swigToEnum(((getClass() == GattRadioRust.class) ? dittoffiJNI.GattRadioRust_getAdvertisingState(swigCPtr, this) : dittoffiJNI.GattRadioRust_getAdvertisingStateSwigExplicitGattRadioRust(swigCPtr, this)));
  }

  public OnlineState getScanningState() {
    return OnlineState.swigToEnum(((getClass() == GattRadioRust.class) ? dittoffiJNI.GattRadioRust_getScanningState(swigCPtr, this) : dittoffiJNI.GattRadioRust_getScanningStateSwigExplicitGattRadioRust(swigCPtr, this)));
  }

  /**
   * send_type is converted to its int code before the call, so a null send_type throws
   * NullPointerException in Java before anything reaches native code. The native long result is
   * returned unchanged.
   */
  public long notifyToCentral(BleDataType send_type, byte[] central_uuid, byte[] data) {
    return dittoffiJNI.GattRadioRust_notifyToCentral(swigCPtr, this, send_type.swigValue(), central_uuid, data);
  }

  public void startAdvertising(byte[] service_uuid, String local_name) {
    dittoffiJNI.GattRadioRust_startAdvertising(swigCPtr, this, service_uuid, local_name);
  }

  public void startScanning(byte[] service_uuid, String announce) {
    dittoffiJNI.GattRadioRust_startScanning(swigCPtr, this, service_uuid, announce);
  }

  public void stopAdvertising() {
    dittoffiJNI.GattRadioRust_stopAdvertising(swigCPtr, this);
  }

  public void stopScanning() {
    dittoffiJNI.GattRadioRust_stopScanning(swigCPtr, this);
  }

  public long writeToPeripheral(BleDataType send_type, byte[] peripheral_uuid, byte[] data) {
    return dittoffiJNI.GattRadioRust_writeToPeripheral(swigCPtr, this, send_type.swigValue(), peripheral_uuid, data);
  }

  public boolean appIsInForeground() {
    return dittoffiJNI.GattRadioRust_appIsInForeground(swigCPtr, this);
  }

  /**
   * Works without an instance: ctx and the id travel as raw addresses taken from their pointer
   * wrappers, and the Java side does no checking of what they point to.
   */
  public static void invokeConnectPeripheral(SWIGTYPE_p_void ctx, SWIGTYPE_p_unsigned_char peripheral_uuid) {
    dittoffiJNI.GattRadioRust_invokeConnectPeripheral(SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_unsigned_char.getCPtr(peripheral_uuid));
  }

  public static void invokeDisconnectPeripheral(SWIGTYPE_p_void ctx, SWIGTYPE_p_unsigned_char peripheral_uuid) {
    dittoffiJNI.GattRadioRust_invokeDisconnectPeripheral(SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_unsigned_char.getCPtr(peripheral_uuid));
  }

  public static OnlineState invokeGetAdvertisingState(SWIGTYPE_p_void ctx) {
    return OnlineState.swigToEnum(dittoffiJNI.GattRadioRust_invokeGetAdvertisingState(SWIGTYPE_p_void.getCPtr(ctx)));
  }

  public static OnlineState invokeGetScanningState(SWIGTYPE_p_void ctx) {
    return OnlineState.swigToEnum(dittoffiJNI.GattRadioRust_invokeGetScanningState(SWIGTYPE_p_void.getCPtr(ctx)));
  }

  /**
   * Raw byte pointers carry no length, so data_len tells the native side how many bytes of data
   * there are. The start-advertising and start-scanning variants pair the name and announce
   * pointers with a length in the same way.
   */
  public static long invokeNotifyToCentral(SWIGTYPE_p_void ctx, BleDataType send_type, SWIGTYPE_p_unsigned_char central_uuid, SWIGTYPE_p_unsigned_char data, int data_len) {
    return dittoffiJNI.GattRadioRust_invokeNotifyToCentral(SWIGTYPE_p_void.getCPtr(ctx), send_type.swigValue(), SWIGTYPE_p_unsigned_char.getCPtr(central_uuid), SWIGTYPE_p_unsigned_char.getCPtr(data), data_len);
  }

  public static void invokeStartAdvertising(SWIGTYPE_p_void ctx, SWIGTYPE_p_unsigned_char service_uuid, SWIGTYPE_p_unsigned_char local_name, int local_name_len) {
    dittoffiJNI.GattRadioRust_invokeStartAdvertising(SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_unsigned_char.getCPtr(service_uuid), SWIGTYPE_p_unsigned_char.getCPtr(local_name), local_name_len);
  }

  public static void invokeStartScanning(SWIGTYPE_p_void ctx, SWIGTYPE_p_unsigned_char service_uuid, SWIGTYPE_p_unsigned_char announce, int announce_len) {
    dittoffiJNI.GattRadioRust_invokeStartScanning(SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_unsigned_char.getCPtr(service_uuid), SWIGTYPE_p_unsigned_char.getCPtr(announce), announce_len);
  }

  public static void invokeStopAdvertising(SWIGTYPE_p_void ctx) {
    dittoffiJNI.GattRadioRust_invokeStopAdvertising(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public static void invokeStopScanning(SWIGTYPE_p_void ctx) {
    dittoffiJNI.GattRadioRust_invokeStopScanning(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public static long invokeWriteToPeripheral(SWIGTYPE_p_void ctx, BleDataType send_type, SWIGTYPE_p_unsigned_char peripheral_uuid, SWIGTYPE_p_unsigned_char data, int data_len) {
    return dittoffiJNI.GattRadioRust_invokeWriteToPeripheral(SWIGTYPE_p_void.getCPtr(ctx), send_type.swigValue(), SWIGTYPE_p_unsigned_char.getCPtr(peripheral_uuid), SWIGTYPE_p_unsigned_char.getCPtr(data), data_len);
  }

  public static boolean invokeAppIsInForeground(SWIGTYPE_p_void ctx) {
    return dittoffiJNI.GattRadioRust_invokeAppIsInForeground(SWIGTYPE_p_void.getCPtr(ctx));
  }

  /**
   * Returns the native long result as is. The class check picks the dispatching or the explicit
   * base entry for the same reason as in getAdvertisingState.
   */
  public long addBleClientTransport(SWIGTYPE_p_Ditto ditto) {
    return (getClass() == GattRadioRust.class) ? dittoffiJNI.GattRadioRust_addBleClientTransport(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto)) : dittoffiJNI.GattRadioRust_addBleClientTransportSwigExplicitGattRadioRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public long addBleServerTransport(SWIGTYPE_p_Ditto ditto) {
    return (getClass() == GattRadioRust.class) ? dittoffiJNI.GattRadioRust_addBleServerTransport(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto)) : dittoffiJNI.GattRadioRust_addBleServerTransportSwigExplicitGattRadioRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public void dropBleClientTransport() {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_dropBleClientTransport(swigCPtr, this); else dittoffiJNI.GattRadioRust_dropBleClientTransportSwigExplicitGattRadioRust(swigCPtr, this);
  }

  public void dropBleServerTransport() {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_dropBleServerTransport(swigCPtr, this); else dittoffiJNI.GattRadioRust_dropBleServerTransportSwigExplicitGattRadioRust(swigCPtr, this);
  }

  public void advertisementHeard(byte[] peripheral_uuid, String local_name) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_advertisementHeard(swigCPtr, this, peripheral_uuid, local_name); else dittoffiJNI.GattRadioRust_advertisementHeardSwigExplicitGattRadioRust(swigCPtr, this, peripheral_uuid, local_name);
  }

  /**
   * This method and the event methods after it use the same class check. Their enum arguments are
   * sent as int codes, so a null state, data type or result throws NullPointerException in Java.
   */
  public void connectionStateChanged(byte[] peripheral_uuid, ConnectState state) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_connectionStateChanged(swigCPtr, this, peripheral_uuid, state.swigValue()); else dittoffiJNI.GattRadioRust_connectionStateChangedSwigExplicitGattRadioRust(swigCPtr, this, peripheral_uuid, state.swigValue());
  }

  public void peripheralMtuUpdated(byte[] uuid, int mtu) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_peripheralMtuUpdated(swigCPtr, this, uuid, mtu); else dittoffiJNI.GattRadioRust_peripheralMtuUpdatedSwigExplicitGattRadioRust(swigCPtr, this, uuid, mtu);
  }

  public void receivedFromPeripheral(byte[] uuid, BleDataType data_type, byte[] value) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_receivedFromPeripheral(swigCPtr, this, uuid, data_type.swigValue(), value); else dittoffiJNI.GattRadioRust_receivedFromPeripheralSwigExplicitGattRadioRust(swigCPtr, this, uuid, data_type.swigValue(), value);
  }

  public void scanningStateChanged(OnlineState state, TransportCondition result) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_scanningStateChanged(swigCPtr, this, state.swigValue(), result.swigValue()); else dittoffiJNI.GattRadioRust_scanningStateChangedSwigExplicitGattRadioRust(swigCPtr, this, state.swigValue(), result.swigValue());
  }

  public void peripheralReadyToSend(byte[] uuid) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_peripheralReadyToSend(swigCPtr, this, uuid); else dittoffiJNI.GattRadioRust_peripheralReadyToSendSwigExplicitGattRadioRust(swigCPtr, this, uuid);
  }

  public void advertisingStateChanged(OnlineState state, TransportCondition result) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_advertisingStateChanged(swigCPtr, this, state.swigValue(), result.swigValue()); else dittoffiJNI.GattRadioRust_advertisingStateChangedSwigExplicitGattRadioRust(swigCPtr, this, state.swigValue(), result.swigValue());
  }

  public void centralMtuUpdated(byte[] uuid, int mtu) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_centralMtuUpdated(swigCPtr, this, uuid, mtu); else dittoffiJNI.GattRadioRust_centralMtuUpdatedSwigExplicitGattRadioRust(swigCPtr, this, uuid, mtu);
  }

  public void receivedFromCentral(byte[] uuid, BleDataType data_type, byte[] data) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_receivedFromCentral(swigCPtr, this, uuid, data_type.swigValue(), data); else dittoffiJNI.GattRadioRust_receivedFromCentralSwigExplicitGattRadioRust(swigCPtr, this, uuid, data_type.swigValue(), data);
  }

  public void centralUnsubscribed(byte[] uuid) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_centralUnsubscribed(swigCPtr, this, uuid); else dittoffiJNI.GattRadioRust_centralUnsubscribedSwigExplicitGattRadioRust(swigCPtr, this, uuid);
  }

  public void centralReadyToSend(byte[] uuid) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_centralReadyToSend(swigCPtr, this, uuid); else dittoffiJNI.GattRadioRust_centralReadyToSendSwigExplicitGattRadioRust(swigCPtr, this, uuid);
  }

  /**
   * Passes only the address held by the given wrapper; this class keeps no reference to the
   * wrapper object itself.
   */
  public void setClientHandle(SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t value) {
    dittoffiJNI.GattRadioRust_clientHandle_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t.getCPtr(value));
  }

  /**
   * A zero address becomes null. Otherwise the returned wrapper is built with ownership false, so
   * it is not responsible for freeing the handle held by the native object.
   */
  public SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t getClientHandle() {
    long cPtr = dittoffiJNI.GattRadioRust_clientHandle_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t(cPtr, false);
  }

  public void setServerHandle(SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t value) {
    dittoffiJNI.GattRadioRust_serverHandle_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t getServerHandle() {
    long cPtr = dittoffiJNI.GattRadioRust_serverHandle_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t(cPtr, false);
  }

  /**
   * The native object must exist before director_connect, because that call needs swigCPtr.
   * Connecting links the native object to this Java instance, so native virtual calls can reach
   * Java overrides. Java starts as the owner, so delete or finalization frees the native object.
   */
  public GattRadioRust() {
    this(dittoffiJNI.new_GattRadioRust(), true);
    dittoffiJNI.GattRadioRust_director_connect(this, swigCPtr, true, true);
  }

}
