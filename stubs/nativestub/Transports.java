/*
 * Stand-in for the native library (libditto), which can't be had: the sync transports'
 * bookkeeping. Replicating documents between peers is not rebuilt.
 */
package nativestub;

public final class Transports {
    private Transports() {
    }

    /** Withdraws the instance's mDNS advertiser; harmless when none runs. */
    public static void ditto_remove_mdns_advertiser(long handle) {
    }

    /** Stops the instance's TCP server; harmless when none runs. */
    public static int ditto_stop_tcp_server(long handle) {
        return 0;
    }
}
