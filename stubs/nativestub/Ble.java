/*
 * Stand-in for the native library (libditto), which can't be had: the Bluetooth LE transports. A
 * platform (GattRadioRust) adds a client transport, which scans, and a server transport, which
 * advertises; both use one service UUID made from the app name, and both announce the site ID. A
 * heard peripheral is connected, and its link is CONNECTED once the client wrote its ANNOUNCE; on
 * the server a central's link is CONNECTED when its ANNOUNCE arrives. Then each end sends one
 * hello, its device name, as mesh data within the MTU, and nothing else crosses: document
 * replication is not rebuilt.
 */
package nativestub;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import live.ditto.swig.ffi.ConditionSource;
import live.ditto.swig.ffi.ConnectState;
import live.ditto.swig.ffi.GattRadioRust;
import live.ditto.swig.ffi.dittoffiJNI;

public final class Ble {
    static final String TYPE = "Bluetooth";
    private static final int DEFAULT_MTU = 23;
    /** The transports each platform added, by the platform's pointer. */
    private static final Map<Long, Radio> CLIENTS = new ConcurrentHashMap<>();
    private static final Map<Long, Radio> SERVERS = new ConcurrentHashMap<>();

    private Ble() {
    }

    /** One role of a platform, with the peers it heard of. */
    static final class Radio extends Links.Transport {
        final long cptr;
        final boolean client;
        final Map<String, Peer> peers = new ConcurrentHashMap<>();
        volatile int condition = -1;

        Radio(Links links, long cptr, boolean client) {
            super(links, TYPE);
            this.cptr = cptr;
            this.client = client;
        }

        Peer peer(byte[] id) {
            return peers.computeIfAbsent(Arrays.toString(id), k -> new Peer(id.clone()));
        }

        /** The peer with this id if one was heard of, else null. */
        Peer known(byte[] id) {
            return peers.get(Arrays.toString(id));
        }

        /** The client disconnects its peripherals and stops scanning; the server stops advertising. */
        @Override
        void goOffline() {
            GattRadioRust platform = (GattRadioRust) Directors.target(cptr);
            if (platform == null) return;
            if (!client) {
                dittoffiJNI.SwigDirector_GattRadioRust_stopAdvertising(platform);
                return;
            }
            for (Peer peer : peers.values()) {
                if (peer.link != null && peer.link.state != Links.State.DISCONNECTED) {
                    dittoffiJNI.SwigDirector_GattRadioRust_disconnectPeripheral(platform, peer.id);
                }
            }
            dittoffiJNI.SwigDirector_GattRadioRust_stopScanning(platform);
        }

        @Override
        void stop() {
            (client ? CLIENTS : SERVERS).remove(cptr, this);
        }
    }

    /** A peripheral (for the client) or a central (for the server), by its 16-byte id. */
    static final class Peer {
        final byte[] id;
        volatile long siteID;
        volatile Links.Link link;
        volatile int mtu = DEFAULT_MTU;
        volatile boolean helloPending;

        Peer(byte[] id) {
            this.id = id;
        }
    }

    public static long GattRadioRust_addBleClientTransportSwigExplicitGattRadioRust(long cptr, GattRadioRust platform, long handle) {
        return add(cptr, platform, handle, true);
    }

    public static long GattRadioRust_addBleServerTransportSwigExplicitGattRadioRust(long cptr, GattRadioRust platform, long handle) {
        return add(cptr, platform, handle, false);
    }

    public static void GattRadioRust_dropBleClientTransportSwigExplicitGattRadioRust(long cptr, GattRadioRust platform) {
        drop(CLIENTS.remove(cptr));
    }

    public static void GattRadioRust_dropBleServerTransportSwigExplicitGattRadioRust(long cptr, GattRadioRust platform) {
        drop(SERVERS.remove(cptr));
    }

