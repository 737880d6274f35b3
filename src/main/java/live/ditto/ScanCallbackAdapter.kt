package live.ditto

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

/**
 * Records every scanned peripheral in heardPeripherals so connectPeripheral can find it, and
 * reports the peer's announce to the core. A failed scan is reported and retried after a delay.
 */
internal class ScanCallbackAdapter(val platform: BluetoothPlatform) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val device = result.device
        platform.heardPeripherals[device.address] = device
        // The announce is the advertised service's data, which arrives in the scan response; results
        // without it cannot be announced yet.
        val record = result.scanRecord ?: return
        val announce = record.serviceUuids?.firstNotNullOfOrNull { record.getServiceData(it) } ?: return
        val peripheral = platform.makeUuidBytesFromAddress(device.address)
        platform.handler?.post { platform.advertisementHeard(peripheral, String(announce)) }
    }

    override fun onScanFailed(errorCode: Int) {
        DittoLog.w(BluetoothPlatform.TAG, "BLE scan failed with error $errorCode")
        platform.handler?.post(ScanFailedRunnable(this))
        platform.retryScanningAfterDelay()
    }
}
