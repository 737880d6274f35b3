/*
 * Bridges a native mDNS interface to Android: advertising registers a named service with
 * NsdManager, while browsing finds peers whose service names share the app prefix, and resolve
 * plus A/AAAA record queries turn a found peer into an address reported through the inherited
 * callbacks. The isAdvertising and isSearching flags record what the caller asked for; the do*
 * methods do the work, and failures schedule retries on the main looper ten seconds later that
 * recheck those flags before acting. setContext must run before any other call, since it supplies
 * the context, the multicast lock, the WiFi receiver and the dnssd instance. serviceInfo carries
 * browse results forward to resolveService, and addressQueries lets a stopped search end queries
 * still waiting for an answer.
 */
package live.ditto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import live.ditto.swig.ffi.MdnsPlatformRust;
import live.ditto.swig.ffi.OnlineState;
import live.ditto.swig.ffi.TransportCondition;

/**
 * This class implements the platform interface method for mDNS.
 * <p>
 * Services are advertised through the android NsdManager, while browsing,
 * resolving and address queries go through the dnssd library.
 * <p>
 * In order to send and receive multicast traffic over WiFi, the app holds a
 * MulticastLock while it is advertising or searching. This class acquires and
 * releases that lock internally.
 */
public class MdnsPlatform extends MdnsPlatformRust {

    /**
     * Browse result fields kept per peer so a later resolveService call can start the resolve with
     * exactly the arguments dnssd reported.
     */
    class ResolveParameters {
        int flags;
        int ifIndex;
        String serviceName;
        String regType;
        String domain;
    }

    private Context context;
    /**
     * Set only by startAdvertising; browse filtering and the announce extraction in every callback
     * rely on it.
     */
    private String prefix;
    private String announce;
    private int localPort;
    private DNSSD dnssd;
    /**
     * Used both as the registered name and to recognise this device's own service while browsing.
     */
    private String getServiceName() { return prefix + announce; }

    private static final String TAG = "MdnsPlatform";
    /**
     * Shared by registration and browsing, so only peers registered under this same type are seen.
     */
    private static final String SERVICE_TYPE = "_http-alt._tcp";
    private WifiStateChangeReceiver wifiStateChangeReceiver;
    private DNSSDService browseService;

    // Used when DNSSD will call back for resolution details
    private ConcurrentHashMap<String, ResolveParameters> serviceInfo = new ConcurrentHashMap<>();
    // Address queries still running, so that stopping the search also stops them
    private final Set<DNSSDService> addressQueries = ConcurrentHashMap.newKeySet();

    /**
     * Non-null while a registration exists or is pending; cleared on failure or unregistration,
     * and the retry runnables use it as their gate.
     */
    private NsdManager.RegistrationListener registrationListener;
    private NsdServiceInfo nsi;
    private boolean isAdvertising = false;
    private boolean isSearching = false;
    /**
     * Watchdog token: the Date object of the registration attempt still awaiting a callback, or
     * null once one has answered.
     */
    private Date attemptedToAdvertise = null;

    /**
     * Reference counted: advertising and searching each take one reference, and multicast stays
     * enabled until both have released theirs.
     */
    WifiManager.MulticastLock multicastLock = null;

