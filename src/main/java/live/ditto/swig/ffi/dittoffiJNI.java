/*
 * Declares the static JNI entry points between Java and the native core, together with the static
 * SwigDirector_* callbacks through which native code reaches back into Java. Calls into native
 * code pass native objects as raw long addresses, usually with the owning Java proxy alongside.
 * Calls from native code arrive in the SwigDirector_* methods, which wrap raw addresses in
 * non-owning proxies and turn int codes into enums before invoking the Java override. Java
 * subclasses of the seven director classes are tied to their native counterparts through the
 * director_connect methods. The static initializer at the end must run before any of this works.
 */
package live.ditto.swig.ffi;

import java.math.BigInteger;

/**
 * Keeps no fields and exposes only static members, so it serves purely as a namespace for the
 * native bindings and the director callbacks.
 */
public class dittoffiJNI {
	/**
	 * Frees the native object at address jarg1. After this call the address is dangling, so it
	 * must not be passed to any other method here, including the retain and release pair.
	 */
	public final static native void delete_Retainable(long jarg1);
	/**
	 * Calls on an instance take the native address as jarg1 and the Java proxy as jarg1_. In
	 * SWIG's convention the proxy argument only keeps the wrapper reachable for the length of the
	 * call, so a collector cannot finalize it and free the native memory mid-call.
	 */
	public final static native void Retainable_retain(long jarg1, Retainable jarg1_);
	/**
	 * Declares the checked java.lang.Exception, as does the matching director release, so every
	 * caller must catch or rethrow it.
	 */
	public final static native void Retainable_release(long jarg1, Retainable jarg1_) throws java.lang.Exception;
	/**
	 * These two methods are the setter and getter for the native is_closing flag. They read and
	 * write the native object directly and keep no Java-side copy.
	 */
	public final static native void Retainable_is_closing_set(long jarg1, Retainable jarg1_, boolean jarg2);
	public final static native boolean Retainable_is_closing_get(long jarg1, Retainable jarg1_);
	/**
	 * Unlike retain and release, these take only a bare address with no proxy. They can therefore
	 * be driven from a raw context pointer when no Java wrapper is at hand.
	 */
	public final static native void Retainable_invokeRetain(long jarg1);
	public final static native void Retainable_invokeRelease(long jarg1);
	/**
	 * Returns the address of a freshly allocated native object. The caller becomes responsible for
	 * releasing it later through delete_Retainable.
	 */
	public final static native long new_Retainable();
	/**
	 * Binds a Java subclass instance to its native object, so that native virtual calls dispatch
	 * to the SwigDirector_* methods below. mem_own marks whether the Java side owns the native
	 * memory. weak_global chooses whether native code holds obj through a weak or a strong global
	 * reference.
	 */
	public final static native void Retainable_director_connect(Retainable obj, long cptr, boolean mem_own, boolean weak_global);
	/**
	 * Moves ownership between the two sides. In SWIG's convention, true makes the Java object the
	 * owner and false hands ownership, and a strong reference to obj, to the native side.
	 */
	public final static native void Retainable_change_ownership(Retainable obj, long cptr, boolean take_or_release);
	public final static native void delete_MdnsPlatformRust(long jarg1);
	/**
	 * Takes the announce text, the app name and the service port as an int.
	 * SwigDirector_MdnsPlatformRust_startAdvertising forwards the same three values to the Java
	 * override.
	 */
	public final static native void MdnsPlatformRust_startAdvertising(long jarg1, MdnsPlatformRust jarg1_, String jarg2, String jarg3, int jarg4);
	public final static native void MdnsPlatformRust_stopAdvertising(long jarg1, MdnsPlatformRust jarg1_);
	public final static native void MdnsPlatformRust_startSearching(long jarg1, MdnsPlatformRust jarg1_);
	public final static native void MdnsPlatformRust_stopSearching(long jarg1, MdnsPlatformRust jarg1_);
	/**
	 * The proxy form receives the announce as a String. The invoke form further down receives it
	 * as a raw address plus a length.
	 */
	public final static native void MdnsPlatformRust_resolveService(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
	/**
	 * The invoke* family takes a context address ctx where the proxy form takes an instance
	 * address plus a proxy, which is the shape of a plain C callback.
	 */
	public final static native void MdnsPlatformRust_invokeStartAdvertising(long ctx, String announce, String app_name, int svc_port);
	public final static native void MdnsPlatformRust_invokeStopAdvertising(long jarg1);
	public final static native void MdnsPlatformRust_invokeStartSearching(long jarg1);
	public final static native void MdnsPlatformRust_invokeStopSearching(long jarg1);
	/**
	 * announce arrives here as a raw address and announce_len as a separate count. Both must
	 * describe the same buffer, because only the address and the length travel.
	 */
	public final static native void MdnsPlatformRust_invokeResolveService(long ctx, long announce, long announce_len);
	/**
	 * Each virtual method appears twice. The plain form dispatches through the director and can
	 * land in a Java override. The SwigExplicit form calls the native base implementation
	 * directly, which lets an override invoke the base behaviour without looping back into itself.
	 */
	public final static native long MdnsPlatformRust_addMdnsClientTransport(long jarg1, MdnsPlatformRust jarg1_, long ditto);
	public final static native long MdnsPlatformRust_addMdnsClientTransportSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, long ditto);
	public final static native void MdnsPlatformRust_addMdnsServerAdvertiser(long jarg1, MdnsPlatformRust jarg1_, long ditto);
	public final static native void MdnsPlatformRust_addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, long ditto);
	/**
	 * The drop methods for the client transport and the server advertiser take no arguments
	 * besides the instance. Whatever they drop is reached through the object itself, not through a
	 * parameter.
	 */
	public final static native void MdnsPlatformRust_dropMdnsClientTransport(long jarg1, MdnsPlatformRust jarg1_);
	public final static native void MdnsPlatformRust_dropMdnsClientTransportSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_);
	public final static native void MdnsPlatformRust_dropMdnsServerAdvertiser(long jarg1, MdnsPlatformRust jarg1_);
	public final static native void MdnsPlatformRust_dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_);
	/**
	 * The announce strings here have the same form as the ones passed to resolveService and
	 * serviceDidResolve. That shared form lets one peer be matched across the appeared,
	 * disappeared and resolve events.
	 */
	public final static native void MdnsPlatformRust_peerAppeared(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
	public final static native void MdnsPlatformRust_peerAppearedSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
	public final static native void MdnsPlatformRust_peerDisappeared(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
	public final static native void MdnsPlatformRust_peerDisappearedSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
	/**
	 * jarg2 and jarg3 are int codes. On the director path they become OnlineState and
	 * TransportCondition respectively, as shown in
	 * SwigDirector_MdnsPlatformRust_scanningStateChanged.
	 */
	public final static native void MdnsPlatformRust_scanningStateChanged(long jarg1, MdnsPlatformRust jarg1_, int jarg2, int jarg3);
	public final static native void MdnsPlatformRust_scanningStateChangedSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, int jarg2, int jarg3);
	public final static native void MdnsPlatformRust_advertisingStateChanged(long jarg1, MdnsPlatformRust jarg1_, int jarg2, int jarg3);
	public final static native void MdnsPlatformRust_advertisingStateChangedSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, int jarg2, int jarg3);
	/**
	 * Port travels as an int here, while mdns_service_did_resolve near the end of the class passes
	 * it as a long.
	 */
	public final static native void MdnsPlatformRust_serviceDidResolve(long jarg1, MdnsPlatformRust jarg1_, String jarg2, String jarg3, int jarg4);
	public final static native void MdnsPlatformRust_serviceDidResolveSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, String jarg2, String jarg3, int jarg4);
	public final static native void MdnsPlatformRust_serviceDidNotResolve(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
	public final static native void MdnsPlatformRust_serviceDidNotResolveSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
	/**
	 * These are field accessors for the clientHandle and serverHandle members, each held as a raw
	 * long address. A setter overwrites the stored address without freeing the previous one.
	 */
	public final static native void MdnsPlatformRust_clientHandle_set(long jarg1, MdnsPlatformRust jarg1_, long jarg2);
	public final static native long MdnsPlatformRust_clientHandle_get(long jarg1, MdnsPlatformRust jarg1_);
	public final static native void MdnsPlatformRust_serverHandle_set(long jarg1, MdnsPlatformRust jarg1_, long jarg2);
	public final static native long MdnsPlatformRust_serverHandle_get(long jarg1, MdnsPlatformRust jarg1_);
	public final static native long new_MdnsPlatformRust();
	/**
	 * Works like Retainable_director_connect. It must be called for a Java subclass before native
	 * code can route the mDNS virtual methods into its overrides.
	 */
	public final static native void MdnsPlatformRust_director_connect(MdnsPlatformRust obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void MdnsPlatformRust_change_ownership(MdnsPlatformRust obj, long cptr, boolean take_or_release);
	public final static native void delete_GattRadioRust(long jarg1);
	/**
	 * Peripheral identifiers cross this boundary as byte arrays. The invoke forms below pass them
	 * as raw addresses instead.
	 */
	public final static native void GattRadioRust_connectPeripheral(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
	public final static native void GattRadioRust_disconnectPeripheral(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
	/**
	 * Returns the state as an int code. The director counterpart produces that int from the Java
	 * enum with swigValue(), so both sides must agree on the numbering.
	 */
	public final static native int GattRadioRust_getAdvertisingState(long jarg1, GattRadioRust jarg1_);
	public final static native int GattRadioRust_getAdvertisingStateSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_);
	public final static native int GattRadioRust_getScanningState(long jarg1, GattRadioRust jarg1_);
	public final static native int GattRadioRust_getScanningStateSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_);
	/**
	 * jarg2 is a data-type code, converted to BleDataType on the director path. jarg3 is the peer
	 * UUID and jarg4 the payload. The long result is returned unchanged from the Java override.
	 */
	public final static native long GattRadioRust_notifyToCentral(long jarg1, GattRadioRust jarg1_, int jarg2, byte[] jarg3, byte[] jarg4);
	/**
	 * startAdvertising takes a service UUID plus an announce string, and startScanning takes a
	 * service UUID plus an echo string. Both are void, so success or failure is reported only
	 * through the later state-change events.
	 */
	public final static native void GattRadioRust_startAdvertising(long jarg1, GattRadioRust jarg1_, byte[] jarg2, String jarg3);
	public final static native void GattRadioRust_startScanning(long jarg1, GattRadioRust jarg1_, byte[] jarg2, String jarg3);
	public final static native void GattRadioRust_stopAdvertising(long jarg1, GattRadioRust jarg1_);
	public final static native void GattRadioRust_stopScanning(long jarg1, GattRadioRust jarg1_);
	public final static native long GattRadioRust_writeToPeripheral(long jarg1, GattRadioRust jarg1_, int jarg2, byte[] jarg3, byte[] jarg4);
	public final static native boolean GattRadioRust_appIsInForeground(long jarg1, GattRadioRust jarg1_);
	/**
	 * peripheral_uuid is an address, not a byte[]. The caller must keep the bytes it points to
	 * alive for the duration of the call.
	 */
	public final static native void GattRadioRust_invokeConnectPeripheral(long ctx, long peripheral_uuid);
	public final static native void GattRadioRust_invokeDisconnectPeripheral(long ctx, long peripheral_uuid);
	public final static native int GattRadioRust_invokeGetAdvertisingState(long jarg1);
	public final static native int GattRadioRust_invokeGetScanningState(long jarg1);
	/**
	 * send_type, central_uuid and the (data, data_len) pair carry the same content as the proxy
	 * form's type code and byte arrays, but as raw memory. data_len is an int, which caps a single
	 * send at 2147483647 bytes.
	 */
	public final static native long GattRadioRust_invokeNotifyToCentral(long ctx, int send_type, long central_uuid, long data, int data_len);
	/**
	 * local_name and announce come as an address plus an int length rather than a String. The
	 * length has to be counted in bytes of that buffer.
	 */
	public final static native void GattRadioRust_invokeStartAdvertising(long ctx, long service_uuid, long local_name, int local_name_len);
	public final static native void GattRadioRust_invokeStartScanning(long ctx, long service_uuid, long announce, int announce_len);
	public final static native void GattRadioRust_invokeStopAdvertising(long jarg1);
	public final static native void GattRadioRust_invokeStopScanning(long jarg1);
	public final static native long GattRadioRust_invokeWriteToPeripheral(long ctx, int send_type, long peripheral_uuid, long data, int data_len);
	public final static native boolean GattRadioRust_invokeAppIsInForeground(long jarg1);
	/**
	 * Both transport adders take the address of the native core object as ditto and return a long.
	 * On the director path a zero ditto reaches the Java override as null.
	 */
	public final static native long GattRadioRust_addBleClientTransport(long jarg1, GattRadioRust jarg1_, long ditto);
	public final static native long GattRadioRust_addBleClientTransportSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, long ditto);
	public final static native long GattRadioRust_addBleServerTransport(long jarg1, GattRadioRust jarg1_, long ditto);
	public final static native long GattRadioRust_addBleServerTransportSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, long ditto);
	public final static native void GattRadioRust_dropBleClientTransport(long jarg1, GattRadioRust jarg1_);
	public final static native void GattRadioRust_dropBleClientTransportSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_);
	public final static native void GattRadioRust_dropBleServerTransport(long jarg1, GattRadioRust jarg1_);
	public final static native void GattRadioRust_dropBleServerTransportSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_);
	/**
	 * Every event from advertisementHeard through centralReadyToSend comes in a plain and a
	 * SwigExplicit form. Each one takes the peer UUID as a byte array, where the event has one.
	 */
	public final static native void GattRadioRust_advertisementHeard(long jarg1, GattRadioRust jarg1_, byte[] jarg2, String jarg3);
	public final static native void GattRadioRust_advertisementHeardSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, String jarg3);
	/**
	 * jarg3 is a connection-state code. The director path turns it into ConnectState.
	 */
	public final static native void GattRadioRust_connectionStateChanged(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
	public final static native void GattRadioRust_connectionStateChangedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
	/**
	 * The MTU travels as an int here. The ble_peripheral_mtu_updated and ble_central_mtu_updated
	 * entry points further down carry it as a long.
	 */
	public final static native void GattRadioRust_peripheralMtuUpdated(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
	public final static native void GattRadioRust_peripheralMtuUpdatedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
	/**
	 * Order is UUID, data-type code, then payload. The director forwards it as UUID, BleDataType
	 * and data.
	 */
	public final static native void GattRadioRust_receivedFromPeripheral(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
	public final static native void GattRadioRust_receivedFromPeripheralSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
	public final static native void GattRadioRust_scanningStateChanged(long jarg1, GattRadioRust jarg1_, int jarg2, int jarg3);
	public final static native void GattRadioRust_scanningStateChangedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, int jarg2, int jarg3);
	public final static native void GattRadioRust_peripheralReadyToSend(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
	public final static native void GattRadioRust_peripheralReadyToSendSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
	public final static native void GattRadioRust_advertisingStateChanged(long jarg1, GattRadioRust jarg1_, int jarg2, int jarg3);
	public final static native void GattRadioRust_advertisingStateChangedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, int jarg2, int jarg3);
	public final static native void GattRadioRust_centralMtuUpdated(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
	public final static native void GattRadioRust_centralMtuUpdatedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
	public final static native void GattRadioRust_receivedFromCentral(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
	public final static native void GattRadioRust_receivedFromCentralSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
	public final static native void GattRadioRust_centralUnsubscribed(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
	public final static native void GattRadioRust_centralUnsubscribedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
	public final static native void GattRadioRust_centralReadyToSend(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
	public final static native void GattRadioRust_centralReadyToSendSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
	/**
	 * These accessors hold the client and server handles as raw addresses. They work like the mDNS
	 * pair and are independent of them.
	 */
	public final static native void GattRadioRust_clientHandle_set(long jarg1, GattRadioRust jarg1_, long jarg2);
	public final static native long GattRadioRust_clientHandle_get(long jarg1, GattRadioRust jarg1_);
	public final static native void GattRadioRust_serverHandle_set(long jarg1, GattRadioRust jarg1_, long jarg2);
	public final static native long GattRadioRust_serverHandle_get(long jarg1, GattRadioRust jarg1_);
	public final static native long new_GattRadioRust();
	public final static native void GattRadioRust_director_connect(GattRadioRust obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void GattRadioRust_change_ownership(GattRadioRust obj, long cptr, boolean take_or_release);
	public final static native void delete_StatusRust(long jarg1);
	/**
	 * jarg2 is the source code and jarg3 the condition code. The director converts them to
	 * ConditionSource and TransportCondition, in that order.
	 */
	public final static native void StatusRust_transportConditionDidChange(long jarg1, StatusRust jarg1_, int jarg2, int jarg3);
	public final static native void StatusRust_invokeTransportConditionDidChange(long ctx, int source, int condition);
	/**
	 * Hands the core object's address to the status object. The explicit variant skips any Java
	 * override.
	 */
	public final static native void StatusRust_submit(long jarg1, StatusRust jarg1_, long ditto);
	public final static native void StatusRust_submitSwigExplicitStatusRust(long jarg1, StatusRust jarg1_, long ditto);
	public final static native long new_StatusRust();
	public final static native void StatusRust_director_connect(StatusRust obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void StatusRust_change_ownership(StatusRust obj, long cptr, boolean take_or_release);
	public final static native void delete_PresenceRust(long jarg1);
	/**
	 * The presence payload crosses the boundary as a String in both the proxy form and the invoke
	 * form.
	 */
	public final static native void PresenceRust_presenceV1Callback(long jarg1, PresenceRust jarg1_, String jarg2);
	public final static native void PresenceRust_invokePresenceV1Callback(long ctx, String data);
	public final static native void PresenceRust_submit(long jarg1, PresenceRust jarg1_, long ditto);
	public final static native void PresenceRust_submitSwigExplicitPresenceRust(long jarg1, PresenceRust jarg1_, long ditto);
	public final static native void PresenceRust_requestUpdate(long jarg1, PresenceRust jarg1_);
	public final static native void PresenceRust_requestUpdateSwigExplicitPresenceRust(long jarg1, PresenceRust jarg1_);
	/**
	 * These accessors store and read a core object address inside the native presence object.
	 * Setting it does not change that object's lifetime.
	 */
	public final static native void PresenceRust_ditto_set(long jarg1, PresenceRust jarg1_, long jarg2);
	public final static native long PresenceRust_ditto_get(long jarg1, PresenceRust jarg1_);
	public final static native long new_PresenceRust();
	public final static native void PresenceRust_director_connect(PresenceRust obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void PresenceRust_change_ownership(PresenceRust obj, long cptr, boolean take_or_release);
	/**
	 * Reads a native constant on each call rather than caching it in Java, so Java never holds a
	 * copy that can disagree with the native value.
	 */
	public final static native int DITTO_LMDB_ENABLE_get();
	public final static native byte[] ditto_cbor_value(long jarg2, long jarg3);
	/**
	 * Reads the current name out of a Ditto_CollectionNames struct. The jarg1_ proxy keeps that
	 * struct alive while the name is read.
	 */
	public final static native String get_collection_name(long jarg1, Ditto_CollectionNames jarg1_);
	/**
	 * Indexes into a native array given its address and an index. Java passes the index straight
	 * through, so it must stay below the matching element count, for example the document count
	 * reported with that array.
	 */
	public final static native long get_document_at_index(long jarg1, long jarg2);
	public final static native long get_unsigned_long_int_at_index(long jarg1, long jarg2);
	/**
	 * Each *Handle group manages one native cell. new_ allocates it empty, copy_ allocates it
	 * holding a value, assign overwrites it, value reads it and delete_ frees it. Such a cell can
	 * serve as the address for an out-parameter and be read back afterwards.
	 */
	public final static native long new_Ditto_DocumentHandle();
	public final static native long copy_Ditto_DocumentHandle(long jarg1);
	public final static native void delete_Ditto_DocumentHandle(long jarg1);
	public final static native void Ditto_DocumentHandle_assign(long jarg1, long jarg2);
	public final static native long Ditto_DocumentHandle_value(long jarg1);
	public final static native long new_Ditto_ExpressionHandle();
	public final static native long copy_Ditto_ExpressionHandle(long jarg1);
	public final static native void delete_Ditto_ExpressionHandle(long jarg1);
	public final static native void Ditto_ExpressionHandle_assign(long jarg1, long jarg2);
	public final static native long Ditto_ExpressionHandle_value(long jarg1);
	public final static native long new_Ditto_QueryFilterHandle();
	/**
	 * Unlike the cells above, the query-filter and collection-names cells take a struct proxy
	 * alongside the address. That proxy keeps the pointed-to struct reachable while its address is
	 * stored.
	 */
	public final static native long copy_Ditto_QueryFilterHandle(long jarg1, Ditto_QueryFilter jarg1_);
	public final static native void delete_Ditto_QueryFilterHandle(long jarg1);
	public final static native void Ditto_QueryFilterHandle_assign(long jarg1, long jarg2, Ditto_QueryFilter jarg2_);
	public final static native long Ditto_QueryFilterHandle_value(long jarg1);
	public final static native long new_Ditto_CollectionNamesHandle();
	public final static native long copy_Ditto_CollectionNamesHandle(long jarg1, Ditto_CollectionNames jarg1_);
	public final static native void delete_Ditto_CollectionNamesHandle(long jarg1);
	public final static native void Ditto_CollectionNamesHandle_assign(long jarg1, long jarg2, Ditto_CollectionNames jarg2_);
	public final static native long Ditto_CollectionNamesHandle_value(long jarg1);
	public final static native long new_Ditto_ReadTransactionHandle();
	public final static native long copy_Ditto_ReadTransactionHandle(long jarg1);
	public final static native void delete_Ditto_ReadTransactionHandle(long jarg1);
	public final static native void Ditto_ReadTransactionHandle_assign(long jarg1, long jarg2);
	public final static native long Ditto_ReadTransactionHandle_value(long jarg1);
	public final static native long new_Ditto_WriteTransactionHandle();
	public final static native long copy_Ditto_WriteTransactionHandle(long jarg1);
	public final static native void delete_Ditto_WriteTransactionHandle(long jarg1);
	public final static native void Ditto_WriteTransactionHandle_assign(long jarg1, long jarg2);
	public final static native long Ditto_WriteTransactionHandle_value(long jarg1);
	public final static native long new_AttachmentHandleHandle();
	public final static native long copy_AttachmentHandleHandle(long jarg1);
	public final static native void delete_AttachmentHandleHandle(long jarg1);
	public final static native void AttachmentHandleHandle_assign(long jarg1, long jarg2);
	public final static native long AttachmentHandleHandle_value(long jarg1);
	public final static native long new_Ditto_BytesHandle();
	public final static native long copy_Ditto_BytesHandle(long jarg1);
	public final static native void delete_Ditto_BytesHandle(long jarg1);
	public final static native void Ditto_BytesHandle_assign(long jarg1, long jarg2);
	public final static native long Ditto_BytesHandle_value(long jarg1);
	public final static native long new_Ditto_StringHandle();
	/**
	 * The string cell converts a Java String on the way in and returns a String on the way out.
	 * The caller never handles the raw character address.
	 */
	public final static native long copy_Ditto_StringHandle(String jarg1);
	public final static native void delete_Ditto_StringHandle(long jarg1);
	public final static native void Ditto_StringHandle_assign(long jarg1, String jarg2);
	public final static native String Ditto_StringHandle_value(long jarg1);
	public final static native long new_Ditto_CBORLengthHandle();
	public final static native long copy_Ditto_CBORLengthHandle(long jarg1);
	public final static native void delete_Ditto_CBORLengthHandle(long jarg1);
	public final static native void Ditto_CBORLengthHandle_assign(long jarg1, long jarg2);
	public final static native long Ditto_CBORLengthHandle_value(long jarg1);
	public final static native long new_Ditto_LongLongHandle();
	public final static native long copy_Ditto_LongLongHandle(long jarg1);
	public final static native void delete_Ditto_LongLongHandle(long jarg1);
	public final static native void Ditto_LongLongHandle_assign(long jarg1, long jarg2);
	public final static native long Ditto_LongLongHandle_value(long jarg1);
	/**
	 * Unsigned 64-bit values need BigInteger because a Java long tops out at 9223372036854775807.
	 * The unsigned maximum, 18446744073709551615, would come back negative as a long.
	 */
	public final static native long new_Ditto_ULongLongHandle();
	public final static native long copy_Ditto_ULongLongHandle(BigInteger jarg1);
	public final static native void delete_Ditto_ULongLongHandle(long jarg1);
	public final static native void Ditto_ULongLongHandle_assign(long jarg1, BigInteger jarg2);
	public final static native BigInteger Ditto_ULongLongHandle_value(long jarg1);
	public final static native long new_Ditto_BoolHandle();
	public final static native long copy_Ditto_BoolHandle(boolean jarg1);
	public final static native void delete_Ditto_BoolHandle(long jarg1);
	public final static native void Ditto_BoolHandle_assign(long jarg1, boolean jarg2);
	public final static native boolean Ditto_BoolHandle_value(long jarg1);
	/**
	 * Allocates a native array of jarg1 OrderDefinition slots. getitem and setitem take an index
	 * that is not range-checked on the Java side, so an index of n or more on an n-slot array
	 * points past its end.
	 */
	public final static native long new_Ditto_OrderDefinitionArray(int jarg1);
	public final static native void delete_Ditto_OrderDefinitionArray(long jarg1, Ditto_OrderDefinition jarg1_);
	public final static native long Ditto_OrderDefinitionArray_getitem(long jarg1, Ditto_OrderDefinition jarg1_, int jarg2);
	public final static native void Ditto_OrderDefinitionArray_setitem(long jarg1, Ditto_OrderDefinition jarg1_, int jarg2, long jarg3, Ditto_OrderDefinition jarg3_);
	/**
	 * Works like the OrderDefinition array but holds expression addresses as plain longs, with no
	 * proxy, and must be freed with delete_Ditto_ExpressionHandleArray.
	 */
	public final static native long new_Ditto_ExpressionHandleArray(int jarg1);
	public final static native void delete_Ditto_ExpressionHandleArray(long jarg1);
	public final static native long Ditto_ExpressionHandleArray_getitem(long jarg1, int jarg2);
	public final static native void Ditto_ExpressionHandleArray_setitem(long jarg1, int jarg2, long jarg3);
	public final static native void delete_LiveQueryHandlerRust(long jarg1);
	/**
	 * Carries six lists as address and count pairs: current documents, previous documents,
	 * insertions, deletions, updates and moves. A boolean between the first two pairs marks the
	 * initial delivery.
	 */
	public final static native void LiveQueryHandlerRust_eventHandler(long jarg1, LiveQueryHandlerRust jarg1_, long jarg2, long jarg3, boolean jarg4, long jarg5, long jarg6, long jarg7, long jarg8, long jarg9, long jarg10, long jarg11, long jarg12, long jarg13, long jarg14);
	public final static native void LiveQueryHandlerRust_invokeEventHandler(long ctx, long docs, long docs_len, boolean is_sync_initialized, long prev_documents, long prev_documents_len, long insertions, long insertions_len, long deletions, long deletions_len, long updates, long updates_len, long moves, long moves_len);
	/**
	 * Arguments map as jarg2 core object, jarg3 collection name, jarg4 query, jarg5 order-by array
	 * with its proxy, jarg6 order-by length, jarg7 int limit, jarg8 offset and jarg9 id. This
	 * matches the director signature field by field.
	 */
	public final static native int LiveQueryHandlerRust_submitLiveQuery(long jarg1, LiveQueryHandlerRust jarg1_, long jarg2, String jarg3, long jarg4, long jarg5, Ditto_OrderDefinition jarg5_, long jarg6, int jarg7, long jarg8, long jarg9);
	public final static native int LiveQueryHandlerRust_submitLiveQuerySwigExplicitLiveQueryHandlerRust(long jarg1, LiveQueryHandlerRust jarg1_, long jarg2, String jarg3, long jarg4, long jarg5, Ditto_OrderDefinition jarg5_, long jarg6, int jarg7, long jarg8, long jarg9);
	public final static native long new_LiveQueryHandlerRust();
	public final static native void LiveQueryHandlerRust_director_connect(LiveQueryHandlerRust obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void LiveQueryHandlerRust_change_ownership(LiveQueryHandlerRust obj, long cptr, boolean take_or_release);
	public final static native void delete_AttachmentObserverRust(long jarg1);
	public final static native void AttachmentObserverRust_completedEventHandler(long jarg1, AttachmentObserverRust jarg1_, long jarg2);
	/**
	 * Downloaded and total byte counts travel as BigInteger, so counts above the signed 64-bit
	 * maximum stay positive.
	 */
	public final static native void AttachmentObserverRust_incompletedEventHandler(long jarg1, AttachmentObserverRust jarg1_, BigInteger jarg2, BigInteger jarg3);
	public final static native void AttachmentObserverRust_deletedEventHandler(long jarg1, AttachmentObserverRust jarg1_);
	public final static native void AttachmentObserverRust_invokeCompletedEventHandler(long ctx, long ah);
	public final static native void AttachmentObserverRust_invokeIncompletedEventHandler(long ctx, BigInteger downloaded_bytes, BigInteger total_bytes);
	public final static native void AttachmentObserverRust_invokeDeletedEventHandler(long jarg1);
	/**
	 * Takes the core object, the attachment id bytes and an out_cancel_token address, and returns
	 * an int. The same token is what ditto_cancel_resolve_attachment accepts later.
	 */
	public final static native int AttachmentObserverRust_resolve_attachment(long jarg1, AttachmentObserverRust jarg1_, long jarg2, byte[] jarg3, long jarg4);
	public final static native int AttachmentObserverRust_resolve_attachmentSwigExplicitAttachmentObserverRust(long jarg1, AttachmentObserverRust jarg1_, long jarg2, byte[] jarg3, long jarg4);
	public final static native long new_AttachmentObserverRust();
	public final static native void AttachmentObserverRust_director_connect(AttachmentObserverRust obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void AttachmentObserverRust_change_ownership(AttachmentObserverRust obj, long cptr, boolean take_or_release);
	/**
	 * The constants from SEND_RESULT through QUERY_SORT_DIRECTION are read from native code on
	 * every call. Comparing against these getters keeps Java in step with the native values.
	 */
	public final static native int SEND_RESULT_ACCEPTED_get();
	public final static native int SEND_RESULT_WAIT_FOR_READY_get();
	public final static native int ATTACHMENT_FILE_OPERATION_COPY_get();
	public final static native int BLE_DATA_TYPE_ANNOUNCE_get();
	public final static native int BLE_DATA_TYPE_MESH_DATA_get();
	public final static native int BLE_DATA_TYPE_CONTROL_get();
	public final static native int C_LOG_LEVEL_ERROR_get();
	public final static native int QUERY_COMPILE_RESULT_QUERY_COMPILE_SUCCESS_get();
	public final static native int QUERY_COMPILE_RESULT_QUERY_COMPILE_INVALID_INPUT_get();
	public final static native int QUERY_COMPILE_RESULT_QUERY_COMPILE_COMPILE_FAILED_get();
	public final static native int QUERY_SORT_DIRECTION_ASCENDING_get();
	/**
	 * The callbacks structs hold one raw function address per field. A getter returns whatever
	 * address was last stored, and a field never set stays as new_AwdlClientCallbacks left it.
	 */
	public final static native void AwdlClientCallbacks_start_searching_set(long jarg1, AwdlClientCallbacks jarg1_, long jarg2);
	public final static native long AwdlClientCallbacks_start_searching_get(long jarg1, AwdlClientCallbacks jarg1_);
	public final static native void AwdlClientCallbacks_stop_searching_set(long jarg1, AwdlClientCallbacks jarg1_, long jarg2);
	public final static native long AwdlClientCallbacks_stop_searching_get(long jarg1, AwdlClientCallbacks jarg1_);
	public final static native void AwdlClientCallbacks_request_connect_set(long jarg1, AwdlClientCallbacks jarg1_, long jarg2);
	public final static native long AwdlClientCallbacks_request_connect_get(long jarg1, AwdlClientCallbacks jarg1_);
	public final static native void AwdlClientCallbacks_request_disconnect_set(long jarg1, AwdlClientCallbacks jarg1_, long jarg2);
	public final static native long AwdlClientCallbacks_request_disconnect_get(long jarg1, AwdlClientCallbacks jarg1_);
	public final static native void AwdlClientCallbacks_send_data_set(long jarg1, AwdlClientCallbacks jarg1_, long jarg2);
	public final static native long AwdlClientCallbacks_send_data_get(long jarg1, AwdlClientCallbacks jarg1_);
	public final static native void AwdlClientCallbacks_read_data_set(long jarg1, AwdlClientCallbacks jarg1_, long jarg2);
	public final static native long AwdlClientCallbacks_read_data_get(long jarg1, AwdlClientCallbacks jarg1_);
	public final static native long new_AwdlClientCallbacks();
	public final static native void delete_AwdlClientCallbacks(long jarg1);
	/**
	 * The server side has no start_searching or request_connect fields. Its remaining fields
	 * mirror the client's disconnect, send and read entries.
	 */
	public final static native void AwdlServerCallbacks_start_advertising_set(long jarg1, AwdlServerCallbacks jarg1_, long jarg2);
	public final static native long AwdlServerCallbacks_start_advertising_get(long jarg1, AwdlServerCallbacks jarg1_);
	public final static native void AwdlServerCallbacks_stop_advertising_set(long jarg1, AwdlServerCallbacks jarg1_, long jarg2);
	public final static native long AwdlServerCallbacks_stop_advertising_get(long jarg1, AwdlServerCallbacks jarg1_);
	public final static native void AwdlServerCallbacks_request_disconnect_set(long jarg1, AwdlServerCallbacks jarg1_, long jarg2);
	public final static native long AwdlServerCallbacks_request_disconnect_get(long jarg1, AwdlServerCallbacks jarg1_);
	public final static native void AwdlServerCallbacks_send_data_set(long jarg1, AwdlServerCallbacks jarg1_, long jarg2);
	public final static native long AwdlServerCallbacks_send_data_get(long jarg1, AwdlServerCallbacks jarg1_);
	public final static native void AwdlServerCallbacks_read_data_set(long jarg1, AwdlServerCallbacks jarg1_, long jarg2);
	public final static native long AwdlServerCallbacks_read_data_get(long jarg1, AwdlServerCallbacks jarg1_);
	public final static native long new_AwdlServerCallbacks();
	public final static native void delete_AwdlServerCallbacks(long jarg1);
	/**
	 * The BLE client struct holds seven function addresses, and the server struct below holds
	 * five. Both carry an app_is_in_foreground entry.
	 */
	public final static native void BleClientCallbacks_start_scanning_set(long jarg1, BleClientCallbacks jarg1_, long jarg2);
	public final static native long BleClientCallbacks_start_scanning_get(long jarg1, BleClientCallbacks jarg1_);
	public final static native void BleClientCallbacks_stop_scanning_set(long jarg1, BleClientCallbacks jarg1_, long jarg2);
	public final static native long BleClientCallbacks_stop_scanning_get(long jarg1, BleClientCallbacks jarg1_);
	public final static native void BleClientCallbacks_scanning_state_set(long jarg1, BleClientCallbacks jarg1_, long jarg2);
	public final static native long BleClientCallbacks_scanning_state_get(long jarg1, BleClientCallbacks jarg1_);
	public final static native void BleClientCallbacks_connect_peripheral_set(long jarg1, BleClientCallbacks jarg1_, long jarg2);
	public final static native long BleClientCallbacks_connect_peripheral_get(long jarg1, BleClientCallbacks jarg1_);
	public final static native void BleClientCallbacks_disconnect_peripheral_set(long jarg1, BleClientCallbacks jarg1_, long jarg2);
	public final static native long BleClientCallbacks_disconnect_peripheral_get(long jarg1, BleClientCallbacks jarg1_);
	public final static native void BleClientCallbacks_write_to_peripheral_set(long jarg1, BleClientCallbacks jarg1_, long jarg2);
	public final static native long BleClientCallbacks_write_to_peripheral_get(long jarg1, BleClientCallbacks jarg1_);
	public final static native void BleClientCallbacks_app_is_in_foreground_set(long jarg1, BleClientCallbacks jarg1_, long jarg2);
	public final static native long BleClientCallbacks_app_is_in_foreground_get(long jarg1, BleClientCallbacks jarg1_);
	public final static native long new_BleClientCallbacks();
	public final static native void delete_BleClientCallbacks(long jarg1);
	public final static native void BleServerCallbacks_start_advertising_set(long jarg1, BleServerCallbacks jarg1_, long jarg2);
	public final static native long BleServerCallbacks_start_advertising_get(long jarg1, BleServerCallbacks jarg1_);
	public final static native void BleServerCallbacks_stop_advertising_set(long jarg1, BleServerCallbacks jarg1_, long jarg2);
	public final static native long BleServerCallbacks_stop_advertising_get(long jarg1, BleServerCallbacks jarg1_);
	public final static native void BleServerCallbacks_advertising_state_set(long jarg1, BleServerCallbacks jarg1_, long jarg2);
	public final static native long BleServerCallbacks_advertising_state_get(long jarg1, BleServerCallbacks jarg1_);
	public final static native void BleServerCallbacks_notify_to_central_set(long jarg1, BleServerCallbacks jarg1_, long jarg2);
	public final static native long BleServerCallbacks_notify_to_central_get(long jarg1, BleServerCallbacks jarg1_);
	public final static native void BleServerCallbacks_app_is_in_foreground_set(long jarg1, BleServerCallbacks jarg1_, long jarg2);
	public final static native long BleServerCallbacks_app_is_in_foreground_get(long jarg1, BleServerCallbacks jarg1_);
	public final static native long new_BleServerCallbacks();
	public final static native void delete_BleServerCallbacks(long jarg1);
	/**
	 * The mDNS server struct holds just two function addresses, start_advertising and
	 * stop_advertising. The client struct adds resolve_service to its start and stop pair.
	 */
	public final static native void MdnsServerCallbacks_start_advertising_set(long jarg1, MdnsServerCallbacks jarg1_, long jarg2);
	public final static native long MdnsServerCallbacks_start_advertising_get(long jarg1, MdnsServerCallbacks jarg1_);
	public final static native void MdnsServerCallbacks_stop_advertising_set(long jarg1, MdnsServerCallbacks jarg1_, long jarg2);
	public final static native long MdnsServerCallbacks_stop_advertising_get(long jarg1, MdnsServerCallbacks jarg1_);
	public final static native long new_MdnsServerCallbacks();
	public final static native void delete_MdnsServerCallbacks(long jarg1);
	public final static native void MdnsClientCallbacks_start_searching_set(long jarg1, MdnsClientCallbacks jarg1_, long jarg2);
	public final static native long MdnsClientCallbacks_start_searching_get(long jarg1, MdnsClientCallbacks jarg1_);
	public final static native void MdnsClientCallbacks_stop_searching_set(long jarg1, MdnsClientCallbacks jarg1_, long jarg2);
	public final static native long MdnsClientCallbacks_stop_searching_get(long jarg1, MdnsClientCallbacks jarg1_);
	public final static native void MdnsClientCallbacks_resolve_service_set(long jarg1, MdnsClientCallbacks jarg1_, long jarg2);
	public final static native long MdnsClientCallbacks_resolve_service_get(long jarg1, MdnsClientCallbacks jarg1_);
	public final static native long new_MdnsClientCallbacks();
	public final static native void delete_MdnsClientCallbacks(long jarg1);
	/**
	 * Pairs a query string with a sort direction code, of which QUERY_SORT_DIRECTION_ASCENDING_get
	 * supplies one. Arrays of these structs, with a separate length, are what
	 * ditto_collection_exec_query_str and ditto_live_query_str take.
	 */
	public final static native void COrderByParam_query_c_str_set(long jarg1, COrderByParam jarg1_, String jarg2);
	public final static native String COrderByParam_query_c_str_get(long jarg1, COrderByParam jarg1_);
	public final static native void COrderByParam_direction_set(long jarg1, COrderByParam jarg1_, int jarg2);
	public final static native int COrderByParam_direction_get(long jarg1, COrderByParam jarg1_);
	public final static native long new_COrderByParam();
	public final static native void delete_COrderByParam(long jarg1);
	/**
	 * Holds an iterator address and the current name. ditto_collections_next advances over it,
	 * get_collection_name reads the name, and ditto_collections_free releases it.
	 */
	public final static native void Ditto_CollectionNames_iterator_set(long jarg1, Ditto_CollectionNames jarg1_, long jarg2);
	public final static native long Ditto_CollectionNames_iterator_get(long jarg1, Ditto_CollectionNames jarg1_);
	public final static native void Ditto_CollectionNames_name_set(long jarg1, Ditto_CollectionNames jarg1_, String jarg2);
	public final static native String Ditto_CollectionNames_name_get(long jarg1, Ditto_CollectionNames jarg1_);
	public final static native long new_Ditto_CollectionNames();
	public final static native void delete_Ditto_CollectionNames(long jarg1);
	/**
	 * Describes a native vector of strings as data address, length and capacity. new_c_string_vec
	 * creates one, ditto_get_collection_names takes one, and free_c_string_vec releases it.
	 */
	public final static native void CStringVec_data_set(long jarg1, CStringVec jarg1_, long jarg2);
	public final static native long CStringVec_data_get(long jarg1, CStringVec jarg1_);
	public final static native void CStringVec_len_set(long jarg1, CStringVec jarg1_, long jarg2);
	public final static native long CStringVec_len_get(long jarg1, CStringVec jarg1_);
	public final static native void CStringVec_cap_set(long jarg1, CStringVec jarg1_, long jarg2);
	public final static native long CStringVec_cap_get(long jarg1, CStringVec jarg1_);
	public final static native long new_CStringVec();
	public final static native void delete_CStringVec(long jarg1);
	/**
	 * Combines a projection expression address with a direction code. Arrays of these are passed
	 * as order_by together with a separate order_by_len.
	 */
	public final static native void Ditto_OrderDefinition_projection_set(long jarg1, Ditto_OrderDefinition jarg1_, long jarg2);
	public final static native long Ditto_OrderDefinition_projection_get(long jarg1, Ditto_OrderDefinition jarg1_);
	public final static native void Ditto_OrderDefinition_direction_set(long jarg1, Ditto_OrderDefinition jarg1_, int jarg2);
	public final static native int Ditto_OrderDefinition_direction_get(long jarg1, Ditto_OrderDefinition jarg1_);
	public final static native long new_Ditto_OrderDefinition();
	public final static native void delete_Ditto_OrderDefinition(long jarg1);
	/**
	 * Wraps a single iterator address. ditto_query_filter_next takes it together with a document
	 * out-parameter, and ditto_query_filter_free releases it.
	 */
	public final static native void Ditto_QueryFilter_query_iter_set(long jarg1, Ditto_QueryFilter jarg1_, long jarg2);
	public final static native long Ditto_QueryFilter_query_iter_get(long jarg1, Ditto_QueryFilter jarg1_);
	public final static native long new_Ditto_QueryFilter();
	public final static native void delete_Ditto_QueryFilter(long jarg1);
	/**
	 * The AWDL client side names peers by a String, while the server side uses a long platform_id. The
	 * two kinds of identifier are not interchangeable between the client and server calls.
	 */
	public final static native void awdl_client_connect_state_changed(long handle, String announce, int state);
	/**
	 * awdl_client_data_available, platform_peer_appeared, platform_peer_disappeared and
	 * ready_to_send share one shape: a handle plus the peer's announce string.
	 */
	public final static native void awdl_client_data_available(long handle, String announce);
	/**
	 * Releases the client handle. The handle must not be passed to awdl_client_transport_id or to
	 * any event method after this.
	 */
	public final static native void awdl_client_free_handle(long handle);
	public final static native void awdl_client_platform_peer_appeared(long handle, String announce);
	public final static native void awdl_client_platform_peer_disappeared(long handle, String announce);
	public final static native void awdl_client_ready_to_send(long handle, String announce);
	/**
	 * State and condition arrive as two separate int codes. The server's advertising-state event
	 * below uses the same shape.
	 */
	public final static native void awdl_client_scanning_state_changed(long handle, int state, int condition);
	public final static native long awdl_client_transport_id(long handle);
	public final static native void awdl_server_advertising_state_changed(long handle, int state, int condition);
	/**
	 * Server events name a peer by platform_id, and connect_state_changed adds an int state code.
	 */
	public final static native void awdl_server_connect_state_changed(long handle, long platform_id, int state);
	public final static native void awdl_server_data_available(long handle, long platform_id);
	public final static native void awdl_server_free_handle(long handle);
	public final static native void awdl_server_platform_peer_appeared(long handle, long platform_id);
	public final static native void awdl_server_platform_peer_disappeared(long handle, long platform_id);
	public final static native void awdl_server_ready_to_send(long handle, long platform_id);
	public final static native long awdl_server_transport_id(long handle);
	/**
	 * peripheral_uuid and local_name are raw addresses. Only local_name has an explicit length, so
	 * the uuid bytes have a size fixed by the callee.
	 */
	public final static native void ble_advertisement_heard(long handle, long peripheral_uuid, long local_name, int local_name_len);
	public final static native void ble_advertising_state_changed(long handle, int state, int result);
	/**
	 * uuid is an address and mtu a long, unlike the GattRadioRust events, which pass a byte array
	 * and an int.
	 */
	public final static native void ble_central_mtu_updated(long handle, long uuid, long mtu);
	public final static native void ble_central_ready_to_send(long handle, long uuid);
	public final static native void ble_central_unsubscribed(long handle, long central_uuid);
	public final static native void ble_client_free_handle(long handle);
	public final static native long ble_client_transport_id(long handle);
	public final static native void ble_connection_state_changed(long handle, long peripheral_uuid, int state);
	public final static native void ble_peripheral_mtu_updated(long handle, long uuid, long mtu);
	public final static native void ble_peripheral_ready_to_send(long handle, long uuid);
	/**
	 * data and data_len must describe the same buffer, and data_type is the int code that
	 * BleDataType wraps on the Java side. The peripheral variant below has the identical layout.
	 */
	public final static native void ble_received_from_central(long handle, long central_uuid, int data_type, long data, int data_len);
	public final static native void ble_received_from_peripheral(long handle, long peripheral_uuid, int data_type, long data, int data_len);
	public final static native void ble_scanning_state_changed(long handle, int state, int result);
	public final static native void ble_server_free_handle(long handle);
	public final static native long ble_server_transport_id(long handle);
	/**
	 * Each transport adder receives the core object, the callbacks struct address together with
	 * its proxy, and the ctx, retain and release addresses. Java passes all of these through
	 * unchanged and gets back a long.
	 */
	public final static native long ditto_add_awdl_client_transport(long ditto_raw, long callbacks, AwdlClientCallbacks callbacks_, long ctx, long retain, long release);
	public final static native long ditto_add_awdl_server_transport(long ditto_raw, long callbacks, AwdlServerCallbacks callbacks_, long ctx, long retain, long release);
	public final static native long ditto_add_ble_client_transport(long ditto_raw, long callbacks, BleClientCallbacks callbacks_, long ctx, long retain, long release);
	public final static native long ditto_add_ble_server_transport(long ditto_raw, long callbacks, BleServerCallbacks callbacks_, long ctx, long retain, long release);
	public final static native long ditto_add_mdns_advertiser(long ditto_raw, long callbacks, MdnsServerCallbacks callbacks_, long ctx, long retain, long release);
	public final static native long ditto_add_mdns_transport(long ditto_raw, long callbacks, MdnsClientCallbacks callbacks_, long ctx, long retain, long release);
	/**
	 * Takes the address to connect to as a String. The long result pairs by name with
	 * static_tcp_client_free_handle.
	 */
	public final static native long ditto_add_static_tcp_client(long ditto_raw, String address);
	/**
	 * A subscription is identified by collection and query strings. ditto_remove_subscription
	 * takes the same two strings.
	 */
	public final static native void ditto_add_subscription(long ditto_raw, String collection, String query);
	/**
	 * Takes an address and its length, so the len must be the one reported when those bytes were
	 * produced.
	 */
	public final static native void ditto_c_bytes_free(long bytes_ptr, long len);
	public final static native void ditto_c_string_free(String string);
	public final static native void ditto_callback_err_nop(int _code, String _err, long _data);
	public final static native void ditto_callback_nop(long _data);
	/**
	 * The id is given as a byte array, with cancel_token being the value written through
	 * out_cancel_token by ditto_resolve_attachment.
	 */
	public final static native long ditto_cancel_resolve_attachment(long ditto_raw, byte[] id_ptr, long cancel_token);
	public final static native int ditto_clear_site_id(long ditto_raw);
	public final static native void ditto_clear_status_callbacks(long ditto_raw);
	public final static native int ditto_collection(long ditto_raw, String name);
	/**
	 * Most collection operations return an int status and report their result through a trailing
	 * address, such as was_evicted, document, id or was_removed. Each such address must point to
	 * writable native memory.
	 */
	public final static native int ditto_collection_evict(long ditto_raw, String coll_name, long transaction, String id, long was_evicted);
	/**
	 * Results come back through out_documents and out_doc_count. That pair has the same shape as
	 * the (docs, doc_count) arguments of ditto_vec_documents_free.
	 */
	public final static native int ditto_collection_exec_query_str(long ditto_raw, String coll_name, long transaction, String query_c_str, long order_by_params, COrderByParam order_by_params_, long order_by_params_len, int limit, long offset, long out_documents, long out_doc_count);
	public final static native int ditto_collection_get(long ditto_raw, String coll_name, String id, long transaction, long document);
	public final static native int ditto_collection_insert(long ditto_raw, String coll_name, long transaction, long document, long id);
	public final static native int ditto_collection_remove(long ditto_raw, String coll_name, long transaction, String id, long was_removed);
	public final static native int ditto_collection_update(long ditto_raw, String coll_name, long transaction, long document);
	/**
	 * ditto_collections, ditto_collections_next and ditto_collections_free form a sequence around
	 * one Ditto_CollectionNames struct. Each of the last two takes the struct address with its
	 * proxy.
	 */
	public final static native int ditto_collections(long ditto_raw, long collections);
	public final static native void ditto_collections_free(long collections, Ditto_CollectionNames collections_);
	public final static native int ditto_collections_next(long collections, Ditto_CollectionNames collections_);
	/**
	 * The encoded length is written through out_cbor_len, a native address, alongside the returned
	 * byte array.
	 */
	public final static native byte[] ditto_document_cbor(long document, long out_cbor_len);
	public final static native void ditto_document_free(long document);
	/**
	 * pointer is a String path into the document. The same parameter appears in the increment,
	 * insert, pop, push, remove, replace and set operations below.
	 */
	public final static native byte[] ditto_document_get_cbor(long document, String pointer, long out_cbor_len);
	public final static native String ditto_document_id(long document);
	public final static native int ditto_document_increment_counter(long document, String pointer, double amount);
	public final static native int ditto_document_insert_cbor(long document, String pointer, byte[] cbor_ptr);
	public final static native String ditto_document_json(long document);
	/**
	 * Builds a document from CBOR bytes, an id and a site id, then writes it through the document
	 * address. The _with_timestamp form adds a timestamp argument.
	 */
	public final static native int ditto_document_new_cbor(byte[] cbor_ptr, String id, long site_id, long document);
	public final static native int ditto_document_new_cbor_with_timestamp(byte[] cbor_ptr, String id, long site_id, long timestamp, long document);
	/**
	 * Unlike push_cbor, pop takes cbor_ptr as a native address plus out_cbor_len rather than as a
	 * byte array. The popped value is therefore written into native memory.
	 */
	public final static native int ditto_document_pop_cbor(long document, String pointer, long cbor_ptr, long out_cbor_len);
	public final static native int ditto_document_push_cbor(long document, String pointer, byte[] cbor_ptr);
	public final static native int ditto_document_remove(long document, String pointer);
	public final static native int ditto_document_replace_with_counter(long document, String pointer);
	public final static native int ditto_document_replace_with_counter_with_timestamp(long document, String pointer, long timestamp);
	/**
	 * create_path decides whether missing intermediate parts of the pointer path are created. The
	 * same flag appears on ditto_document_update.
	 */
	public final static native int ditto_document_set_cbor(long document, String pointer, byte[] cbor_ptr, boolean create_path);
	public final static native int ditto_document_set_cbor_with_timestamp(long document, String pointer, byte[] cbor_ptr, boolean create_path, long timestamp);
	public final static native int ditto_document_update(long document, byte[] cbor_ptr, boolean create_path);
	public final static native String ditto_error_message();
	public final static native String ditto_error_message_peek();
	/**
	 * Releases the core object. Any later call passing the same ditto_raw would pass a dangling
	 * address.
	 */
	public final static native void ditto_free(long ditto_raw);
	public final static native void ditto_free_attachment_handle(long handle_raw);
	public final static native int ditto_get_attachment_status(long ditto_raw, byte[] id_ptr, long out_handle);
	public final static native int ditto_get_collection_names(long ditto_raw, long out_names, CStringVec out_names_);
	public final static native String ditto_get_complete_attachment_path(long ditto_raw, long handle_raw);
	public final static native String ditto_get_sdk_version();
	public final static native long ditto_get_site_id(long ditto_raw);
	/**
	 * platform and language are int codes, and sdk_semver is the version text. The call returns
	 * nothing, so ditto_get_sdk_version is the way to read the result back.
	 */
	public final static native void ditto_init_sdk_version(int platform, int language, String sdk_semver);
	/**
	 * query is a compiled expression address of the kind ditto_query_compile writes. order_by is
	 * an OrderDefinition array with its length, and id is an out address. ditto_live_query_stop
	 * later takes that id as a plain long.
	 */
	public final static native int ditto_live_query(long ditto_raw, String coll_name, long query, long order_by, Ditto_OrderDefinition order_by_, long order_by_len, int limit, long offset, long id, long ctx, long retain, long release, long c_cb);
	public final static native void ditto_live_query_stop(long ditto_raw, long id);
	public final static native int ditto_live_query_str(long ditto_raw, String coll_name, String query_c_str, long order_by_params, COrderByParam order_by_params_, long order_by_params_len, int limit, long offset, long id, long ctx, long retain, long release, long c_cb);
	/**
	 * level is an int code of the kind C_LOG_LEVEL_ERROR_get returns.
	 */
	public final static native void ditto_log(int level, String msg);
	public final static native void ditto_logger_emoji_headings_enabled(boolean enabled);
	public final static native void ditto_logger_enabled(boolean enabled);
	public final static native void ditto_logger_init();
	public final static native void ditto_logger_minimum_log_level(int log_level);
	/**
	 * Both factory methods take an uninitialized object address, which uninitialized_ditto_make
	 * returns. Development mode adds a site id and app name, while production takes a certificate
	 * configuration string.
	 */
	public final static native long ditto_make_development(long uninit_ditto_raw, long site_id, String app_name);
	public final static native long ditto_make_production(long uninit_ditto_raw, String certificate_config_str);
	/**
	 * file_operation is an int code such as ATTACHMENT_FILE_OPERATION_COPY_get. The id bytes,
	 * their length, the size and the handle all come back through the four out addresses.
	 */
	public final static native long ditto_new_attachment_from_file(long ditto_raw, String source_path, int file_operation, long out_id_ptr, long out_id_len, long out_len, long out_handle);
	public final static native String ditto_presence_v1(long ditto_raw);
	/**
	 * c_coll_names is a Java String array that pairs entry by entry with the native c_queries
	 * array. len gives the count for both, so the Java array needs at least len entries.
	 */
	public final static native int ditto_queries_hash(long ditto_raw, String[] c_coll_names, long c_queries, long len, long c_hash);
	public final static native int ditto_queries_hash_mnemonic(long ditto_raw, String[] c_coll_names, long c_queries, long len, long c_mnemonic_hash);
	/**
	 * Compiles an expression string into the query out address. The compiled query is freed with
	 * ditto_query_free, and the JMESPath variant writes to the same kind of address.
	 */
	public final static native int ditto_query_compile(String expr, long query);
	public final static native void ditto_query_filter_free(long query_filter, Ditto_QueryFilter query_filter_);
	public final static native int ditto_query_filter_next(long query_filter, Ditto_QueryFilter query_filter_, long document);
	public final static native void ditto_query_free(long query);
	public final static native int ditto_query_jmespath_compile(String expr, long query);
	/**
	 * ditto_read_transaction writes a transaction through txn. Queries then run against it, and
	 * ditto_read_transaction_free releases it.
	 */
	public final static native int ditto_read_transaction(long ditto_raw, long txn);
	public final static native void ditto_read_transaction_free(long transaction);
	public final static native int ditto_read_transaction_query(long ditto_raw, String coll_name, long transaction, long query, long order_by, Ditto_OrderDefinition order_by_, long order_by_len, int limit, long offset, long query_filter);
	public final static native int ditto_read_transaction_query_filter(long ditto_raw, String coll_name, long transaction, long query, long query_filter);
	/**
	 * Both registrations take a context with retain and release addresses plus a callback address,
	 * all passed through untouched.
	 */
	public final static native void ditto_register_presence_v1_callback(long ditto_raw, long ctx, long retain, long release, long c_cb);
	public final static native void ditto_register_transport_condition_changed_callback(long ditto_raw, long ctx, long retain, long release, long c_cb);
	public final static native void ditto_remove_mdns_advertiser(long ditto_raw);
	public final static native void ditto_remove_subscription(long ditto_raw, String collection, String query);
	public final static native void ditto_remove_transport(long ditto_raw, long id);
	/**
	 * Besides the context, it takes three callback addresses for completion, progress and
	 * deletion. The cancel token is written through out_cancel_token.
	 */
	public final static native long ditto_resolve_attachment(long ditto_raw, byte[] id_ptr, long ctx, long out_cancel_token, long on_complete_cb, long on_incomplete_cb, long on_deleted_cb);
	/**
	 * The TCP server controls return int statuses, except ditto_tcp_server_listen_addr, which
	 * returns the bound address as a String.
	 */
	public final static native int ditto_restart_tcp_server(long ditto_raw);
	public final static native void ditto_set_device_name(long ditto_raw, String device_name);
	public final static native int ditto_start_tcp_server(long ditto_raw, String bind);
	public final static native void ditto_stop_all_live_queries(long ditto_raw);
	public final static native int ditto_stop_tcp_server(long ditto_raw);
	public final static native String ditto_tcp_server_listen_addr(long ditto_raw);
	/**
	 * id has the same form as the id given to ditto_remove_transport.
	 */
	public final static native void ditto_transport_go_offline(long ditto_raw, long id);
	public final static native String ditto_transports_diagnostics(long ditto_raw);
	public final static native void ditto_vec_documents_free(long docs, long doc_count);
	public final static native void ditto_vec_usizes_free(long usizes, long usize_count);
	/**
	 * A write transaction is opened through txn and then either committed or rolled back.
	 * ditto_write_transaction_free releases it afterwards.
	 */
	public final static native int ditto_write_transaction(long ditto_raw, long txn);
	public final static native int ditto_write_transaction_commit(long transaction);
	public final static native void ditto_write_transaction_free(long transaction);
	public final static native int ditto_write_transaction_query(long ditto_raw, String coll_name, long transaction, long query, long order_by, Ditto_OrderDefinition order_by_, long order_by_len, int limit, long offset, long query_filter);
	public final static native int ditto_write_transaction_query_filter(long ditto_raw, String coll_name, long transaction, long query, long query_filter);
	public final static native void ditto_write_transaction_rollback(long transaction);
	/**
	 * Takes the vector address with its proxy, so the proxy stays reachable until the native free
	 * finishes.
	 */
	public final static native void free_c_string_vec(long ptr, CStringVec ptr_);
	/**
	 * Both mDNS state events take a handle plus separate state and condition codes, the same shape
	 * as the AWDL and BLE state events.
	 */
	public final static native void mdns_advertising_state_changed(long handle, int state, int condition);
	public final static native void mdns_client_free_handle(long handle);
	public final static native long mdns_client_transport_id(long handle);
	/**
	 * The mDNS peer, resolve and no-resolve events identify a service by its announce_string.
	 */
	public final static native void mdns_platform_peer_appeared(long handle, String announce_string);
	public final static native void mdns_platform_peer_disappeared(long handle, String announce_string);
	public final static native void mdns_scanning_state_changed(long handle, int state, int condition);
	public final static native void mdns_server_free_handle(long handle);
	public final static native void mdns_service_did_not_resolve(long handle, String announce_string);
	/**
	 * Port arrives here as a long. Values above 65535 cannot be valid ports, but nothing on the
	 * Java side rejects them.
	 */
	public final static native void mdns_service_did_resolve(long handle, String announce_string, String hostname, long port);
	public final static native long new_c_string_vec();
	public final static native void static_tcp_client_free_handle(long handle);
	public final static native long uninitialized_ditto_get_site_id(long uninit_ditto_raw);
	/**
	 * mapsize is passed through as a long together with the working directory. The returned
	 * address is what uninitialized_ditto_get_site_id and the make_* factories take.
	 */
	public final static native long uninitialized_ditto_make(String working_dir, long mapsize);
	/**
	 * Returns an int status for the given license string. Nothing on the Java side interprets it.
	 */
	public final static native int verify_license(String license_str);
	/**
	 * Each SWIGUpcast converts a derived object's address into the address of its native base
	 * class. Derived and base addresses can differ, so the converted value must be used wherever a
	 * base-class address is expected.
	 */
	public final static native long MdnsPlatformRust_SWIGUpcast(long jarg1);
	public final static native long GattRadioRust_SWIGUpcast(long jarg1);
	public final static native long StatusRust_SWIGUpcast(long jarg1);
	public final static native long PresenceRust_SWIGUpcast(long jarg1);
	public final static native long LiveQueryHandlerRust_SWIGUpcast(long jarg1);
	/**
	 * Native code calls this when a director's retain is invoked, and it runs the Java override on
	 * jself.
	 */
	public final static void SwigDirector_Retainable_retain(Retainable jself) {
		jself.retain();
	}

	/**
	 * Any exception from the Java release propagates out of this method back toward native code.
	 */
	public final static void SwigDirector_Retainable_release(Retainable jself) throws java.lang.Exception {
		jself.release();
	}

	public final static void SwigDirector_MdnsPlatformRust_retain(MdnsPlatformRust jself) {
		jself.retain();
	}

	public final static void SwigDirector_MdnsPlatformRust_release(MdnsPlatformRust jself) throws java.lang.Exception {
		jself.release();
	}

	/**
	 * From here on, each SwigDirector method forwards a native virtual call to the Java object
	 * jself with the same arguments, after converting them where needed.
	 */
	public final static void SwigDirector_MdnsPlatformRust_startAdvertising(MdnsPlatformRust jself, String announce, String appName, int servicePort) {
		jself.startAdvertising(announce, appName, servicePort);
	}

	public final static void SwigDirector_MdnsPlatformRust_stopAdvertising(MdnsPlatformRust jself) {
		jself.stopAdvertising();
	}

	public final static void SwigDirector_MdnsPlatformRust_startSearching(MdnsPlatformRust jself) {
		jself.startSearching();
	}

	public final static void SwigDirector_MdnsPlatformRust_stopSearching(MdnsPlatformRust jself) {
		jself.stopSearching();
	}

	public final static void SwigDirector_MdnsPlatformRust_resolveService(MdnsPlatformRust jself, String announce) {
		jself.resolveService(announce);
	}

	public final static long SwigDirector_MdnsPlatformRust_addMdnsClientTransport(MdnsPlatformRust jself, long ditto) {
		// A zero address becomes null. Otherwise the address is wrapped with false, so the wrapper
		// does not own the core object and cannot free it when collected.
		return jself.addMdnsClientTransport((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
	}

	public final static void SwigDirector_MdnsPlatformRust_addMdnsServerAdvertiser(MdnsPlatformRust jself, long ditto) {
		jself.addMdnsServerAdvertiser((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
	}

	public final static void SwigDirector_MdnsPlatformRust_dropMdnsClientTransport(MdnsPlatformRust jself) {
		jself.dropMdnsClientTransport();
	}

	public final static void SwigDirector_MdnsPlatformRust_dropMdnsServerAdvertiser(MdnsPlatformRust jself) {
		jself.dropMdnsServerAdvertiser();
	}

	public final static void SwigDirector_MdnsPlatformRust_peerAppeared(MdnsPlatformRust jself, String announce) {
		jself.peerAppeared(announce);
	}

	public final static void SwigDirector_MdnsPlatformRust_peerDisappeared(MdnsPlatformRust jself, String announce) {
		jself.peerDisappeared(announce);
	}

	public final static void SwigDirector_MdnsPlatformRust_scanningStateChanged(MdnsPlatformRust jself, int state, int result) {
		// The two ints become OnlineState and TransportCondition in that order. Swapping them
		// would put a condition code into the state enum.
		jself.scanningStateChanged(OnlineState.swigToEnum(state), TransportCondition.swigToEnum(result));
	}

	public final static void SwigDirector_MdnsPlatformRust_advertisingStateChanged(MdnsPlatformRust jself, int state, int result) {
		jself.advertisingStateChanged(OnlineState.swigToEnum(state), TransportCondition.swigToEnum(result));
	}

	public final static void SwigDirector_MdnsPlatformRust_serviceDidResolve(MdnsPlatformRust jself, String announce, String hostName, int port) {
		jself.serviceDidResolve(announce, hostName, port);
	}

	public final static void SwigDirector_MdnsPlatformRust_serviceDidNotResolve(MdnsPlatformRust jself, String announce) {
		jself.serviceDidNotResolve(announce);
	}

	public final static void SwigDirector_GattRadioRust_retain(GattRadioRust jself) {
		jself.retain();
	}

	public final static void SwigDirector_GattRadioRust_release(GattRadioRust jself) throws java.lang.Exception {
		jself.release();
	}

	public final static void SwigDirector_GattRadioRust_connectPeripheral(GattRadioRust jself, byte[] peripheralUuid) {
		jself.connectPeripheral(peripheralUuid);
	}

	public final static void SwigDirector_GattRadioRust_disconnectPeripheral(GattRadioRust jself, byte[] peripheralUuid) {
		jself.disconnectPeripheral(peripheralUuid);
	}

	public final static int SwigDirector_GattRadioRust_getAdvertisingState(GattRadioRust jself) {
		// swigValue() turns the enum returned by the override back into the int the native side
		// expects. The override must therefore return a non-null value, or this line throws
		// NullPointerException.
		return jself.getAdvertisingState().swigValue();
	}

	public final static int SwigDirector_GattRadioRust_getScanningState(GattRadioRust jself) {
		return jself.getScanningState().swigValue();
	}

	public final static long SwigDirector_GattRadioRust_notifyToCentral(GattRadioRust jself, int bleDataType, byte[] peripheralUuid, byte[] data) {
		// The int type code becomes BleDataType, and the UUID and payload arrays pass through as
		// they are.
		return jself.notifyToCentral(BleDataType.swigToEnum(bleDataType), peripheralUuid, data);
	}

	public final static void SwigDirector_GattRadioRust_startAdvertising(GattRadioRust jself, byte[] serviceUUID, String announce) {
		jself.startAdvertising(serviceUUID, announce);
	}

	public final static void SwigDirector_GattRadioRust_startScanning(GattRadioRust jself, byte[] serviceUUID, String echo) {
		jself.startScanning(serviceUUID, echo);
	}

	public final static void SwigDirector_GattRadioRust_stopAdvertising(GattRadioRust jself) {
		jself.stopAdvertising();
	}

	public final static void SwigDirector_GattRadioRust_stopScanning(GattRadioRust jself) {
		jself.stopScanning();
	}

	public final static long SwigDirector_GattRadioRust_writeToPeripheral(GattRadioRust jself, int bleDataType, byte[] peripheralUuid, byte[] data) {
		return jself.writeToPeripheral(BleDataType.swigToEnum(bleDataType), peripheralUuid, data);
	}

	public final static boolean SwigDirector_GattRadioRust_appIsInForeground(GattRadioRust jself) {
		return jself.appIsInForeground();
	}

	public final static long SwigDirector_GattRadioRust_addBleClientTransport(GattRadioRust jself, long ditto) {
		return jself.addBleClientTransport((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
	}

	public final static long SwigDirector_GattRadioRust_addBleServerTransport(GattRadioRust jself, long ditto) {
		return jself.addBleServerTransport((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
	}

	public final static void SwigDirector_GattRadioRust_dropBleClientTransport(GattRadioRust jself) {
		jself.dropBleClientTransport();
	}

	public final static void SwigDirector_GattRadioRust_dropBleServerTransport(GattRadioRust jself) {
		jself.dropBleServerTransport();
	}

	public final static void SwigDirector_GattRadioRust_advertisementHeard(GattRadioRust jself, byte[] peripheralUuid, String localName) {
		jself.advertisementHeard(peripheralUuid, localName);
	}

	public final static void SwigDirector_GattRadioRust_connectionStateChanged(GattRadioRust jself, byte[] peripheralUuid, int connectState) {
		// connectState arrives as an int and reaches the override as ConnectState.
		jself.connectionStateChanged(peripheralUuid, ConnectState.swigToEnum(connectState));
	}

	public final static void SwigDirector_GattRadioRust_peripheralMtuUpdated(GattRadioRust jself, byte[] peripheralUuid, int mtu) {
		jself.peripheralMtuUpdated(peripheralUuid, mtu);
	}

	public final static void SwigDirector_GattRadioRust_receivedFromPeripheral(GattRadioRust jself, byte[] peripheralUuid, int bleDataType, byte[] data) {
		jself.receivedFromPeripheral(peripheralUuid, BleDataType.swigToEnum(bleDataType), data);
	}

	public final static void SwigDirector_GattRadioRust_scanningStateChanged(GattRadioRust jself, int state, int result) {
		jself.scanningStateChanged(OnlineState.swigToEnum(state), TransportCondition.swigToEnum(result));
	}

	public final static void SwigDirector_GattRadioRust_peripheralReadyToSend(GattRadioRust jself, byte[] peripheralUuid) {
		jself.peripheralReadyToSend(peripheralUuid);
	}

	public final static void SwigDirector_GattRadioRust_advertisingStateChanged(GattRadioRust jself, int state, int result) {
		jself.advertisingStateChanged(OnlineState.swigToEnum(state), TransportCondition.swigToEnum(result));
	}

	public final static void SwigDirector_GattRadioRust_centralMtuUpdated(GattRadioRust jself, byte[] centralUuid, int mtu) {
		jself.centralMtuUpdated(centralUuid, mtu);
	}

	public final static void SwigDirector_GattRadioRust_receivedFromCentral(GattRadioRust jself, byte[] centralUuid, int bleDataType, byte[] data) {
		jself.receivedFromCentral(centralUuid, BleDataType.swigToEnum(bleDataType), data);
	}

	public final static void SwigDirector_GattRadioRust_centralUnsubscribed(GattRadioRust jself, byte[] centralUuid) {
		jself.centralUnsubscribed(centralUuid);
	}

	public final static void SwigDirector_GattRadioRust_centralReadyToSend(GattRadioRust jself, byte[] centralUuid) {
		jself.centralReadyToSend(centralUuid);
	}

	public final static void SwigDirector_StatusRust_retain(StatusRust jself) {
		jself.retain();
	}

	public final static void SwigDirector_StatusRust_release(StatusRust jself) throws java.lang.Exception {
		jself.release();
	}

	public final static void SwigDirector_StatusRust_transportConditionDidChange(StatusRust jself, int sourceI, int reasonI) {
		// sourceI becomes ConditionSource and reasonI becomes TransportCondition.
		jself.transportConditionDidChange(ConditionSource.swigToEnum(sourceI), TransportCondition.swigToEnum(reasonI));
	}

	public final static void SwigDirector_StatusRust_submit(StatusRust jself, long ditto) {
		jself.submit((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
	}

	public final static void SwigDirector_PresenceRust_retain(PresenceRust jself) {
		jself.retain();
	}

	public final static void SwigDirector_PresenceRust_release(PresenceRust jself) throws java.lang.Exception {
		jself.release();
	}

	public final static void SwigDirector_PresenceRust_presenceV1Callback(PresenceRust jself, String data) {
		jself.presenceV1Callback(data);
	}

	public final static void SwigDirector_PresenceRust_submit(PresenceRust jself, long ditto) {
		jself.submit((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
	}

	public final static void SwigDirector_PresenceRust_requestUpdate(PresenceRust jself) {
		jself.requestUpdate();
	}

	public final static void SwigDirector_LiveQueryHandlerRust_retain(LiveQueryHandlerRust jself) {
		jself.retain();
	}

	public final static void SwigDirector_LiveQueryHandlerRust_release(LiveQueryHandlerRust jself) throws java.lang.Exception {
		jself.release();
	}

	public final static void SwigDirector_LiveQueryHandlerRust_eventHandler(LiveQueryHandlerRust jself, long documents, long document_count, boolean is_initial, long old_documents, long old_document_count, long insertions, long insertion_count, long deletions, long deletion_count, long updates, long update_count, long moves, long move_count) {
		// Each of the six list addresses becomes null when it is zero, independently of its count.
		// An override therefore has to check for null before it can rely on the count.
		jself.eventHandler((documents == 0) ? null : new SWIGTYPE_p_p_Ditto_Document(documents, false), document_count, is_initial, (old_documents == 0) ? null : new SWIGTYPE_p_p_Ditto_Document(old_documents, false), old_document_count, (insertions == 0) ? null : new SWIGTYPE_p_unsigned_int(insertions, false), insertion_count, (deletions == 0) ? null : new SWIGTYPE_p_unsigned_int(deletions, false), deletion_count, (updates == 0) ? null : new SWIGTYPE_p_unsigned_int(updates, false), update_count, (moves == 0) ? null : new SWIGTYPE_p_unsigned_int(moves, false), move_count);
	}

	public final static int SwigDirector_LiveQueryHandlerRust_submitLiveQuery(LiveQueryHandlerRust jself, long ditto_raw, String coll_name, long query, long order_by, long order_by_len, int limit, long offset, long id) {
		// Every address argument is wrapped without ownership, and a zero becomes null. The
		// OrderDefinition array arrives as a single proxy at its first element, with its length in
		// order_by_len.
		return jself.submitLiveQuery((ditto_raw == 0) ? null : new SWIGTYPE_p_Ditto(ditto_raw, false), coll_name, (query == 0) ? null : new SWIGTYPE_p_Ditto_Expression(query, false), (order_by == 0) ? null : new Ditto_OrderDefinition(order_by, false), order_by_len, limit, offset, (id == 0) ? null : new SWIGTYPE_p_long_long(id, false));
	}

	public final static void SwigDirector_AttachmentObserverRust_completedEventHandler(AttachmentObserverRust jself, long ah) {
		jself.completedEventHandler((ah == 0) ? null : new SWIGTYPE_p_AttachmentHandle(ah, false));
	}

	public final static void SwigDirector_AttachmentObserverRust_incompletedEventHandler(AttachmentObserverRust jself, BigInteger downloadedBytes, BigInteger totalBytes) {
		// The byte counts pass through as BigInteger, so a total above 9223372036854775807 reaches
		// the override intact.
		jself.incompletedEventHandler(downloadedBytes, totalBytes);
	}

	public final static void SwigDirector_AttachmentObserverRust_deletedEventHandler(AttachmentObserverRust jself) {
		jself.deletedEventHandler();
	}

	public final static int SwigDirector_AttachmentObserverRust_resolve_attachment(AttachmentObserverRust jself, long ditto_raw, byte[] id_ptr, long out_cancel_token) {
		// The cancel token is handed over as an address wrapper. The override writes the token
		// through it and does not receive it as a return value.
		return jself.resolve_attachment((ditto_raw == 0) ? null : new SWIGTYPE_p_Ditto(ditto_raw, false), id_ptr, (out_cancel_token == 0) ? null : new SWIGTYPE_p_long_long(out_cancel_token, false));
	}

	/**
	 * Runs once, when this class is initialized, so that native code can locate the SwigDirector_*
	 * methods before any director call.
	 */
	private final static native void swig_module_init();
	static {
		// The native library must already be loaded when this class initializes. Otherwise this
		// call throws UnsatisfiedLinkError, and every later use of the class fails with it.
		swig_module_init();
	}
}
