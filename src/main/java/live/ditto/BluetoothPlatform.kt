/*
 * Connects Android's Bluetooth LE stack to the native GattRadioRust base, acting both as a central
 * and as a peripheral. As a central it scans, connects to and writes to peripherals. As a
 * peripheral it runs a GATT server whose notify characteristics push data to subscribed centrals.
 * setContext must run first: it stores the context, starts the watchdog and creates the ditto-ble
 * handler thread. Start and stop requests set a flag and post the real work to the main looper,
 * and most state reports back to the native side are posted to the background handler. Peers are
 * keyed by Bluetooth address strings, converted to and from 16-byte ids whose first six bytes are
 * the address.
 */
package live.ditto

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.BluetoothLeAdvertiser
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.ParcelUuid
import android.os.SystemClock

import androidx.core.content.ContextCompat

import java.nio.ByteBuffer
import java.util.Timer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlin.concurrent.fixedRateTimer

import live.ditto.swig.ffi.BleDataType
import live.ditto.swig.ffi.ConnectState
import live.ditto.swig.ffi.GattRadioRust
import live.ditto.swig.ffi.OnlineState
import live.ditto.swig.ffi.TransportCondition
import live.ditto.swig.ffi.dittoffi

/**
 * manager supplies the foreground flag and the reset that the disconnect watchdog requests.
 */
internal class BluetoothPlatform(val manager: DittoBluetoothManager) : GattRadioRust() {
    private var context: Context? = null
    internal var gattServer: BluetoothGattServer? = null
    internal var advertiser: BluetoothLeAdvertiser? = null
    internal var scanCallback: ScanCallback? = null
    private var gattCallback: BluetoothGattCallback? = null
    private var serverCallback: BluetoothGattServerCallback? = null
    internal var advertiseCallback: AdvertiseCallback? = null
    private var backgroundThread: HandlerThread? = null
    internal var handler: Handler? = null
    private var watchdogTimer: Timer? = null
    /**
     * Holds zero, so no send-result bit is set; writeToPeripheral returns it when no write could
     * be attempted.
     */
    private var NOT_ACCEPTED_NO_WAIT: Long = 0

    /**
     * Characteristic ids used both by the local GATT server and for lookups on remote peripherals:
     * the write pair receives from centrals, the read pair notifies them, and each pair splits
     * mesh data from control.
     */
    val CHAR_UUID_WRITE: UUID = UUID.fromString("21098FDF-EEBF-4A35-8A90-FA7E31F54635")
    val CHAR_UUID_CONTROL_WRITE: UUID = UUID.fromString("CA1E82B6-749A-4ED1-A3E4-75E587CA58BE")
    val CHAR_UUID_READ: UUID = UUID.fromString("95F293B1-1923-470F-B8EB-7612679B1EDF")
    val CHAR_UUID_CONTROL_READ: UUID = UUID.fromString("4C5B8FF9-AF58-41E2-A705-43E6250D8903")
    val CHAR_UUID_ANNOUNCE: UUID = UUID.fromString("B69BEE36-D205-48FC-9D71-7DACD797BB7A")
    /**
     * Standard client characteristic configuration descriptor, added to both notify
     * characteristics so centrals can enable notifications on them.
     */
    val CLIENT_CHARACTERISTIC_CONFIG: UUID =
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    var advertisingAnnounce: String = ""
    var scanningAnnounce: String = ""

    /**
     * Built in doStartAdvertising and used by notifyToCentral to pick the characteristic to notify
     * on; both stay null until a GATT server has been opened.
     */
    private var readChar: BluetoothGattCharacteristic? = null
    private var controlReadChar: BluetoothGattCharacteristic? = null


