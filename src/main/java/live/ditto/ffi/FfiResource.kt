package live.ditto.ffi

import java.util.Collections
import java.util.IdentityHashMap
import live.ditto.swig.ffi.Retainable

/**
 * Keeps platform objects that native code reaches through weak director references alive between
 * a transport's start and its stop: each retained object is held strongly here and retained on the
 * native side until it is released.
 */
internal object FfiResource {
    private val held: MutableSet<Retainable> = Collections.newSetFromMap(IdentityHashMap())

    fun retain(resource: Retainable) {
        val added = synchronized(held) { held.add(resource) }
        if (added) resource.retain()
    }

    fun release(resource: Retainable) {
        val removed = synchronized(held) { held.remove(resource) }
        if (removed) resource.release()
    }
}
