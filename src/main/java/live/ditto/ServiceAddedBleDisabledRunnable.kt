/*
 * Runnable that reports advertising as online but with Bluetooth disabled, through the platform of
 * the given server callback adapter.
 */
package live.ditto

import live.ditto.swig.ffi.OnlineState
import live.ditto.swig.ffi.TransportCondition

internal class ServiceAddedBleDisabledRunnable(
    private val callback: ServerCallbackAdapter
) : Runnable {
    override fun run() {
        callback.platform.advertisingStateChanged(
            OnlineState.ONLINE_STATE_ONLINE,
            TransportCondition.TRANSPORT_CONDITION_BLE_DISABLED
        )
    }
}
