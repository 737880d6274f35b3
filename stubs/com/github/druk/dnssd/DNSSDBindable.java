/*
 * Stand-in for the dnssd library (com.github.druk.dnssd), which no registry serves: only the
 * members that MdnsPlatform calls. The work goes to the JVM's loopback jmdns responder
 * (loopbackmdns.LoopbackMdns); callbacks arrive on the main looper until the operation stops.
 */
package com.github.druk.dnssd;

import android.content.Context;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSRecordType;

import loopbackmdns.LoopbackMdns;

/** DNS-SD bound to the platform's daemon. */
public class DNSSDBindable extends DNSSD {
    private static final int RR_TYPE_A = 1;
    private static final int RR_TYPE_AAAA = 28;
    private static final int RR_CLASS_IN = 1;
    /** RFC 6762's TTL for host address records, in seconds. */
    private static final int HOST_RECORD_TTL = 120;
    /** A resolve that gets no records in this time ends without a callback. */
    private static final long RESOLVE_TIMEOUT_MS = 10_000;

    public DNSSDBindable(Context context) {
    }

    @Override
    public DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
        JmDNS jmdns = responder();
        int ifIndex = LoopbackMdns.ifIndex();
        String type = LoopbackMdns.type(regType, "local.");
        Operation browse = new Operation();
        Set<String> reported = ConcurrentHashMap.newKeySet();
        ServiceListener events = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent event) {
                report(event, true);
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
                report(event, false);
            }

            /** Reports "_x._tcp.local." as dnssd does: registration type "_x._tcp." in domain "local.". */
            private void report(ServiceEvent event, boolean found) {
                if (!found) {
                    reported.remove(event.getName());
                } else if (!reported.add(event.getName())) {
                    return;
                }
                String fullType = event.getType();
                int end = fullType.indexOf('.', fullType.indexOf('.') + 1) + 1;
                String regType = fullType.substring(0, end);
                String domain = fullType.substring(end);
                browse.post(() -> {
                    if (found) {
                        listener.serviceFound(browse, 0, ifIndex, event.getName(), regType, domain);
                    } else {
                        listener.serviceLost(browse, 0, ifIndex, event.getName(), regType, domain);
                    }
                }, false);
            }

            @Override
            public void serviceResolved(ServiceEvent event) {
            }
        };
        browse.onStop = () -> jmdns.removeServiceListener(type, events);
        jmdns.addServiceListener(type, events);
        // jmdns replays only cached service records to a new listener, and reports only pointers that
        // arrive later: an instance whose pointer alone is cached yet is reported here.
        JmDNSImpl cached = (JmDNSImpl) jmdns;
        long now = System.currentTimeMillis();
        for (DNSEntry pointer : cached.getCache().getDNSEntryList(type, DNSRecordType.TYPE_PTR, DNSRecordClass.CLASS_IN)) {
            if (!pointer.isExpired(now)) {
                events.serviceAdded(((DNSRecord) pointer).getServiceEvent(cached));
            }
        }
        return browse;
    }

    @Override
    public DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType,
                                String domain, ResolveListener listener) throws DNSSDException {
        JmDNS jmdns = responder();
        Operation resolve = new Operation();
        Future<?> work = LoopbackMdns.RESOLVERS.submit(() -> {
            ServiceInfo info = jmdns.getServiceInfo(LoopbackMdns.type(regType, domain), serviceName, RESOLVE_TIMEOUT_MS);
            if (info == null) {
                resolve.stop();
                return;
            }
            LoopbackMdns.rememberHost(info.getServer(), info.getInetAddresses());
            Map<String, String> txt = new HashMap<>();
            for (String key : Collections.list(info.getPropertyNames())) {
                txt.put(key, info.getPropertyString(key));
            }
            resolve.post(() -> listener.serviceResolved(resolve, flags, ifIndex, info.getQualifiedName(),
                info.getServer(), info.getPort(), txt), true);
        });
        resolve.onStop = () -> work.cancel(true);
        return resolve;
    }

    /** Answers A and AAAA queries with the addresses that resolves reported for the host name. */
    @Override
    public DNSSDService queryRecord(int flags, int ifIndex, String hostName, int rrtype,
                                    int rrclass, boolean autoStop, QueryListener listener) throws DNSSDException {
        Operation query = new Operation();
        Class<?> family = rrtype == RR_TYPE_A ? Inet4Address.class : rrtype == RR_TYPE_AAAA ? Inet6Address.class : null;
        for (InetAddress address : LoopbackMdns.hostAddresses(hostName)) {
            if (rrclass == RR_CLASS_IN && family != null && family.isInstance(address)) {
                query.post(() -> listener.queryAnswered(query, 0, ifIndex, hostName, rrtype, rrclass,
                    address.getAddress(), HOST_RECORD_TTL), autoStop);
            }
        }
        return query;
    }

    private static JmDNS responder() throws DNSSDException {
        try {
            return LoopbackMdns.jmdns();
        } catch (IOException e) {
            throw new DNSSDException("mDNS responder unavailable: " + e.getMessage());
        }
    }

    /** A running operation: its callbacks reach the listener on the main looper until it stops. */
    private static final class Operation implements DNSSDService {
        private volatile boolean stopped;
        private volatile Runnable onStop = () -> { };

        /** Posts a callback; a last one stops the operation as it is delivered. */
        void post(Runnable callback, boolean last) {
            LoopbackMdns.post(() -> {
                if (!stopped) {
                    if (last) {
                        stop();
                    }
                    callback.run();
                }
            });
        }

        @Override
        public synchronized void stop() {
            if (!stopped) {
                stopped = true;
                onStop.run();
            }
        }
    }
}
