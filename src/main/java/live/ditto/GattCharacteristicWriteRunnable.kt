/*
 * Runnable that reports the given peripheral id as CONNECTED to the platform, through the GATT
 * callback adapter.
 */
package live.ditto

import live.ditto.swig.ffi.ConnectState

internal class GattCharacteristicWriteRunnable(
    private val callback: GattCallbackAdapter,
    private val peripheral: ByteArray
) : Runnable {
    override fun run() {
        callback.platform.connectionStateChanged(
            peripheral,
            ConnectState.CONNECT_STATE_CONNECTED
        )
    }
}
