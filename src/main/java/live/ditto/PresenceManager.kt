/*
 * Receives presence JSON from the native layer, parses it into a RemotePeer list and passes each
 * parsed list to every registered observer. observePeers adds an observer and then asynchronously
 * requests an update, and closing a PeersObserver removes it. The observer list is replaced rather
 * than mutated, always under this manager's lock.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import live.ditto.swig.ffi.PresenceRust

class PresenceManager() : PresenceRust() {
    private var observers: List<PeersObserver> = listOf<PeersObserver>()
    private val objectMapper: ObjectMapper by lazy { jacksonObjectMapper() }

    override fun presenceV1Callback(json: String?) {
        // A null payload, or one that fails to parse, notifies no observer.
        json?.let {
            parseJson(it)?.let { peers ->
                synchronized(this) {
                    observers.forEach { o -> o.handler(peers) }
                }
            }
        }
    }

    override fun close() {
        super.close()

        DittoLog.d("DittoKit", "Presence callback disconnected")
    }

    fun removeObserver(target: PeersObserver) {
        synchronized(this) {
            // Identity comparison removes only this instance, even if another observer wraps the
            // same handler.
            observers = observers.filter { it !== target }
        }
    }

    fun observePeers(handler: ((List<RemotePeer>) -> Unit)): PeersObserver {
        val obs = PeersObserver(handler, this)
        synchronized(this) {
            observers += obs
        }

        // The observer is added before the update is requested, so presence delivered afterwards
        // finds it in the list.
        DoAsync {
            requestUpdate()
        }

        return obs
    }

    private fun parseJson(json: String): List<RemotePeer>? {
        return try {
            objectMapper.readValue<List<RemotePeer>>(json)
        } catch (e: Exception) {
            DittoLog.e("DittoKit", "Unable to parse presence data: $e")
            null
        }
    }
}
