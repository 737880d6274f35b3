/*
 * Runnable that, when run, reports scanning as online but blocked by a missing central permission.
 */
package live.ditto

import live.ditto.swig.ffi.OnlineState
import live.ditto.swig.ffi.TransportCondition

internal class ScanFailedRunnable(private val callback: ScanCallbackAdapter) : Runnable {
    override fun run() {
        callback.platform.scanningStateChanged(
            OnlineState.ONLINE_STATE_ONLINE,
            TransportCondition.TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION
        )
    }
}
