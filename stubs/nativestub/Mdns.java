/*
 * Stand-in for the native library (libditto), which can't be had: the mDNS transports. The
 * advertiser has the platform publish "ditto<app hash>_<announce>" with the TCP server's port (the
 * announce is the site ID, see Links.announce); the client transport (connection type "WiFi") has it
 * browse, resolves each peer of the same app it reports and dials the resolved address over TCP,
 * once per peer, until the peer disappears or the transport is removed. Advertising and scanning
 * conditions are reported with the source MDNS.
 */
package nativestub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import live.ditto.swig.ffi.ConditionSource;
import live.ditto.swig.ffi.MdnsPlatformRust;
import live.ditto.swig.ffi.dittoffiJNI;

public final class Mdns {
    static final String TYPE = "WiFi";
    /** A resolve that has not answered in this time is asked again. */
    private static final long RESOLVE_TIMEOUT_MS = 5_000;
    /** A resolve that failed is asked again after this. */
    private static final long RETRY_MS = 1_000;
    /** The client transport each platform object added, by the platform's pointer. */
    private static final Map<Long, Client> CLIENTS = new ConcurrentHashMap<>();
    /** The instance each platform object advertises for, by the platform's pointer. */
    private static final Map<Long, Instance> ADVERTISERS = new ConcurrentHashMap<>();

    private Mdns() {
    }

    /** A peer the browse reported: resolving until its dialer runs. */
    private static final class Peer {
        Tcp.Dialer dialer;
        Future<?> retry;
    }

    /** The mDNS client transport of one platform object; its links are the dialers to its peers. */
    static final class Client extends Links.Transport {
        private final long platform;
        private final Map<String, Peer> peers = new HashMap<>();
        private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(Links::daemon);

        Client(Links links, long platform) {
            super(links, TYPE);
            this.platform = platform;
        }

        /** A peer of the same app, not this instance, seen for the first time is resolved. */
        void appeared(String announce) {
            long siteID = Links.siteID(announce);
            synchronized (this) {
                if (siteID == 0 || siteID == links.instance.siteID || peers.containsKey(announce) || timer.isShutdown()) return;
                peers.put(announce, new Peer());
            }
            resolve(announce);
        }

        /** Asks the platform to resolve a peer still unresolved, and to ask again if nothing answers. */
        private void resolve(String announce) {
            synchronized (this) {
                Peer peer = peers.get(announce);
                if (peer == null || peer.dialer != null) return;
                peer.retry = timer.schedule(() -> resolve(announce), RESOLVE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            }
            MdnsPlatformRust target = platform(platform);
            if (target != null) dittoffiJNI.SwigDirector_MdnsPlatformRust_resolveService(target, announce);
        }

        /** The first address of a peer is dialed; later ones (A and AAAA) are ignored. */
        synchronized void resolved(String announce, String host, int port) {
            Peer peer = peers.get(announce);
            if (peer == null || peer.dialer != null) return;
            try {
                peer.dialer = new Tcp.Dialer(this, Tcp.address(host + ":" + port));
                peer.retry.cancel(false);
            } catch (IOException e) {
                Instance.ditto_log(Constants.C_LOG_LEVEL_ERROR_get(), "mDNS peer " + announce + " at " + host + ":" + port + ": " + e);
            }
        }

        /** A failure after a success is ignored; otherwise the resolve is asked again soon. */
        synchronized void notResolved(String announce) {
            Peer peer = peers.get(announce);
            if (peer == null || peer.dialer != null) return;
            peer.retry.cancel(false);
            peer.retry = timer.schedule(() -> resolve(announce), RETRY_MS, TimeUnit.MILLISECONDS);
        }

        /** Forgets the peer and ends its connection; an announce never seen does nothing. */
        synchronized void disappeared(String announce) {
            Peer peer = peers.remove(announce);
            if (peer != null) end(peer);
        }

        private static void end(Peer peer) {
            if (peer.retry != null) peer.retry.cancel(false);
            if (peer.dialer != null) peer.dialer.stop();
        }

        @Override
        void goOffline() {
            MdnsPlatformRust target = platform(platform);
            if (target != null) dittoffiJNI.SwigDirector_MdnsPlatformRust_stopSearching(target);
        }

        @Override
        synchronized void stop() {
            peers.values().forEach(Client::end);
            peers.clear();
            timer.shutdownNow();
        }

        boolean running() {
            return links.transport(id) == this;
        }
    }

