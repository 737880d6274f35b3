/*
 * Runnable that reports a GATT peer as DISCONNECTING, turning its device address into the 16-byte
 * id of six address bytes followed by ten zeros.
 */
package live.ditto

import android.bluetooth.BluetoothGatt

import live.ditto.swig.ffi.ConnectState

internal class GattDisconnectingRunnable(
    private val callback: GattCallbackAdapter,
    private val gatt: BluetoothGatt
) : Runnable {
    override fun run() {
        callback.platform.connectionStateChanged(
            callback.platform.makeUuidBytesFromAddress(gatt.device.address),
            ConnectState.CONNECT_STATE_DISCONNECTING
        )
    }
}