    /**
     * Keyed by the colon-separated uppercase address string, so lookups from native ids and from
     * BluetoothDevice.address meet; they are concurrent maps because the watchdog timer thread and
     * synchronized calls both touch them.
     */
    val heardPeripherals = ConcurrentHashMap<String, BluetoothDevice>()
    val heardCentrals = ConcurrentHashMap<String, BluetoothDevice>()
    val connections = ConcurrentHashMap<String, BluetoothGatt>()
    /**
     * Start times are in elapsedRealtime milliseconds and are polled every second by the watchdog:
     * connect attempts are dropped after 30 s, and stalled disconnects trigger a reset after 5 s.
     */
    val connectionAttemptStartTimes = ConcurrentHashMap<BluetoothGatt, Long>()
    val disconnectionAttemptStartTimes = ConcurrentHashMap<BluetoothGatt, Long>()
    val controlNotifyDescriptors = ConcurrentHashMap<String, BluetoothGattDescriptor>()
    val centralMTUs = ConcurrentHashMap<String, Int>()

    /**
     * Set on the caller's thread before doStartScanning runs on the main looper, so a stop that
     * arrives first makes the pending start return early.
     */
    internal var isScanning = false
    private var isAdvertising = false
    /**
     * Raw bytes read by makeUuid; both startAdvertising and startScanning overwrite it, so
     * scanning and advertising share the last value given.
     */
    private var serviceUuid: ByteArray? = null

    private var lastAdActivity: Long = SystemClock.elapsedRealtime()
    private var lastDataActivity: Long = SystemClock.elapsedRealtime()

    /**
     * Returns null when the system service or the adapter is missing; context must already be set,
     * or the !! throws.
     */
    @Synchronized
    internal fun getAdapter(): BluetoothAdapter? {
        val bluetoothManager =
            context!!.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        if (bluetoothManager == null) {
            return null
        }
        val adapter = bluetoothManager.adapter
        if (adapter ==null) {
            DittoLog.w(TAG, "BluetoothAdapter is null")
        }
        return adapter
    }

    /**
     * Must run before any other call: every other path dereferences context, and until this
     * creates the thread, handler is null and any handler?.post report is silently skipped.
     */
    fun setContext(context: Context) {
        this.context = context
        initWatchdog()
        backgroundThread = HandlerThread("ditto-ble")
        backgroundThread!!.start()
        handler = Handler(backgroundThread!!.looper)
    }

    /**
     * Starts a GATT connection to a peripheral heard while scanning; it does nothing if the
     * adapter is not on, an attempt to that address is still timed, the device was never heard, or
     * no GATT callback exists yet.
     */
    @Synchronized
    override fun connectPeripheral(peripheralUuid: ByteArray) {
        DittoLog.d(TAG, "Asked to connect to peripheral")
        val adapter = getAdapter()
        if (adapter == null) {
            DittoLog.w(TAG, "Ignoring request to connect to BLE Peripheral because adapter doesn't exist")
            return
        }
        if (adapter.state != BluetoothAdapter.STATE_ON) {
            DittoLog.d(TAG, "Ignoring request to connect to BLE Peripheral because adapter state is not STATE_ON")
            return
        }
        // An existing entry with no recorded attempt time, because it has connected or the
        // watchdog dropped it, does not block; the new connectGatt then replaces it in
        // connections.
        var gatt = connections[makeAddressFromUuidBytes(peripheralUuid)]
        if (gatt != null) {
            if (connectionAttemptStartTimes[gatt] != null) {
                DittoLog.w(TAG, "Ignoring connection request to existing attempt")
                return
            }
        }
        val device = heardPeripherals[makeAddressFromUuidBytes(peripheralUuid)]
        if (device != null) {
            // We won't connect if we didn't scan for this one yet
            if (gattCallback != null) {
                DittoLog.d(TAG, "connectGatt")
                // use TRANSPORT_LE to avoid using TRANSPORT_BREDR
                gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
                // Recording the gatt and its start time arms the 30 s connect watchdog and makes
                // repeated requests for this address return early.
                connections[device.address] = gatt!!
                connectionAttemptStartTimes[gatt!!] = SystemClock.elapsedRealtime()
                // CONNECTING is reported on the background handler thread rather than under this
                // method's lock.
                handler?.post {
                    connectionStateChanged(
                        makeUuidBytesFromAddress(gatt!!.device.address),
                        ConnectState.CONNECT_STATE_CONNECTING
                    )
                }

            }
        }
    }

