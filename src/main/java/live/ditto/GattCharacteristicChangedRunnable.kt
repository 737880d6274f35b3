/*
 * Runnable that forwards a value notified by a peripheral to the platform, choosing the data type
 * from which characteristic changed.
 */
package live.ditto

import android.bluetooth.BluetoothGattCharacteristic

import live.ditto.swig.ffi.BleDataType

internal class GattCharacteristicChangedRunnable(
    private val callback: GattCallbackAdapter,
    private val characteristic: BluetoothGattCharacteristic,
    private val peripheral: ByteArray,
    private val value: ByteArray
) : Runnable {
    override fun run() {
        // CHAR_UUID_READ carries mesh data and CHAR_UUID_CONTROL_READ carries control data; any
        // other characteristic is logged and its value dropped.
        if (characteristic.uuid == callback.platform.CHAR_UUID_READ) {
            callback.platform.receivedFromPeripheral(peripheral, BleDataType.BLE_DATA_TYPE_MESH_DATA, value)
        } else if (characteristic.uuid == callback.platform.CHAR_UUID_CONTROL_READ) {
            callback.platform.receivedFromPeripheral(peripheral, BleDataType.BLE_DATA_TYPE_CONTROL, value)
        } else {
            DittoLog.w(
                BluetoothPlatform.TAG,
                "Unexpectedly received characteristic changed for "
                        + characteristic.uuid
            )
        }
    }
}
