package live.ditto

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic

import live.ditto.swig.ffi.BleDataType

/**
 * Routes a central's write by characteristic UUID to mesh data, control or announce. Writes to any
 * other characteristic are ignored without a log.
 */
internal class ServerCharacteristicWriteRunnable(
    private val outer: ServerCallbackAdapter,
    private val characteristic: BluetoothGattCharacteristic,
    private val device: BluetoothDevice,
    private val value: ByteArray
) : Runnable {
    override fun run() {
        if (characteristic.uuid == outer.platform.CHAR_UUID_WRITE) {
            outer.platform.receivedFromCentral(
                outer.platform.makeUuidBytesFromAddress(device.address),
                BleDataType.BLE_DATA_TYPE_MESH_DATA, value
            )
        } else if (characteristic.uuid == outer.platform.CHAR_UUID_CONTROL_WRITE) {
            outer.platform.receivedFromCentral(
                outer.platform.makeUuidBytesFromAddress(device.address),
                BleDataType.BLE_DATA_TYPE_CONTROL, value
            )
        } else if (characteristic.uuid == outer.platform.CHAR_UUID_ANNOUNCE) {
            outer.platform.receivedFromCentral(
                outer.platform.makeUuidBytesFromAddress(device.address),
                BleDataType.BLE_DATA_TYPE_ANNOUNCE, value
            )
        }
    }
}