    /**
     * Turns off notifications on both read characteristics before disconnecting; the gatt stays in
     * connections, and the watchdog requests a manager reset if the disconnect is still recorded
     * after 5 s.
     */
    @Synchronized
    override fun disconnectPeripheral(peripheralUuid: ByteArray) {
        DittoLog.w(TAG, "Asked to disconnect peripheral uuid ${makeAddressFromUuidBytes(peripheralUuid)}")
        val gatt = connections[makeAddressFromUuidBytes(peripheralUuid)]
        gatt?.let {
            val readChar = findCharacteristicOnGatt(gatt, CHAR_UUID_READ)
            readChar?.let {
                gatt.setCharacteristicNotification(readChar, false)
            }
            val controlChar = findCharacteristicOnGatt(gatt, CHAR_UUID_CONTROL_READ)
            controlChar?.let {
                gatt.setCharacteristicNotification(controlChar, false)
            }
            gatt.disconnect() // This will eventually cause onConnectionStateChange() to fire
            // because it may not immediately disconnect, arm a watchdog
            DittoLog.w(TAG, "Arming disconnect watchdog")
            disconnectionAttemptStartTimes[gatt] = SystemClock.elapsedRealtime()
        }
    }

    /**
     * When not advertising, this reports GOING_OFFLINE rather than OFFLINE; reportDisabled passes
     * this value back unchanged. getScanningState follows the same pattern.
     */
    override fun getAdvertisingState(): OnlineState {
        return (if (isAdvertising) OnlineState.ONLINE_STATE_ONLINE else OnlineState.ONLINE_STATE_GOING_OFFLINE)
    }

    override fun getScanningState(): OnlineState {
        return (if (isScanning) OnlineState.ONLINE_STATE_ONLINE else OnlineState.ONLINE_STATE_GOING_OFFLINE)
    }

    /**
     * Returns send-result flags: with a known central and an open server, WAIT_FOR_READY is always
     * set, and ACCEPTED is added when notifyCharacteristicChanged returns true.
     */
    @Synchronized
    override fun notifyToCentral(sendType: BleDataType, centralUuid: ByteArray, data: ByteArray): Long {
        // Send a characteristic notification to a connected central
        val device = heardCentrals[makeAddressFromUuidBytes(centralUuid)]
        if (device != null) {
            if (gattServer != null) {
                var result = false
                // Mesh data goes out on readChar and control data on controlReadChar, the two
                // notify characteristics a central subscribes to.
                var characteristic = readChar
                if (sendType == BleDataType.BLE_DATA_TYPE_CONTROL) {
                    characteristic = controlReadChar
                }
                // The notification sends whatever value the shared characteristic holds, so
                // setting the value and notifying must happen together under this lock.
                characteristic!!.value = data
                try {
                    result = gattServer!!.notifyCharacteristicChanged(device, characteristic, false)
                } catch (e: NullPointerException) {
                    // sometimes there's a null pointer inside the Android stack
                    // in this case, assume the central has unsubscribed
                    DittoLog.w(TAG, "System-generated exception notifyToCentral - assume unsubscribed")
                    handler?.post { centralUnsubscribed(centralUuid) }
                    return dittoffi.SEND_RESULT_WAIT_FOR_READY.toLong()
                }
                var ret: Long = dittoffi.SEND_RESULT_WAIT_FOR_READY.toLong()
                if (result) {
                    ret = ret or dittoffi.SEND_RESULT_ACCEPTED.toLong()
                }
                return ret
            }
        }
        return dittoffi.SEND_RESULT_ACCEPTED.toLong() // prevent it from waiting for a retry
    }