    /** A peripheral advertising another site's announce is connected unless a link to it is up. */
    public static void GattRadioRust_advertisementHeardSwigExplicitGattRadioRust(long cptr, GattRadioRust caller, byte[] peripheral, String localName) {
        GattRadioRust platform = (GattRadioRust) Directors.target(cptr);
        if (platform == null) return;
        Radio radio = CLIENTS.get(cptr);
        long siteID = Links.siteID(localName);
        if (radio == null || siteID == 0 || siteID == radio.links.instance.siteID) return;
        Peer peer = radio.peer(peripheral);
        peer.siteID = siteID;
        if (peer.link == null || peer.link.state == Links.State.DISCONNECTED) {
            dittoffiJNI.SwigDirector_GattRadioRust_connectPeripheral(platform, peripheral);
        }
    }

    public static void GattRadioRust_connectionStateChangedSwigExplicitGattRadioRust(long cptr, GattRadioRust caller, byte[] peripheral, int connectState) {
        GattRadioRust platform = (GattRadioRust) Directors.target(cptr);
        if (platform == null) return;
        Radio radio = CLIENTS.get(cptr);
        if (radio == null) return;
        Links.State state = Links.State.valueOf(ConnectState.swigToEnum(connectState).toString().replace("CONNECT_STATE_", ""));
        Peer peer = radio.peer(peripheral);
        if (peer.link == null && state == Links.State.DISCONNECTED) return;
        connect(radio, platform, peer, state);
    }

    public static void GattRadioRust_receivedFromPeripheralSwigExplicitGattRadioRust(long cptr, GattRadioRust caller, byte[] peripheral, int dataType, byte[] data) {
        GattRadioRust platform = (GattRadioRust) Directors.target(cptr);
        if (platform == null) return;
        received(CLIENTS.get(cptr), platform, peripheral, dataType, data);
    }

    /** An ANNOUNCE identifies the central and connects its link; mesh data is its hello. */
    public static void GattRadioRust_receivedFromCentralSwigExplicitGattRadioRust(long cptr, GattRadioRust caller, byte[] central, int dataType, byte[] data) {
        GattRadioRust platform = (GattRadioRust) Directors.target(cptr);
        if (platform == null) return;
        received(SERVERS.get(cptr), platform, central, dataType, data);
    }

    public static void GattRadioRust_peripheralMtuUpdatedSwigExplicitGattRadioRust(long cptr, GattRadioRust platform, byte[] peripheral, int mtu) {
        Radio radio = CLIENTS.get(cptr);
        if (radio != null) radio.peer(peripheral).mtu = mtu;
    }

    public static void GattRadioRust_centralMtuUpdatedSwigExplicitGattRadioRust(long cptr, GattRadioRust platform, byte[] central, int mtu) {
        Radio radio = SERVERS.get(cptr);
        if (radio != null) radio.peer(central).mtu = mtu;
    }

    public static void GattRadioRust_peripheralReadyToSendSwigExplicitGattRadioRust(long cptr, GattRadioRust caller, byte[] peripheral) {
        GattRadioRust platform = (GattRadioRust) Directors.target(cptr);
        if (platform == null) return;
        ready(CLIENTS.get(cptr), platform, peripheral);
    }

    public static void GattRadioRust_centralReadyToSendSwigExplicitGattRadioRust(long cptr, GattRadioRust caller, byte[] central) {
        GattRadioRust platform = (GattRadioRust) Directors.target(cptr);
        if (platform == null) return;
        ready(SERVERS.get(cptr), platform, central);
    }

    public static void GattRadioRust_centralUnsubscribedSwigExplicitGattRadioRust(long cptr, GattRadioRust platform, byte[] central) {
        Radio radio = SERVERS.get(cptr);
        Peer peer = radio == null ? null : radio.known(central);
        if (peer != null && peer.link != null) radio.links.update(peer.link, Links.State.DISCONNECTED, 0, null);
    }

    public static void GattRadioRust_scanningStateChangedSwigExplicitGattRadioRust(long cptr, GattRadioRust platform, int onlineState, int condition) {
        report(CLIENTS.get(cptr), condition);
    }

    public static void GattRadioRust_advertisingStateChangedSwigExplicitGattRadioRust(long cptr, GattRadioRust platform, int onlineState, int condition) {
        report(SERVERS.get(cptr), condition);
    }

