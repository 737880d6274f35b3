/*
 * Runnable that reports advertising as online but with no BLE hardware, through the platform of
 * the given server callback adapter.
 */
package live.ditto

import live.ditto.swig.ffi.OnlineState
import live.ditto.swig.ffi.TransportCondition

internal class ServiceAddedNoHardwareRunnable(
    private val callback: ServerCallbackAdapter
) : Runnable {
    override fun run() {
        callback.platform.advertisingStateChanged(
            OnlineState.ONLINE_STATE_ONLINE,
            TransportCondition.TRANSPORT_CONDITION_NO_BLE_HARDWARE
        )
    }
}
