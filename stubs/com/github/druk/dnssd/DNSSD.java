/*
 * Stand-in for the dnssd library (com.github.druk.dnssd), which no registry serves: only the
 * members that MdnsPlatform calls.
 */
package com.github.druk.dnssd;

/** Entry point of DNS-SD operations: browse, resolve and record queries. */
public abstract class DNSSD {

    public abstract DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException;

    public abstract DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType,
                                         String domain, ResolveListener listener) throws DNSSDException;

    public abstract DNSSDService queryRecord(int flags, int ifIndex, String serviceName, int rrtype,
                                             int rrclass, boolean autoStop, QueryListener listener) throws DNSSDException;
}
