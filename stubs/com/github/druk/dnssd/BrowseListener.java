/*
 * Stand-in for the dnssd library (com.github.druk.dnssd), which no registry serves: only the
 * members that MdnsPlatform calls.
 */
package com.github.druk.dnssd;

public interface BrowseListener extends BaseListener {
    void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);

    void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);
}