    /** The Java platform object behind a pointer, or null once it is closing or gone. */
    private static MdnsPlatformRust platform(long cptr) {
        return (MdnsPlatformRust) Directors.target(cptr);
    }

    /** The running client transport of a platform object, or null once removed or dropped. */
    private static Client client(long cptr) {
        Client client = CLIENTS.get(cptr);
        return client != null && client.running() ? client : null;
    }

    /** A short stable hash of the app name: the CRC-32 of its UTF-8 bytes in hex. */
    static String appHash(String appName) {
        CRC32 crc = new CRC32();
        crc.update(appName.getBytes(StandardCharsets.UTF_8));
        return String.format("%08x", crc.getValue());
    }

    private static void report(Instance instance, int condition) {
        instance.reportCondition(ConditionSource.CONDITION_SOURCE_MDNS.swigValue(), condition);
    }

    // Advertiser

    /** Advertises the instance's announce and TCP server port; without a server there is nothing to advertise. */
    public static void MdnsPlatformRust_addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, long handle) {
        Instance instance = Instance.of(handle);
        Tcp.Server server = instance == null ? null : Links.of(instance).find(Tcp.Server.class);
        MdnsPlatformRust target = platform(cptr);
        if (server == null || target == null) {
            Instance.ditto_log(Constants.C_LOG_LEVEL_ERROR_get(), "mDNS: no TCP server to advertise");
            return;
        }
        ADVERTISERS.put(cptr, instance);
        dittoffiJNI.SwigDirector_MdnsPlatformRust_startAdvertising(target, Links.announce(instance.siteID),
            appHash(instance.appName), server.socket.getLocalPort());
    }

    public static void MdnsPlatformRust_dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform) {
        ADVERTISERS.remove(cptr);
    }

    /** Withdraws the instance's service; harmless when none is advertised. */
    public static void ditto_remove_mdns_advertiser(long handle) {
        Instance instance = Instance.of(handle);
        for (Map.Entry<Long, Instance> advertiser : ADVERTISERS.entrySet()) {
            if (advertiser.getValue() != instance) continue;
            MdnsPlatformRust target = platform(advertiser.getKey());
            if (target != null) dittoffiJNI.SwigDirector_MdnsPlatformRust_stopAdvertising(target);
            ADVERTISERS.remove(advertiser.getKey());
        }
    }

    public static void MdnsPlatformRust_advertisingStateChangedSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, int state, int condition) {
        Instance instance = ADVERTISERS.get(cptr);
        if (instance != null) report(instance, condition);
    }

    // Client

    /** Opens the client transport and starts the browse, which needs the advertiser's service name. */
    public static long MdnsPlatformRust_addMdnsClientTransportSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, long handle) {
        Instance instance = Instance.of(handle);
        if (instance == null) return 0;
        Links links = Links.of(instance);
        Client client = new Client(links, cptr);
        Client old = CLIENTS.put(cptr, client);
        if (old != null) old.links.close(old);
        long id = links.open(client);
        MdnsPlatformRust target = platform(cptr);
        if (target != null && ADVERTISERS.containsKey(cptr)) dittoffiJNI.SwigDirector_MdnsPlatformRust_startSearching(target);
        return id;
    }

    public static void MdnsPlatformRust_dropMdnsClientTransportSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform) {
        Client client = CLIENTS.remove(cptr);
        if (client != null) client.links.close(client);
    }

    public static void MdnsPlatformRust_scanningStateChangedSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, int state, int condition) {
        Client client = client(cptr);
        if (client != null) report(client.links.instance, condition);
    }

    public static void MdnsPlatformRust_peerAppearedSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, String announce) {
        Client client = client(cptr);
        if (client != null) client.appeared(announce);
    }

    public static void MdnsPlatformRust_peerDisappearedSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, String announce) {
        Client client = client(cptr);
        if (client != null) client.disappeared(announce);
    }

    public static void MdnsPlatformRust_serviceDidResolveSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, String announce, String host, int port) {
        Client client = client(cptr);
        if (client != null) client.resolved(announce, host, port);
    }

    public static void MdnsPlatformRust_serviceDidNotResolveSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, String announce) {
        Client client = client(cptr);
        if (client != null) client.notResolved(announce);
    }
}
