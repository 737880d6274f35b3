/*
 * Stand-in for the dnssd library (com.github.druk.dnssd), which no registry serves: only the
 * members that MdnsPlatform calls.
 */
package com.github.druk.dnssd;

import android.content.Context;

/** DNS-SD bound to the platform's daemon. */
public class DNSSDBindable extends DNSSD {

    public DNSSDBindable(Context context) {
    }

    @Override
    public DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
        throw new DNSSDException("browse is not available");
    }

    @Override
    public DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType,
                                String domain, ResolveListener listener) throws DNSSDException {
        throw new DNSSDException("resolve is not available");
    }

    @Override
    public DNSSDService queryRecord(int flags, int ifIndex, String serviceName, int rrtype,
                                    int rrclass, boolean autoStop, QueryListener listener) throws DNSSDException {
        throw new DNSSDException("queryRecord is not available");
    }
}