    /** Opens the transport, then starts scanning (client) or advertising (server). */
    private static long add(long cptr, GattRadioRust platform, long handle, boolean client) {
        Instance instance = Instance.of(handle);
        if (instance == null) return 0;
        Links links = Links.of(instance);
        Radio radio = new Radio(links, cptr, client);
        drop((client ? CLIENTS : SERVERS).put(cptr, radio));
        long id = links.open(radio);
        byte[] service = serviceUuid(instance.appName);
        String announce = Links.announce(instance.siteID);
        if (client) {
            dittoffiJNI.SwigDirector_GattRadioRust_startScanning(platform, service, announce);
        } else {
            dittoffiJNI.SwigDirector_GattRadioRust_startAdvertising(platform, service, announce);
        }
        return id;
    }

    private static void drop(Radio radio) {
        if (radio != null) radio.links.close(radio);
    }

    /** The service of an app: peers of other apps neither match the scan filter nor connect. */
    private static byte[] serviceUuid(String appName) {
        UUID uuid = UUID.nameUUIDFromBytes(appName.getBytes(StandardCharsets.UTF_8));
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    /** Moves the peer's link (made on first use) to a state; on each move to CONNECTED it sends the hello. */
    private static void connect(Radio radio, GattRadioRust platform, Peer peer, Links.State state) {
        if (peer.link == null) peer.link = radio.links.add(radio, peer.siteID);
        radio.links.update(peer.link, state, peer.siteID, null);
        if (state == Links.State.CONNECTED) hello(radio, platform, peer);
    }

    private static void received(Radio radio, GattRadioRust platform, byte[] id, int dataType, byte[] data) {
        if (radio == null) return;
        String text = new String(data, StandardCharsets.UTF_8);
        if (dataType == Constants.BLE_DATA_TYPE_ANNOUNCE_get() && !radio.client) {
            long siteID = Links.siteID(text);
            if (siteID == 0) return;
            Peer peer = radio.peer(id);
            Links.Link link = peer.link;
            if (siteID == peer.siteID && link != null && link.state == Links.State.CONNECTED) return;
            peer.siteID = siteID;
            connect(radio, platform, peer, Links.State.CONNECTED);
        } else if (dataType == Constants.BLE_DATA_TYPE_MESH_DATA_get()) {
            Peer peer = radio.known(id);
            Links.Link link = peer == null ? null : peer.link;
            if (link != null) radio.links.update(link, link.state, 0, text);
        }
    }

    private static void ready(Radio radio, GattRadioRust platform, byte[] id) {
        Peer peer = radio == null ? null : radio.known(id);
        if (peer != null && peer.helloPending) hello(radio, platform, peer);
    }

    /** Sends the device name, shortened to the MTU; one that was not taken is sent again when ready. */
    private static void hello(Radio radio, GattRadioRust platform, Peer peer) {
        String name = radio.links.instance.deviceName;
        byte[] data = name.getBytes(StandardCharsets.UTF_8);
        while (data.length > Math.max(0, peer.mtu - 3)) {
            name = name.substring(0, name.length() - 1);
            data = name.getBytes(StandardCharsets.UTF_8);
        }
        int mesh = Constants.BLE_DATA_TYPE_MESH_DATA_get();
        long result = radio.client
                ? dittoffiJNI.SwigDirector_GattRadioRust_writeToPeripheral(platform, mesh, peer.id, data)
                : dittoffiJNI.SwigDirector_GattRadioRust_notifyToCentral(platform, mesh, peer.id, data);
        peer.helloPending = result != 0 && (result & Constants.SEND_RESULT_ACCEPTED_get()) == 0;
    }

    /** Reports the role's condition with source BLUETOOTH when it changed. */
    private static void report(Radio radio, int condition) {
        if (radio == null || radio.condition == condition) return;
        radio.condition = condition;
        radio.links.instance.reportCondition(ConditionSource.CONDITION_SOURCE_BLUETOOTH.swigValue(), condition);
    }
}
