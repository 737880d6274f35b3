/*
 * Stand-in for the native library (libditto), which can't be had: the mDNS transports, so far only
 * as far as DittoKit's start and stop need them. The client transport is opened in the connection
 * table (connection type "WiFi") and closed when removed or dropped; advertising, searching and
 * dialing resolved peers are not done yet.
 */
package nativestub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import live.ditto.swig.ffi.MdnsPlatformRust;

public final class Mdns {
    static final String TYPE = "WiFi";
    /** The client transport each platform object added, by the platform's pointer. */
    private static final Map<Long, Links.Transport> CLIENTS = new ConcurrentHashMap<>();

    private Mdns() {
    }

    public static long MdnsPlatformRust_addMdnsClientTransportSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, long handle) {
        Instance instance = Instance.of(handle);
        if (instance == null) return 0;
        Links links = Links.of(instance);
        Links.Transport transport = new Links.Transport(links, TYPE);
        Links.Transport old = CLIENTS.put(cptr, transport);
        if (old != null) old.links.close(old);
        return links.open(transport);
    }

    public static void MdnsPlatformRust_dropMdnsClientTransportSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform) {
        Links.Transport transport = CLIENTS.remove(cptr);
        if (transport != null) transport.links.close(transport);
    }

    /** Advertising is not done yet. */
    public static void MdnsPlatformRust_addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform, long handle) {
    }

    public static void MdnsPlatformRust_dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust platform) {
    }

    /** Withdraws the instance's mDNS advertiser; harmless when none runs. */
    public static void ditto_remove_mdns_advertiser(long handle) {
    }
}
