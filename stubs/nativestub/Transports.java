/*
 * Stand-in for the native library (libditto), which can't be had: the sync transports' natives.
 * The TCP server and static TCP clients run over real sockets (Tcp); every transport and its
 * connections are kept in the instance's connection table (Links), from which presence and
 * diagnostics are computed. Replicating documents between peers is not rebuilt.
 */
package nativestub;

import java.io.IOException;
import java.net.ServerSocket;
import live.ditto.swig.ffi.ConditionSource;
import live.ditto.swig.ffi.TransportCondition;

public final class Transports {
    private Transports() {
    }

    /** A static TCP client: one dialer to its address; its id is its handle. */
    static final class StaticClient extends Links.Transport {
        volatile Tcp.Dialer dialer;

        StaticClient(Links links) {
            super(links, Tcp.TYPE);
        }

        @Override
        void stop() {
            if (dialer != null) dialer.stop();
        }
    }

    /** Listens on bind ("host:port", null for a free port on the loopback); a second start does nothing. */
    public static int ditto_start_tcp_server(long handle, String bind) {
        Instance instance = Instance.of(handle);
        if (instance == null) return -1;
        Links links = Links.of(instance);
        if (links.find(Tcp.Server.class) != null) return 0;
        ServerSocket socket = null;
        try {
            socket = new ServerSocket();
            socket.bind(Tcp.address(bind == null ? "[::]:0" : bind));
        } catch (IOException | RuntimeException e) {
            Tcp.closeQuietly(socket);
            Instance.ditto_log(Constants.C_LOG_LEVEL_ERROR_get(), "TCP server on " + bind + " failed: " + e);
            instance.reportCondition(ConditionSource.CONDITION_SOURCE_TCP.swigValue(), TransportCondition.TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE.swigValue());
            return -1;
        }
        Tcp.Server server = new Tcp.Server(links, socket);
        links.open(server);
        server.start();
        instance.reportCondition(ConditionSource.CONDITION_SOURCE_TCP.swigValue(), TransportCondition.TRANSPORT_CONDITION_OK.swigValue());
        return 0;
    }

    /** Closes the server and its connections; harmless when none runs. */
    public static int ditto_stop_tcp_server(long handle) {
        Instance instance = Instance.of(handle);
        Tcp.Server server = instance == null ? null : Links.of(instance).find(Tcp.Server.class);
        if (server != null) server.links.close(server);
        return 0;
    }

    public static String ditto_tcp_server_listen_addr(long handle) {
        Instance instance = Instance.of(handle);
        Tcp.Server server = instance == null ? null : Links.of(instance).find(Tcp.Server.class);
        return server == null ? null : server.listenAddress();
    }

    /** Connects to "host:port" and reconnects while the handle lives; 0 only for a dead instance. */
    public static long ditto_add_static_tcp_client(long handle, String address) {
        Instance instance = Instance.of(handle);
        if (instance == null) return 0;
        Links links = Links.of(instance);
        StaticClient client = new StaticClient(links);
        long id = links.open(client);
        try {
            client.dialer = new Tcp.Dialer(client, Tcp.address(address));
        } catch (IOException | RuntimeException e) {
            Instance.ditto_log(Constants.C_LOG_LEVEL_ERROR_get(), "Static TCP client to " + address + " failed: " + e);
        }
        return id;
    }

    /** Disconnects the client and forgets it and its peer; a stale handle does nothing. */
    public static void static_tcp_client_free_handle(long client) {
        StaticClient transport = Handles.get(client, StaticClient.class);
        if (transport != null) transport.links.close(transport);
    }

    public static void ditto_transport_go_offline(long handle, long id) {
        Links.Transport transport = transport(handle, id);
        if (transport != null) transport.goOffline();
    }

    public static void ditto_remove_transport(long handle, long id) {
        Links.Transport transport = transport(handle, id);
        if (transport != null) transport.links.close(transport);
    }

    public static String ditto_transports_diagnostics(long handle) {
        Instance instance = Instance.of(handle);
        return instance == null ? "{\"transports\":[]}" : Links.of(instance).diagnosticsJson();
    }

    /** The instance's running transport with this id, or null. */
    private static Links.Transport transport(long handle, long id) {
        Instance instance = Instance.of(handle);
        return instance == null ? null : Links.of(instance).transport(id);
    }
}
