/*
 * Stand-in for the mDNS daemon behind the dnssd library and Android's NSD service, which the JVM
 * lacks: one jmdns responder per JVM, bound to this machine's loopback address (or to the local
 * address the system property dnssd.address names), that publishes, browses and resolves.
 */
package loopbackmdns;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.JmDNSImpl;

public final class LoopbackMdns {
    /** Publications and withdrawals, in order on one thread: a withdrawal waits for its goodbyes. */
    private static final ScheduledExecutorService PUBLISHER = Executors.newSingleThreadScheduledExecutor(LoopbackMdns::daemon);
    /** Goodbyes leave the records 1 s to live, but jmdns reaps them every 10 s: a withdrawal reaps them after this. */
    private static final long GOODBYE_REAP_MS = 1_100;
    /** Resolves, each blocking until the service's records arrive. */
    public static final ExecutorService RESOLVERS = Executors.newCachedThreadPool(LoopbackMdns::daemon);
    /** Addresses of the host names that resolves reported, by lower-case name. */
    private static final Map<String, InetAddress[]> HOSTS = new ConcurrentHashMap<>();
    private static JmDNS jmdns;

    private LoopbackMdns() {
    }

    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work, "loopback-mdns");
        thread.setDaemon(true);
        return thread;
    }

    /** The responder, created at first use. */
    public static synchronized JmDNS jmdns() throws IOException {
        if (jmdns == null) {
            InetAddress address = InetAddress.getByName(
                System.getProperty("dnssd.address", InetAddress.getLoopbackAddress().getHostAddress()));
            jmdns = JmDNS.create(address, "loopback-" + ProcessHandle.current().pid());
        }
        return jmdns;
    }

    /** Index of the network interface the responder is bound to, 0 if unknown. */
    public static int ifIndex() {
        try {
            NetworkInterface nif = NetworkInterface.getByInetAddress(jmdns().getInetAddress());
            return nif == null ? 0 : nif.getIndex();
        } catch (IOException e) {
            return 0;
        }
    }

    /** The fully qualified type of a registration type in a domain: "_x._tcp" + "local." gives "_x._tcp.local.". */
    public static String type(String regType, String domain) {
        return strip(regType) + "." + strip(domain) + ".";
    }

    private static String strip(String name) {
        return name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
    }

    /** Publishes a service; returns once jmdns has taken it, after any withdrawal asked for before. */
    public static void publish(ServiceInfo service) throws IOException {
        try {
            PUBLISHER.submit(() -> {
                jmdns().registerService(service);
                return null;
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw e.getCause() instanceof IOException io ? io : new IOException(e);
        }
    }

    /** Withdraws a published service in the background (jmdns sends goodbyes for about 2 s). */
    public static void withdraw(ServiceInfo service) {
        PUBLISHER.execute(() -> {
            jmdns.unregisterService(service);
            PUBLISHER.schedule(((JmDNSImpl) jmdns)::cleanCache, GOODBYE_REAP_MS, TimeUnit.MILLISECONDS);
        });
    }

    public static void rememberHost(String hostName, InetAddress[] addresses) {
        HOSTS.put(hostName.toLowerCase(Locale.ROOT), addresses);
    }

    public static InetAddress[] hostAddresses(String hostName) {
        return HOSTS.getOrDefault(hostName.toLowerCase(Locale.ROOT), new InetAddress[0]);
    }

    /** Runs a callback on the main looper. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
