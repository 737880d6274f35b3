/*
 * Stand-in for the native library (libditto), which can't be had: TCP links over real sockets. A
 * server accepts connections, a dialer connects to host:port and reconnects while it runs. On every
 * connection both ends send one hello (site ID and device name) and nothing else crosses: document
 * replication is not rebuilt. A wildcard bind listens on the address of the system property
 * nativestub.tcp.host, by default the loopback.
 */
package nativestub;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Tcp {
    static final String TYPE = "Tcp";
    private static final int HELLO_TIMEOUT_MS = 10_000;
    private static final int MAX_RETRY_MS = 2_000;

    private Tcp() {
    }

    /** host:port, the host possibly in brackets; a wildcard host is replaced by nativestub.tcp.host. */
    static InetSocketAddress address(String hostPort) throws IOException {
        int colon = hostPort.lastIndexOf(':');
        if (colon < 0) throw new IOException("No port in " + hostPort);
        String host = hostPort.substring(0, colon).replaceAll("^\\[|\\]$", "");
        InetAddress address = InetAddress.getByName(host);
        if (address.isAnyLocalAddress()) address = InetAddress.getByName(System.getProperty("nativestub.tcp.host", "127.0.0.1"));
        try {
            return new InetSocketAddress(address, Integer.parseInt(hostPort.substring(colon + 1)));
        } catch (IllegalArgumentException e) {
            throw new IOException("Bad port in " + hostPort, e);
        }
    }

    /**
     * Runs one connection of a link: the hellos cross, the link is CONNECTED with the remote site ID
     * and device name, and this returns when the remote end or a stop closes the socket.
     */
    static void session(Links.Link link, Socket socket) {
        Links links = link.transport.links;
        try {
            socket.setSoTimeout(HELLO_TIMEOUT_MS);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeLong(links.instance.siteID);
            out.writeUTF(links.instance.deviceName);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            long remoteSiteID = in.readLong();
            String remoteName = in.readUTF();
            links.update(link, Links.State.CONNECTED, remoteSiteID, remoteName);
            socket.setSoTimeout(0);
            while (in.read() >= 0) {
                // Nothing else crosses; this waits for the end of the connection.
            }
        } catch (IOException e) {
            // The connection ended.
        } finally {
            closeQuietly(socket);
        }
    }

    static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
            // Already closed.
        }
    }

    /** The instance's TCP server: each accepted connection is a link until it ends. */
    static final class Server extends Links.Transport {
        final ServerSocket socket;
        private final Set<Socket> accepted = ConcurrentHashMap.newKeySet();
        private final Thread acceptor = Links.daemon(this::acceptLoop);

        Server(Links links, ServerSocket socket) {
            super(links, TYPE);
            this.socket = socket;
        }

        /** Starts accepting; called once the server is open in the table. */
        void start() {
            acceptor.start();
        }

        String listenAddress() {
            InetAddress address = socket.getInetAddress();
            String host = address.getHostAddress();
            return (address instanceof java.net.Inet6Address ? "[" + host + "]" : host) + ":" + socket.getLocalPort();
        }

        private void acceptLoop() {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    accepted.add(connection);
                    Links.daemon(() -> serve(connection)).start();
                } catch (IOException e) {
                    // Closed by stop, or a failed accept: the loop condition decides.
                }
            }
        }

        private void serve(Socket connection) {
            Links.Link link = links.add(this, 0);
            if (socket.isClosed()) closeQuietly(connection);
            session(link, connection);
            accepted.remove(connection);
            links.remove(link);
        }

        /** Returns once the accept thread has ended: until it leaves accept(), the port may still take connections. */
        @Override
        void stop() {
            closeQuietly(socket);
            try {
                acceptor.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            accepted.forEach(Tcp::closeQuietly);
        }
    }

    /** Connects a link of the transport to host:port and reconnects while it runs. */
    static final class Dialer {
        private final Links.Transport transport;
        private final InetSocketAddress target;
        private volatile boolean stopped;
        private volatile Socket socket;
        private final Thread thread;

        Dialer(Links.Transport transport, InetSocketAddress target) {
            this.transport = transport;
            this.target = target;
            this.thread = Links.daemon(this::run);
            thread.start();
        }

        private void run() {
            Links links = transport.links;
            Links.Link link = links.add(transport, 0);
            int retryMs = 100;
            while (!stopped) {
                Socket attempt = new Socket();
                socket = attempt;
                try {
                    if (stopped) break;
                    attempt.connect(target, HELLO_TIMEOUT_MS);
                    retryMs = 100;
                    session(link, attempt);
                    if (!stopped) links.update(link, Links.State.DISCONNECTED, 0, null);
                } catch (IOException e) {
                    closeQuietly(attempt);
                }
                try {
                    Thread.sleep(retryMs);
                } catch (InterruptedException e) {
                    break;
                }
                retryMs = Math.min(retryMs * 2, MAX_RETRY_MS);
                if (!stopped) links.update(link, Links.State.CONNECTING, 0, null);
            }
            links.remove(link);
        }

        void stop() {
            stopped = true;
            closeQuietly(socket);
            thread.interrupt();
        }
    }
}
