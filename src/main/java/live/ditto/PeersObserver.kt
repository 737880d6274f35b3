package live.ditto

import java.io.Closeable

/**
 * Object that observes the set of peers currently in range of a ditto instance.
 *
 * Held as long as the observer wishes to continue receiving updates on the set of peers in range.
 */
class PeersObserver internal constructor(
    internal val handler: ((List<RemotePeer>) -> Unit),
    private val manager: PresenceManager
) : Closeable {
    /**
     * Removes by identity, so other observers sharing the same handler keep receiving updates.
     */
    override fun close() {
        manager.removeObserver(this)
    }
}
