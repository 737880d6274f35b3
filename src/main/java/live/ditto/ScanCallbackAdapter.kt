package live.ditto

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

/**
 * Records every scanned peripheral in heardPeripherals so connectPeripheral can find it, and
 * reports its advertised local name (the peer's announce) to the core. A failed scan is reported
 * and retried after a delay.
 */
internal class ScanCallbackAdapter(val platform: BluetoothPlatform) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val device = result.device
        platform.heardPeripherals[device.address] = device
        // The name arrives in the scan response, so results without it cannot be announced yet.
        val localName = result.scanRecord?.deviceName ?: return
        val peripheral = platform.makeUuidBytesFromAddress(device.address)
        platform.handler?.post { platform.advertisementHeard(peripheral, localName) }
    }

    override fun onScanFailed(errorCode: Int) {
        DittoLog.w(BluetoothPlatform.TAG, "BLE scan failed with error $errorCode")
        platform.handler?.post(ScanFailedRunnable(this))
        platform.retryScanningAfterDelay()
    }
}