    /**
     * Creates the multicast lock only on the first call, then registers the WiFi receiver and
     * builds the dnssd instance used by browse, resolve and query.
     */
    public void setContext(Context context) {
        this.context = context;
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null && multicastLock == null) {
            multicastLock = wm.createMulticastLock("DittoKit");
            multicastLock.setReferenceCounted(true);
        }
        IntentFilter filters = new IntentFilter();
        filters.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        wifiStateChangeReceiver = new WifiStateChangeReceiver();
        // The receiver restarts browsing when WiFi comes back, since an active browse does not
        // survive the change.
        context.registerReceiver(wifiStateChangeReceiver, filters);
        dnssd =  new DNSSDBindable(context);
    }

    /**
     * The receiver field is nulled after unregistering so a second close does not unregister it
     * again.
     */
    @Override
    public void close() {
        dropMdnsClientTransport();
        dropMdnsServerAdvertiser();
        if (wifiStateChangeReceiver != null) {
            context.unregisterReceiver(wifiStateChangeReceiver);
            wifiStateChangeReceiver = null;
        }
    }

    /**
     * Repeated calls while already advertising are ignored, including ones with a new announce or
     * port; those take effect only after stopAdvertising and a fresh start.
     */
    @Override
    public void startAdvertising(String announce, String hashedAppName, int port) {
        if (isAdvertising) {
            return;
        }

        isAdvertising = true;
        acquireMulticast();

        this.announce = announce;
        // For example hashedAppName "abc" and announce "peer1" give prefix "dittoabc_" and the
        // service name "dittoabc_peer1".
        this.prefix = "ditto" + hashedAppName + "_";
        this.localPort = port;

        doStartAdvertising();
    }

    /**
     * Each attempt, first or retried, builds a fresh NsdServiceInfo and listener, arms a ten
     * second watchdog, then asks NsdManager to register.
     */
    private void doStartAdvertising() {
        nsi = new NsdServiceInfo();
        nsi.setServiceName(getServiceName());
        nsi.setServiceType(SERVICE_TYPE);
        nsi.setPort(localPort);
        // The same Date object is stored as the token and handed to the watchdog, which is what
        // its identity check compares.
        Date now = new Date();
        attemptedToAdvertise = now;

        // Retries the registration if no callback arrived for this attempt in time
        class StartWatchdog implements Runnable {
            Date startTime;

            StartWatchdog(Date time) {
                startTime = time;
            }

            @Override
            public void run() {
                // Compared by identity, not equals, so the watchdog fires only if this exact
                // attempt is still pending. A callback that cleared the token, or a newer attempt
                // that replaced it, disarms this one even if both dates hold the same millisecond.
                // A stop since this attempt began also disarms it, so a stopped service stays
                // unregistered.
                if (isAdvertising && attemptedToAdvertise == startTime) {
                    DittoLog.w(TAG, "Watchdog fired in doStartAdvertising; retrying");
                    doStopAdvertising();
                    doStartAdvertising();
                }
            }
        }

        // Posted to the main looper, so the watchdog and any retry it starts run on the main
        // thread.
        new Handler(context.getMainLooper()).postDelayed(new StartWatchdog(now), 10_000);

        registrationListener = new NsdManager.RegistrationListener() {
            @Override
            public void onRegistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
                advertisingStateChanged(OnlineState.ONLINE_STATE_OFFLINE, TransportCondition.TRANSPORT_CONDITION_MDNS_FAILURE);

                // NsdManager called back but it never got the registration up. Nul out the registration listener and retry
                registrationListener = null;
                attemptedToAdvertise = null;
                // The listener was nulled above so this retry can tell that no newer attempt has
                // started; it also does nothing if advertising was stopped meanwhile.
                new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdvertising && registrationListener == null) {
                            doStartAdvertising();
                        }
                    }
                }, 10_000);
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
                // Reported online because the service is still registered after the failed
                // removal.
                advertisingStateChanged(OnlineState.ONLINE_STATE_ONLINE, TransportCondition.TRANSPORT_CONDITION_MDNS_FAILURE);

                // Unregistration failed: try again later if still not advertising
                new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Retries only while advertising stays off and the listener has not been
                        // cleared by onServiceUnregistered.
                        if (!isAdvertising && registrationListener != null) {
                            doStopAdvertising();
                        }
                    }
                }, 10_000);
            }

            @Override
            public void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
                advertisingStateChanged(OnlineState.ONLINE_STATE_ONLINE, TransportCondition.TRANSPORT_CONDITION_OK);
                //We got a service registered, so clear out the watchdog guard.
                attemptedToAdvertise = null;
            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo nsdServiceInfo) {
                advertisingStateChanged(OnlineState.ONLINE_STATE_OFFLINE, TransportCondition.TRANSPORT_CONDITION_OK);
                DittoLog.d(TAG, "Service unregistered");
                // With the listener gone, doStopAdvertising has nothing to unregister and the
                // failure retry above stands down.
                registrationListener = null;
            }
        };

        NsdManager manager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        manager.registerService(nsi, NsdManager.PROTOCOL_DNS_SD, registrationListener);
    }

    /**
     * The flag is cleared first so a pending watchdog or retry runnable sees it and does nothing.
     */
    @Override
    public void stopAdvertising() {
        if (isAdvertising) {
            isAdvertising = false;
            releaseMulticast();
            doStopAdvertising();
        }
    }

    private void doStopAdvertising() {
        if (null != registrationListener) {
            NsdManager manager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
            manager.unregisterService(registrationListener);
        }
    }

    /**
     * Like advertising, one multicast reference is taken per start and released by stopSearching.
     */
    @Override
    public void startSearching() {
        if (isSearching) {
            return;
        }

        isSearching = true;
        acquireMulticast();
        doStartSearching();
    }

    private void doStartSearching() {
        // Keeps a retry or WiFi restart from opening a second browse while one is active.
        if (browseService != null) {
            return;
        }

        try {
            browseService = dnssd.browse(SERVICE_TYPE, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService browser, int flags, int ifIndex,
                                         String serviceName, String regType, String domain) {
                    DittoLog.d(TAG, "mDNS saw service " + serviceName);
                    // Services of other apps are dropped: with prefix "dittoabc_", "dittoxyz_p" is
                    // ignored and "dittoabc_peer1" passes.
                    if (serviceName == null || !serviceName.startsWith(prefix)) {
                        return;
                    }

                    //If we're seeing our own service, don't attempt resolution.
                    if (serviceName.equals(getServiceName())) {
                        return;
                    }

                    ResolveParameters params = new ResolveParameters();
                    params.flags = flags;
                    params.ifIndex = ifIndex;
                    params.serviceName = serviceName;
                    params.regType = regType;
                    params.domain = domain;

                    // The announce is the name minus the prefix, "dittoabc_peer1" giving "peer1";
                    // a later sighting of the same peer overwrites its stored parameters.
                    String announce = serviceName.substring(prefix.length());
                    serviceInfo.put(announce, params);
                    // Only reports the peer; resolution waits until resolveService is called with
                    // this announce.
                    peerAppeared(announce);
                }

                @Override
                public void serviceLost(DNSSDService browser, int flags, int ifIndex,
                                        String serviceName, String regType, String domain) {
                    DittoLog.i(TAG, "mDNS lost service " + serviceName);

                    if (serviceName.startsWith(prefix)) {
                        String announce = serviceName.substring(prefix.length());
                        peerDisappeared(announce);
                    }
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    DittoLog.e(TAG, "mDNS browse error: " + errorCode);
                    browseFailed();
                }

            });
        } catch (DNSSDException ex) {
            DittoLog.e(TAG, "mDNS browse exception", ex);
            browseFailed();
            return;
        }

        // Reported online only once the browse call has returned without an exception.
        scanningStateChanged(OnlineState.ONLINE_STATE_ONLINE, TransportCondition.TRANSPORT_CONDITION_OK);
    }

    /**
     * An announce never seen, or cleared by a stopped search, is ignored with no callback.
     */
    @Override
    public void resolveService(String announce) {
        ResolveParameters p = serviceInfo.get(announce);
        if (p != null) {
            doResolve(p.flags, p.ifIndex, p.serviceName, p.regType, p.domain);
        }
    }

    /**
     * Nulling browseService lets the guard in doStartSearching allow a new browse; the retry runs
     * only if searching is still wanted and nothing has restarted it.
     */
    private void browseFailed() {
        scanningStateChanged(OnlineState.ONLINE_STATE_OFFLINE, TransportCondition.TRANSPORT_CONDITION_MDNS_FAILURE);
        browseService = null;

        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSearching && browseService == null) {
                    doStartSearching();
                }
            }
        }, 10_000);
    }

    /**
     * Asynchronous: success chains into doQuery with the resolved host and port; a listener
     * failure is only logged, while an exception from the call reports the peer as unresolved.
     */
    private void doResolve(int flags, int ifIndex, String serviceName, String regType, String domain) {
        try {
            dnssd.resolve(flags, ifIndex, serviceName, regType, domain,
                new ResolveListener() {
                    @Override
                    public void serviceResolved(DNSSDService resolver, int flags, int ifIndex,
                                                String fullName, String hostName, int port,
                                                Map<String, String> txtRecord) {
                    // The resolve has answered, so it is stopped before the address queries start.
                    resolver.stop();
                    doQuery(serviceName, ifIndex, hostName, port);
                    }

                    @Override
                    public void operationFailed(DNSSDService service, int errorCode) {
                        DittoLog.d(TAG, "mDNS resolve failed: " + errorCode);
                    }
                });
        } catch(DNSSDException ex) {
            // The announce is recovered the same way as in serviceFound, by stripping the prefix.
            String announce = serviceName.substring(prefix.length());
            serviceDidNotResolve(announce);
            DittoLog.d(TAG, "mDNS resolve exception", ex);
        }
    }

    /**
     * Starts A and AAAA queries for the host on the interface it was seen on; the first usable
     * address reported ends both.
     */
    private void doQuery(final String serviceName, final int ifIndex, final String hostName, final int port) {
        // This peer's A and AAAA queries, both stopped once either reports an address.
        final DNSSDService[] peerQueries = new DNSSDService[2];
        try {
            QueryListener queryListener = new QueryListener() {
                @Override
                public void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName,
                                          int rrtype, int rrclass, byte[] rdata, int ttl) {
                    try {

                        String strAddress = null;
                        // An A answer carries 4 bytes and an AAAA answer 16, giving an
                        // Inet4Address or Inet6Address; any other length throws and is caught
                        // below.
                        InetAddress address = InetAddress.getByAddress(rdata);
                        if (address instanceof Inet4Address) {
                            strAddress = address.getHostAddress();
                            DittoLog.d(TAG, "mDNS service " + serviceName + " resolved to IPv4 " + strAddress);
                        } else if (address instanceof Inet6Address) {
                            if (address.isLinkLocalAddress()) {
                                // Link-local IPv6 addresses are not used
                            } else {
                                // Brackets are the usual form for an IPv6 literal used as the host
                                // in a host:port address.
                                strAddress = "[" + address.getHostAddress() + "]";
                                DittoLog.d(TAG, "mDNS service " + serviceName + " resolved to IPv6 " + strAddress);
                            }
                        }

                        if (strAddress != null) {
                            // Stop the queries once an address has been resolved.
                            if (serviceName.startsWith(prefix)) {
                                // The A and AAAA queries share this listener, so the other one is
                                // stopped too and no second address is reported for the same peer.
                                for (DNSSDService peerQuery : peerQueries) {
                                    // A slot can still be null if the A query answers before the
                                    // AAAA query is created; stopAddressQuery ignores null.
                                    stopAddressQuery(peerQuery);
                                }
                                String announce = serviceName.substring(prefix.length());
                                serviceDidResolve(announce, strAddress, port);
                            }
                        }
                    } catch (Exception e) {
                        // A malformed answer is only logged, and the queries keep running for a
                        // later answer.
                        DittoLog.d(TAG, "Exception processing mDNS query response", e);
                    }
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    // A failure of either query reports the peer as unresolved.
                    String announce = serviceName.substring(prefix.length());
                    serviceDidNotResolve(announce);
                    DittoLog.d(TAG, "Resolved failed for service " + serviceName);
                }
            };

            // Standard DNS codes: record type A is 1, AAAA is 28 and class IN is 1.
            int DNS_RR_TYPE_A = 1;
            int DNS_RR_TYPE_AAAA = 28;
            int DNS_RR_CLASS_INET =  1;
            peerQueries[0] = dnssd.queryRecord(0, ifIndex, hostName, DNS_RR_TYPE_A,
                DNS_RR_CLASS_INET, true, queryListener);
            peerQueries[1] = dnssd.queryRecord(0, ifIndex, hostName, DNS_RR_TYPE_AAAA,
                DNS_RR_CLASS_INET, true, queryListener);
            // Tracked so doStopSearching can stop queries that never reported a usable address.
            addressQueries.addAll(Arrays.asList(peerQueries));
        } catch(DNSSDException ex) {
            DittoLog.d(TAG, "Error setting up mDNS query", ex);
        }
    }

    /**
     * Clearing the flag before doStopSearching makes it report the scanning state as offline.
     */
    @Override
    public void stopSearching() {
        if (isSearching) {
            isSearching = false;
            releaseMulticast();
            doStopSearching(TransportCondition.TRANSPORT_CONDITION_OK);
        }
    }

    /**
     * Also used by the WiFi receiver while searching stays on; the reported state then remains
     * online with the given condition.
     */
    private void doStopSearching(TransportCondition cause) {
        if (browseService != null) {
            DittoLog.d(TAG, "mDNS stopping search");
            browseService.stop();
            browseService = null;
        }
        // After this, resolveService does nothing for earlier peers until the browse finds them
        // again.
        serviceInfo.clear();
        // Queries that never reported an address (a peer with only link-local ones) end here.
        for (DNSSDService addressQuery : addressQueries) {
            stopAddressQuery(addressQuery);
        }
        scanningStateChanged((isSearching ? OnlineState.ONLINE_STATE_ONLINE :
            OnlineState.ONLINE_STATE_OFFLINE), cause);
    }

    /**
     * remove succeeds only once per query, so a query is stopped at most once even when both its
     * answer handler and a stopped search reach it.
     */
    private void stopAddressQuery(DNSSDService query) {
        if (query != null && addressQueries.remove(query)) {
            query.stop();
        }
    }

    private void acquireMulticast() {
        if (multicastLock != null) {
            multicastLock.acquire();
        }
    }

    private void releaseMulticast() {
        if (multicastLock != null) {
            multicastLock.release();
        }
    }

    /**
     * Registered in setContext for WiFi state changes only.
     */
    class WifiStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which never matches the enabled state.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);

            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction()) &&
                wifiState == WifiManager.WIFI_STATE_ENABLED) {
                DittoLog.d(TAG, "WiFi state enabled");
                // Restart the browse once WiFi has been enabled again.
                if (isSearching) {
                    // Stopping while isSearching is still true keeps the reported state online,
                    // with the temporarily unavailable condition.
                    doStopSearching(TransportCondition.TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE);
                    new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If a browse already exists by then, the guard in doStartSearching
                            // makes this a no-op.
                            doStartSearching();
                        }
                    }, 100);
                }
            }
        }
    }
}
