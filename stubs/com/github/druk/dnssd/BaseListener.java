/*
 * Stand-in for the dnssd library (com.github.druk.dnssd), which no registry serves: only the
 * members that MdnsPlatform calls.
 */
package com.github.druk.dnssd;

public interface BaseListener {
    void operationFailed(DNSSDService service, int errorCode);
}
