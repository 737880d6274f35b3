package live.ditto

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.os.ParcelUuid

/**
 * GATT server side. Starts advertising once the service is added, passes central writes to the
 * core, and tracks which centrals are subscribed (heardCentrals) so notifyToCentral can reach them.
 */
internal class ServerCallbackAdapter(val platform: BluetoothPlatform) : BluetoothGattServerCallback() {
    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        val adapter = platform.getAdapter()
        if (adapter == null) {
            platform.handler?.post(ServiceAddedNoHardwareRunnable(this))
            return
        }
        val advertiser = adapter.bluetoothLeAdvertiser
        if (status != BluetoothGatt.GATT_SUCCESS || advertiser == null) {
            DittoLog.w(BluetoothPlatform.TAG, "Not advertising: service status $status, advertiser $advertiser")
            platform.handler?.post(ServiceAddedBleDisabledRunnable(this))
            return
        }
        platform.advertiser = advertiser
        platform.initAdvertiseCallback()
        // The announce is the service's data in the scan response, since the 128-bit service UUID
        // fills the advertisement.
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setConnectable(true)
            .setTimeout(0)
            .build()
        val uuid = ParcelUuid(service.uuid)
        val data = AdvertiseData.Builder().addServiceUuid(uuid).build()
        val scanResponse = AdvertiseData.Builder().addServiceData(uuid, platform.advertisingAnnounce.toByteArray()).build()
        advertiser.startAdvertising(settings, data, scanResponse, platform.advertiseCallback)
    }

    /**
     * A dropped link counts as an unsubscribe, so the core stops notifying that central.
     */
    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            platform.centralMTUs.remove(device.address)
            forgetCentral(device)
        }
    }

    /**
     * Prepared (long) writes are not reassembled; each write is passed on as a whole value.
     */
    override fun onCharacteristicWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        characteristic: BluetoothGattCharacteristic,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray?
    ) {
        if (value != null) {
            platform.handler?.post(ServerCharacteristicWriteRunnable(this, characteristic, device, value))
        }
        if (responseNeeded) {
            platform.gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null)
        }
    }

    /**
     * Handles CCCD writes: any notify/indicate bit subscribes the central, zero unsubscribes it.
     */
    override fun onDescriptorWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        descriptor: BluetoothGattDescriptor,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray?
    ) {
        if (descriptor.uuid == platform.CLIENT_CHARACTERISTIC_CONFIG) {
            val enabled = value != null && value.isNotEmpty() && (value[0].toInt() and 0x03) != 0
            if (enabled) {
                platform.heardCentrals[device.address] = device
                if (descriptor.characteristic.uuid == platform.CHAR_UUID_CONTROL_READ) {
                    platform.controlNotifyDescriptors[device.address] = descriptor
                }
            } else {
                forgetCentral(device)
            }
        }
        if (responseNeeded) {
            platform.gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
        }
    }

    override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
        platform.centralMTUs[device.address] = mtu
        val central = platform.makeUuidBytesFromAddress(device.address)
        platform.handler?.post { platform.centralMtuUpdated(central, mtu) }
    }

    override fun onNotificationSent(device: BluetoothDevice, status: Int) {
        val central = platform.makeUuidBytesFromAddress(device.address)
        platform.handler?.post { platform.centralReadyToSend(central) }
    }

    /**
     * Reports centralUnsubscribed once, only if the central was subscribed.
     */
    private fun forgetCentral(device: BluetoothDevice) {
        platform.controlNotifyDescriptors.remove(device.address)
        if (platform.heardCentrals.remove(device.address) != null) {
            val central = platform.makeUuidBytesFromAddress(device.address)
            platform.handler?.post { platform.centralUnsubscribed(central) }
        }
    }
}