    /**
     * Records the service id and name, then defers GATT server setup to the main looper.
     */
    override fun startAdvertising(serviceUuid: ByteArray, localName: String) {
        isAdvertising = true
        this.serviceUuid = serviceUuid
        advertisingAnnounce = localName
        Handler(context!!.mainLooper).post {
            doStartAdvertising()
        }
    }

    /**
     * Returns at once when a server is already open or no service id is known, so repeated starts
     * open only one server.
     */
    fun doStartAdvertising() {
        if (gattServer != null) { return }
        if (serviceUuid == null) { return }
        DittoLog.d(TAG, "Starting advertising")
        val bluetoothManager =
            context!!.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        if (bluetoothManager != null && bluetoothManager.adapter != null) {
            initServerCallback()
            gattServer = bluetoothManager.openGattServer(this.context, serverCallback)
            if (gattServer != null) {
                // One primary service carrying five characteristics: two notify characteristics
                // for sending to centrals, each with a configuration descriptor; two
                // write-without-response characteristics for receiving mesh and control data; and
                // an announce characteristic written with a response.
                val service = BluetoothGattService(
                    makeUuid(serviceUuid!!),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY
                )
                readChar = BluetoothGattCharacteristic(
                    CHAR_UUID_READ,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ
                )

                controlReadChar = BluetoothGattCharacteristic(
                    CHAR_UUID_CONTROL_READ,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ
                )

                val writeChar = BluetoothGattCharacteristic(
                    CHAR_UUID_WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE
                )
                val writeControlChar = BluetoothGattCharacteristic(
                    CHAR_UUID_CONTROL_WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE
                )
                val announceChar = BluetoothGattCharacteristic(
                    CHAR_UUID_ANNOUNCE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE
                )
                var readDescriptor = BluetoothGattDescriptor(
                    CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
                )

                var controlReadDescriptor = BluetoothGattDescriptor(
                    CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
                )
                readChar!!.addDescriptor(readDescriptor)
                controlReadChar!!.addDescriptor(controlReadDescriptor)
                service.addCharacteristic(readChar)
                service.addCharacteristic(controlReadChar)
                service.addCharacteristic(writeChar)
                service.addCharacteristic(writeControlChar)
                service.addCharacteristic(announceChar)
                gattServer!!.addService(service)
            } else {
                // openGattServer returning null is reported as BLE disabled, while a missing
                // manager or adapter is reported as no hardware.
                advertisingStateChanged(
                    OnlineState.ONLINE_STATE_ONLINE,
                    TransportCondition.TRANSPORT_CONDITION_BLE_DISABLED
                )
            }
            // We will do our advertising in serviceAdded instead
        } else {
            advertisingStateChanged(
                OnlineState.ONLINE_STATE_ONLINE,
                TransportCondition.TRANSPORT_CONDITION_NO_BLE_HARDWARE
            )
        }
    }

    /**
     * Clears the flag at once and tears down on the main looper, where doStartAdvertising also
     * runs, so the two never interleave.
     */
    override fun stopAdvertising() {
        isAdvertising = false
        Handler(context!!.mainLooper).post {
            doStopAdvertising()
        }
    }

    /**
     * Stops the advertiser before closing the server; clearing serverCallback lets the next
     * doStartAdvertising build a new server callback, since initServerCallback keeps any existing
     * one.
     */
    fun doStopAdvertising() {
        if (advertiser != null) {
            advertiser!!.stopAdvertising(advertiseCallback)
            advertiser = null
            advertiseCallback = null
        }
        if (gattServer != null) {
            gattServer!!.clearServices()
            gattServer!!.close()
            gattServer = null
            serverCallback = null
        }
    }

    /**
     * Restarts scanning so a newly granted location permission takes effect; doStartScanning
     * returns early when scanning is not wanted.
     */
    fun refreshPermissions() {
        Handler(context!!.mainLooper).post {
            doStopScanning()
            doStartScanning()
        }
    }

