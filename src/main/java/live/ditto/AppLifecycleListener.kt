/*
 * Forwards app lifecycle events to a weakly held DittoBluetoothManager, so the listener never
 * keeps it alive. On start it marks the manager as in the foreground and starts it. On stop it
 * marks it as in the background and stops it, but no more than once every 15 seconds.
 */
package live.ditto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

class AppLifecycleListener(manager: DittoBluetoothManager) : LifecycleObserver {
    val manager: WeakReference<DittoBluetoothManager>
    var lastRestartTime = System.currentTimeMillis()

    init {
        this.manager = WeakReference(manager)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        DittoLog.d("AppLifecycle", "To foreground")
        manager.get()?.inForeground = true
        manager.get()?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        DittoLog.d("AppLifecycle", "To background")
        manager.get()?.inForeground = false
        val now = System.currentTimeMillis()
        // lastRestartTime is set at construction and changes only here, so a stop event 10000 ms
        // after creation just clears inForeground.
        if (now - lastRestartTime > 15000) { // Limit restarts to once every 15 seconds.
            lastRestartTime = now
            manager.get()?.stop()
        }
    }
}
