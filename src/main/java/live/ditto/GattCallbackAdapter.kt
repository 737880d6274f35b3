package live.ditto

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import java.util.UUID

/**
 * GATT client side. Android allows one GATT operation at a time, so connection setup is a chain:
 * discover services, request MTU, subscribe READ, subscribe CONTROL_READ, write the announce.
 * CONNECTED is reported once the announce write completes. Any failed step disconnects.
 */
internal class GattCallbackAdapter(val platform: BluetoothPlatform) : BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                if (!gatt.discoverServices()) fail(gatt, "discoverServices")
            }
            BluetoothProfile.STATE_DISCONNECTING -> {
                platform.handler?.post(GattDisconnectingRunnable(this, gatt))
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                platform.connectionAttemptStartTimes.remove(gatt)
                platform.disconnectionAttemptStartTimes.remove(gatt)
                // Only drop the entry if a newer connection has not replaced this gatt.
                platform.connections.remove(gatt.device.address, gatt)
                gatt.close()
                platform.handler?.post(GattDisconnectedRunnable(this, gatt))
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(gatt, "service discovery (status $status)")
        } else if (!gatt.requestMtu(REQUESTED_MTU)) {
            // No MTU exchange this time; continue with the default MTU.
            subscribe(gatt, platform.CHAR_UUID_READ)
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            val peripheral = platform.makeUuidBytesFromAddress(gatt.device.address)
            platform.handler?.post { platform.peripheralMtuUpdated(peripheral, mtu) }
        }
        // Continue the setup chain only while the connect attempt is still pending.
        if (platform.connectionAttemptStartTimes.containsKey(gatt)) {
            subscribe(gatt, platform.CHAR_UUID_READ)
        }
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(gatt, "subscribe (status $status)")
            return
        }
        when (descriptor.characteristic.uuid) {
            platform.CHAR_UUID_READ -> subscribe(gatt, platform.CHAR_UUID_CONTROL_READ)
            platform.CHAR_UUID_CONTROL_READ -> writeAnnounce(gatt)
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        val peripheral = platform.makeUuidBytesFromAddress(gatt.device.address)
        if (characteristic.uuid == platform.CHAR_UUID_ANNOUNCE) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(gatt, "announce write (status $status)")
                return
            }
            platform.handler?.post(GattCharacteristicWriteRunnable(this, peripheral))
            platform.connectionAttemptStartTimes.remove(gatt)
        } else {
            platform.handler?.post { platform.peripheralReadyToSend(peripheral) }
        }
    }

    /**
     * The characteristic's value is shared and overwritten by the next notification, so it is
     * copied before posting.
     */
    @Deprecated("Kept for API < 33; the newer overload delegates here.")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val value = characteristic.value?.copyOf() ?: return
        val peripheral = platform.makeUuidBytesFromAddress(gatt.device.address)
        platform.handler?.post(GattCharacteristicChangedRunnable(this, characteristic, peripheral, value))
    }

    private fun subscribe(gatt: BluetoothGatt, uuid: UUID) {
        val characteristic = platform.findCharacteristicOnGatt(gatt, uuid)
        val descriptor = characteristic?.getDescriptor(platform.CLIENT_CHARACTERISTIC_CONFIG)
        if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            fail(gatt, "subscribe to $uuid")
            return
        }
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        if (!gatt.writeDescriptor(descriptor)) fail(gatt, "subscribe to $uuid")
    }

    private fun writeAnnounce(gatt: BluetoothGatt) {
        val characteristic = platform.findCharacteristicOnGatt(gatt, platform.CHAR_UUID_ANNOUNCE)
        if (characteristic == null) {
            fail(gatt, "announce write (no characteristic)")
            return
        }
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        characteristic.value = platform.scanningAnnounce.toByteArray()
        if (!gatt.writeCharacteristic(characteristic)) fail(gatt, "announce write")
    }

    /**
     * The resulting DISCONNECTED callback does the cleanup and reports to the core.
     */
    private fun fail(gatt: BluetoothGatt, step: String) {
        DittoLog.w(BluetoothPlatform.TAG, "BLE connection setup failed at $step for ${gatt.device.address}")
        gatt.disconnect()
    }

    companion object {
        private const val REQUESTED_MTU = 512
    }
}