    /**
     * Sets isScanning before posting so that the posted doStartScanning sees the request.
     */
    override fun startScanning(serviceUuid: ByteArray, announce: String) {
        DittoLog.i(TAG, "Asked to start scanning")
        this.serviceUuid = serviceUuid
        scanningAnnounce = announce
        isScanning = true
        Handler(context!!.mainLooper).post {
            doStartScanning()
        }
    }

    /**
     * Runs on the main looper; without fine location permission it reports a central-permission
     * condition and retries every 10 s for as long as isScanning stays true.
     */
    fun doStartScanning() {
        if (!isScanning) {
            return
        }
        if (serviceUuid == null) { return }
        if (context != null) {
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                handler?.post {
                    scanningStateChanged(
                        OnlineState.ONLINE_STATE_ONLINE,
                        TransportCondition.TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION
                    )
                }
                retryScanningAfterDelay()
                return
            }
        }
        // Results are limited to devices advertising the service id; a report delay of 0 delivers
        // each result at once, and low-latency mode scans at the highest duty cycle.
        val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid(makeUuid(serviceUuid!!))).build()
        val filters: MutableList<ScanFilter> =
            ArrayList()
        filters.add(filter)
        val settings =
            ScanSettings.Builder()
                .setReportDelay(0).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
        // A new GATT callback is made on every start; connectPeripheral refuses to connect until
        // this has run once.
        initGattCallback()
        val adapter = getAdapter()
        if (adapter == null) {
            handler?.post {
                scanningStateChanged(
                    OnlineState.ONLINE_STATE_ONLINE,
                    TransportCondition.TRANSPORT_CONDITION_NO_BLE_HARDWARE
                )
            }
            return
        }
        val scanner = adapter.bluetoothLeScanner
        if (scanner != null) {
            // A scan still running from an earlier start is stopped before its callback is replaced.
            scanCallback?.let { scanner.stopScan(it) }
            initScanCallback()
            // OK is reported without waiting for any outcome from startScan.
            handler?.post {
                scanningStateChanged(
                    OnlineState.ONLINE_STATE_ONLINE,
                    TransportCondition.TRANSPORT_CONDITION_OK
                )
            }
            DittoLog.i(TAG, "Android Bluetooth starting scanning, assuming success")
            adapter.bluetoothLeScanner
                .startScan(filters, settings, scanCallback)
        } else {
            // bluetoothLeScanner is null while Bluetooth is off, which is reported as BLE
            // disabled.
            DittoLog.i(TAG, "Android Bluetooth not starting scanning because hardware is disabled")
            handler?.post {
                scanningStateChanged(
                    OnlineState.ONLINE_STATE_ONLINE,
                    TransportCondition.TRANSPORT_CONDITION_BLE_DISABLED
                )
            }
        }
    }

    /**
     * Like stopAdvertising, this clears the flag at once and posts the teardown to the main
     * looper.
     */
    override fun stopScanning() {
        isScanning = false
        Handler(context!!.mainLooper).post {
            doStopScanning()
        }
    }

    /**
     * Reports OFFLINE only when no adapter or scanner exists; a normal stop sends no state report
     * here.
     */
    fun doStopScanning() {
        val adapter = getAdapter()
        if (adapter == null) {
            handler?.post {
                scanningStateChanged(
                    OnlineState.ONLINE_STATE_OFFLINE,
                    TransportCondition.TRANSPORT_CONDITION_NO_BLE_HARDWARE
                )
            }
            return
        }

        val scanner = adapter.bluetoothLeScanner
        if (scanner != null) {
            scanner.stopScan(scanCallback)
            scanCallback = null
        } else {
            handler?.post {
                scanningStateChanged(
                    OnlineState.ONLINE_STATE_OFFLINE,
                    TransportCondition.TRANSPORT_CONDITION_BLE_DISABLED
                )
            }
        }
    }

    /**
     * Writes mesh or control data to the matching write characteristic of a connected peripheral,
     * without response; result flags follow notifyToCentral, and NOT_ACCEPTED_NO_WAIT is returned
     * when the gatt or characteristic is unknown.
     */
    @Synchronized
    override fun writeToPeripheral(sendType: BleDataType, peripheralUuid: ByteArray, data: ByteArray): Long {
        val gatt = connections[makeAddressFromUuidBytes(peripheralUuid)]
        if (gatt == null) {
            DittoLog.w(TAG, "Asked to write to unknown Gatt")
            return NOT_ACCEPTED_NO_WAIT  // could look for a parent abstraction to say this
        }
        var charUuid = CHAR_UUID_WRITE
        if (sendType == BleDataType.BLE_DATA_TYPE_CONTROL) {
            charUuid = CHAR_UUID_CONTROL_WRITE
        }
        // The characteristic is found by searching the discovered services, so this fails until
        // service discovery has filled gatt.services.
        val meshDataChar = findCharacteristicOnGatt(gatt, charUuid)
        if (meshDataChar == null) {
            DittoLog.w(TAG, "Asked to write to a Gatt that didn't have the Write char")
            return NOT_ACCEPTED_NO_WAIT
        }
        // Write type and value live on the shared characteristic object, so both are set and sent
        // under this method's lock.
        meshDataChar.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        meshDataChar.value = data
        val result = gatt.writeCharacteristic(meshDataChar)
        var ret: Long = dittoffi.SEND_RESULT_WAIT_FOR_READY.toLong()
        if (result) {
            ret = ret or dittoffi.SEND_RESULT_ACCEPTED.toLong()
        }
        return ret
    }

    override fun appIsInForeground(): Boolean {
        return manager.inForeground
    }

    /**
     * The stops are only posted to the main looper, so their teardown may run after this returns;
     * handler is nulled before the thread quits, so any later handler?.post is skipped.
     */
    override fun close() {
        super.close()
        stopScanning()
        stopAdvertising()
        watchdogTimer?.cancel()
        watchdogTimer = null
        handler = null
        gattCallback = null
        backgroundThread?.quit()
        backgroundThread = null
        super.dropBleServerTransport()
        super.dropBleClientTransport()
    }

    /**
     * Keeps the current online states and changes only the condition; the scanning report goes
     * through the handler, while the advertising report is made on the caller's thread.
     */
    internal fun reportDisabled() {
        handler?.post {
            scanningStateChanged(
                scanningState,
                TransportCondition.TRANSPORT_CONDITION_BLE_DISABLED
            )
        }
        advertisingStateChanged(
            advertisingState,
            TransportCondition.TRANSPORT_CONDITION_BLE_DISABLED
        )
    }

    companion object {
        var TAG: String = "BluetoothPlatform"
    }
    /**
     * Reads the first 16 bytes in big-endian order, ByteBuffer's default, as the most and then the
     * least significant half; fewer than 16 bytes throws BufferUnderflowException. makeUuidBytes
     * is the inverse.
     */
    private fun makeUuid(uuidBytes: ByteArray): UUID {
        val bb = ByteBuffer.wrap(uuidBytes)
        return UUID(bb.long, bb.long)
    }

    private fun makeUuidBytes(uuid: UUID): ByteArray {
        val bb: ByteBuffer = ByteBuffer.wrap(ByteArray(16))
        bb.putLong(uuid.mostSignificantBits)
        bb.putLong(uuid.leastSignificantBits)
        return bb.array()
    }

    /**
     * Turns an address such as 01:23:45:67:89:AB into bytes 0x01, 0x23, 0x45, 0x67, 0x89, 0xAB
     * followed by ten zeros; an address with fewer than six parts throws when parts[i] is read.
     */
    internal fun makeUuidBytesFromAddress(address: String): ByteArray {
        val parts = address.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val uuid = ByteArray(16)
        for(i in 0..15) {
            if (i > 5) {
                uuid[i] = 0
            } else {
                uuid[i] = Integer.parseInt(parts[i], 16).toByte()
            }
        }
        return uuid
    }

    /**
     * Inverse of makeUuidBytesFromAddress, reading only the first six bytes; Java's formatter
     * prints a negative byte as its unsigned value, so 0xAB (-85) gives AB, in the uppercase form
     * Android uses for addresses.
     */
    private fun makeAddressFromUuidBytes(uuid: ByteArray): String {
        return String.format("%02X:%02X:%02X:%02X:%02X:%02X",uuid[0],uuid[1],uuid[2],uuid[3],uuid[4],uuid[5])
    }

    /**
     * Returns the first match across all services, or null when there is none.
     */
    internal fun findCharacteristicOnGatt(
        gatt: BluetoothGatt,
        uuid: UUID
    ): BluetoothGattCharacteristic? {
        for (service in gatt.services) {
            for (characteristic in service.characteristics) {
                if (characteristic.uuid == uuid) {
                    return characteristic
                }
            }
        }
        return null
    }

    private fun initScanCallback() {
        scanCallback = ScanCallbackAdapter(this)
    }

    /**
     * Clearing scanCallback marks that no scan is running; if a start sets a new callback within
     * the 10 s, the delayed check sees it and skips a second start.
     */
    internal fun retryScanningAfterDelay() {
        // Give it 10 seconds, then retry scanning if it is still wanted
        scanCallback = null
        Handler(context!!.mainLooper).postDelayed(
            {
                if (isScanning) {
                    if (scanCallback == null) {
                        doStartScanning()
                    }
                }
            }, 10000L
        )
    }

    /**
     * Unlike the server and advertise callbacks, a new GATT callback is created on every call.
     */
    private fun initGattCallback() {
        gattCallback = GattCallbackAdapter(this)
    }

    private fun initServerCallback() {
        if (serverCallback == null) {
            serverCallback = ServerCallbackAdapter(this)
        }
    }

    /**
     * Keeps an existing callback so that doStopAdvertising stops the advertiser with the same
     * object it was started with.
     */
    internal fun initAdvertiseCallback() {
        if (advertiseCallback == null) {
            advertiseCallback = AdvertiseCallbackAdapter(this)
        }
    }

    /**
     * Ticks every second from the start, on a non-daemon timer thread; removing entries while
     * iterating is allowed because ConcurrentHashMap iterators are weakly consistent.
     */
    private fun initWatchdog() {
        watchdogTimer = fixedRateTimer("ditto-ble-watchdog", false, 0, 1000) {
            val now = SystemClock.elapsedRealtime()
            for(connectionAttempt in connectionAttemptStartTimes.entries) {
                val gatt = connectionAttempt.key
                val startTime = connectionAttempt.value
                // For example, an attempt started at 1000 ms is disconnected and forgotten on the
                // first tick after 31000 ms.
                if (now - startTime > 30000) {
                    DittoLog.w(TAG, "BLE connect watchdog fired for gatt ${gatt.device.address}")
                    gatt.disconnect()
                    connectionAttemptStartTimes.remove(gatt)
                }
            }
            for(disconnectionAttempts in disconnectionAttemptStartTimes.entries) {
                val gatt = disconnectionAttempts.key
                val startTime = disconnectionAttempts.value
                DittoLog.w(TAG, "Checking a disconnect watchdog - now " + now + " date " + startTime)
                // Removing the entry before requesting the reset means each stalled disconnect
                // triggers only one reset.
                if (now - startTime > 5000) {
                    DittoLog.w(TAG, "BLE disconnect watchdog fired for gatt ${gatt.device.address}")
                    disconnectionAttemptStartTimes.remove(gatt)
                    manager.requestReset()
                }
            }
        }

    }
}
