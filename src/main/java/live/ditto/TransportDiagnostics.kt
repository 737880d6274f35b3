/*
 * Wraps an array of Transport entries as one diagnostics value.
 */
package live.ditto

class TransportDiagnostics(
    val transports: Array<Transport>
)
