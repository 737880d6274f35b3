/*
 * Stand-in for the native library (libditto), which can't be had: an instance's connection table.
 * Every running transport (TCP server, static TCP client, mDNS client, BLE) is opened here and gets
 * an id; every connection it holds is a link with a connection type, the remote site ID and device
 * name (once known) and a state. Presence and diagnostics JSON are computed from the table, and
 * each change is reported to the instance's PresenceRust on one thread of the core.
 */
package nativestub;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Links implements Instance.PresenceSource {
    private static final ObjectMapper JSON = new ObjectMapper();

    enum State { CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED }

    /** A running transport; its links show in diagnostics under its connection type. */
    static class Transport {
        final Links links;
        final String type;
        long id;

        Transport(Links links, String type) {
            this.links = links;
            this.type = type;
        }

        /** What ditto_transport_go_offline does for this transport. */
        void goOffline() {
        }

        /** Stops what the transport runs; called once, when it is closed. */
        void stop() {
        }
    }

    /** One connection; the remote site ID is 0 until the hello or announce gave it. */
    static final class Link {
        final Transport transport;
        long remoteSiteID;
        String deviceName = "";
        State state = State.CONNECTING;

        Link(Transport transport) {
            this.transport = transport;
        }
    }

    final Instance instance;
    private final Map<Long, Transport> transports = new LinkedHashMap<>();
    private final List<Link> links = new ArrayList<>();
    private final ExecutorService reporter = Executors.newSingleThreadExecutor(Links::daemon);
    private String reported = "[]";

    private Links(Instance instance) {
        this.instance = instance;
        instance.onFree(this::free);
    }

    /** The table of a live instance, made on first use and registered as its presence source. */
    static Links of(Instance instance) {
        return (Links) instance.part(Instance.PresenceSource.class, Links::new);
    }

    static Thread daemon(Runnable body) {
        Thread thread = new Thread(body, "ditto-transports");
        thread.setDaemon(true);
        return thread;
    }

    /** Registers a running transport and returns its id. */
    long open(Transport transport) {
        long id = Handles.put(transport);
        synchronized (this) {
            transport.id = id;
            transports.put(id, transport);
        }
        return id;
    }

    /** The running transport with this id, or null for an unknown or closed one. */
    synchronized Transport transport(long id) {
        return transports.get(id);
    }

    /** The first running transport of this class, or null. */
    synchronized <T extends Transport> T find(Class<T> type) {
        for (Transport transport : transports.values()) {
            if (type.isInstance(transport)) return type.cast(transport);
        }
        return null;
    }

    /** Stops the transport and drops its links; closing twice is harmless. */
    void close(Transport transport) {
        synchronized (this) {
            if (transports.remove(transport.id) == null) return;
            links.removeIf(link -> link.transport == transport);
        }
        Handles.free(transport.id);
        transport.stop();
        changed();
    }

    /** Adds a link of the transport in the CONNECTING state; remoteSiteID is 0 when unknown. */
    Link add(Transport transport, long remoteSiteID) {
        Link link = new Link(transport);
        link.remoteSiteID = remoteSiteID;
        synchronized (this) {
            if (transports.containsKey(transport.id)) links.add(link);
        }
        changed();
        return link;
    }

    /** Moves a link to a state; a non-null deviceName and a non-zero site ID are taken too. */
    void update(Link link, State state, long remoteSiteID, String deviceName) {
        synchronized (this) {
            link.state = state;
            if (remoteSiteID != 0) link.remoteSiteID = remoteSiteID;
            if (deviceName != null) link.deviceName = deviceName;
        }
        changed();
    }

    void remove(Link link) {
        synchronized (this) {
            links.remove(link);
        }
        changed();
    }

    /** Connected peers, one entry per remote site ID with the types of its connections. */
    @Override
    public synchronized String presenceJson() {
        Map<Long, Map<String, Object>> peers = new LinkedHashMap<>();
        for (Link link : links) {
            if (link.state != State.CONNECTED || link.remoteSiteID == 0) continue;
            Map<String, Object> peer = peers.computeIfAbsent(link.remoteSiteID, k -> new LinkedHashMap<>());
            peer.put("device_name", link.deviceName);
            @SuppressWarnings("unchecked")
            Set<String> types = (Set<String>) peer.computeIfAbsent("connections", k -> new LinkedHashSet<String>());
            types.add(link.transport.type);
        }
        return json(new ArrayList<>(peers.values()));
    }

    /** One entry per connection type of the running transports, with the remote site IDs by state. */
    synchronized String diagnosticsJson() {
        Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
        for (Transport transport : transports.values()) {
            byType.computeIfAbsent(transport.type, type -> {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("connection_type", type);
                for (State state : State.values()) entry.put(state.name().toLowerCase(), new LinkedHashSet<Long>());
                return entry;
            });
        }
        for (Link link : links) {
            if (link.remoteSiteID == 0) continue;
            @SuppressWarnings("unchecked")
            Set<Long> ids = (Set<Long>) byType.get(link.transport.type).get(link.state.name().toLowerCase());
            ids.add(link.remoteSiteID);
        }
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("transports", new ArrayList<>(byType.values()));
        return json(all);
    }

    /** The announce string peers advertise: the site ID in base 36. */
    static String announce(long siteID) {
        return Long.toUnsignedString(siteID, 36);
    }

    /** The site ID an announce carries, or 0 when it is not one. */
    static long siteID(String announce) {
        try {
            return Long.parseUnsignedLong(announce, 36);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Reports presence on the reporter thread when it differs from what was last reported. */
    private void changed() {
        try {
            reporter.execute(() -> {
                String now = presenceJson();
                if (now.equals(reported)) return;
                reported = now;
                instance.reportPresence();
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // The instance is freed: nothing is reported any more.
        }
    }

    private void free() {
        List<Transport> running;
        synchronized (this) {
            running = new ArrayList<>(transports.values());
        }
        running.forEach(this::close);
        reporter.shutdownNow();
    }

    private static String json(Object value) {
        try {
            return JSON.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
