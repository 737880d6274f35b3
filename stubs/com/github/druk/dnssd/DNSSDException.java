/*
 * Stand-in for the dnssd library (com.github.druk.dnssd), which no registry serves: only the
 * members that MdnsPlatform calls.
 */
package com.github.druk.dnssd;

public class DNSSDException extends Exception {
    public DNSSDException(String message) {
        super(message);
    }
}
