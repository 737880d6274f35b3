/*
 * Runnable that hands data a central wrote to the local GATT server to the platform, tagging it by
 * characteristic and identifying the central by its address-derived 16-byte id.
 */
package live.ditto

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic

import live.ditto.swig.ffi.BleDataType

internal class ServerCharacteristicWriteRunnable(
    private val callback: ServerCallbackAdapter,
    private val characteristic: BluetoothGattCharacteristic,
    private val device: BluetoothDevice,
    private val value: ByteArray
) : Runnable {
    override fun run() {
        // WRITE carries mesh data, CONTROL_WRITE carries control data and ANNOUNCE carries the
        // announce payload; a write to any other characteristic is ignored without a log.
        if (characteristic.uuid == callback.platform.CHAR_UUID_WRITE) {
            callback.platform.receivedFromCentral(
                callback.platform.makeUuidBytesFromAddress(device.address),
                BleDataType.BLE_DATA_TYPE_MESH_DATA, value
            )
        } else if (characteristic.uuid == callback.platform.CHAR_UUID_CONTROL_WRITE) {
            callback.platform.receivedFromCentral(
                callback.platform.makeUuidBytesFromAddress(device.address),
                BleDataType.BLE_DATA_TYPE_CONTROL, value
            )
        } else if (characteristic.uuid == callback.platform.CHAR_UUID_ANNOUNCE) {
            callback.platform.receivedFromCentral(
                callback.platform.makeUuidBytesFromAddress(device.address),
                BleDataType.BLE_DATA_TYPE_ANNOUNCE, value
            )
        }
    }
}
