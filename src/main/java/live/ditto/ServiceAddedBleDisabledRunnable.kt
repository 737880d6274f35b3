package live.ditto

import live.ditto.swig.ffi.OnlineState
import live.ditto.swig.ffi.TransportCondition

/**
 * Reports BLE_DISABLED while keeping the advertising state ONLINE.
 */
internal class ServiceAddedBleDisabledRunnable(
    private val outer: ServerCallbackAdapter
) : Runnable {
    override fun run() {
        outer.platform.advertisingStateChanged(
            OnlineState.ONLINE_STATE_ONLINE,
            TransportCondition.TRANSPORT_CONDITION_BLE_DISABLED
        )
    }
}
