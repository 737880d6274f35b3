/*
 * Stand-in for the dnssd library (com.github.druk.dnssd), which no registry serves: only the
 * members that MdnsPlatform calls.
 */
package com.github.druk.dnssd;

/** A running DNS-SD operation. */
public interface DNSSDService {
    void stop();
}
