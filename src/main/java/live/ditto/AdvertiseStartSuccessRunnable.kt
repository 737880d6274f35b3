/*
 * Runnable that reports advertising as online with condition OK, through the platform held by the
 * given advertise callback adapter.
 */
package live.ditto

import live.ditto.swig.ffi.OnlineState
import live.ditto.swig.ffi.TransportCondition

internal class AdvertiseStartSuccessRunnable(
    private val callback: AdvertiseCallbackAdapter
) : Runnable {
    override fun run() {
        callback.platform.advertisingStateChanged(
            OnlineState.ONLINE_STATE_ONLINE,
            TransportCondition.TRANSPORT_CONDITION_OK
        )
    }
}
