/*
 * Runnable that reports advertising as online but blocked by a missing peripheral permission,
 * through the callback adapter's platform.
 */
package live.ditto

import live.ditto.swig.ffi.OnlineState
import live.ditto.swig.ffi.TransportCondition

internal class AdvertiseStartFailureRunnable(
    private val callback: AdvertiseCallbackAdapter
) : Runnable {
    override fun run() {
        callback.platform.advertisingStateChanged(
            OnlineState.ONLINE_STATE_ONLINE,
            TransportCondition.TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION
        )
    }
}
