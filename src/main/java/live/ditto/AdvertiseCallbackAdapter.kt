/*
 * Logs the result of starting BLE advertising on the callback's own thread. It then posts a
 * runnable that carries this adapter to platform.handler.
 */
package live.ditto

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings

/**
 * Reports the outcome of the advertising start made in ServerCallbackAdapter.onServiceAdded.
 */
internal class AdvertiseCallbackAdapter(val platform: BluetoothPlatform) : AdvertiseCallback() {
    override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
        DittoLog.i(BluetoothPlatform.TAG, "BLE advertising started")
        // If platform.handler is null, the post is skipped and the success is only logged.
        platform.handler?.post(AdvertiseStartSuccessRunnable(this))
    }

    override fun onStartFailure(errorCode: Int) {
        DittoLog.w(BluetoothPlatform.TAG, "BLE advertising failed to start with error $errorCode")
        // With no handler, nothing is posted, so the failure appears only in the log.
        platform.handler?.post(AdvertiseStartFailureRunnable(this))
    }
}
