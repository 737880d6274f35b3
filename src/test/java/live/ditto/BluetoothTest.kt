/*
 * Robolectric tests drive DittoKit's Bluetooth transport through shadowed versions of the adapter,
 * scanner, advertiser, GATT server and client connections. setUp turns the adapter on, grants
 * permissions and puts the process in the foreground, then builds a licensed kit. It also records
 * each condition callback and each peer list. idle runs pending work on the main looper and on the
 * platform handler's looper, and await polls for results that those loopers don't deliver.
 * tearDown closes the kit and returns the lifecycle to CREATED, so each test starts from the same
 * state.
 */
package live.ditto

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.ParcelUuid
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * The cast lets tests set the process lifecycle state directly, which fires the same
     * foreground and background events an app would see.
     */
    private val lifecycle get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    /**
     * Collects entries such as "Bluetooth Ok". A copy-on-write list can be read by assertions
     * while callbacks append to it.
     */
    private val conditions = CopyOnWriteArrayList<String>()
    /**
     * Stays null until the first peer list arrives. It is volatile because await's polling loop
     * reads it while the observer replaces it.
     */
    @Volatile private var peers: List<String>? = null
    private lateinit var kit: DittoKit

    @Before
    fun setUp() {
        // With the adapter on and all four permissions granted before the kit exists, a plain
        // start finds Bluetooth usable. Individual tests deny permissions or toggle the adapter
        // from here.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE, BLUETOOTH_CONNECT)
        lifecycle.currentState = Lifecycle.State.RESUMED
        kit = Licensed.kit()
        kit.callback = object : DittoKitCallback {
            override fun transportConditionDidChange(condition: DittoTransportCondition, subsystem: DittoConditionSource) {
                conditions += "$subsystem $condition"
            }
        }
        // Each peer becomes "deviceName:connections", for example "tablet:Bluetooth". A peer with
        // an empty name gives ":Bluetooth".
        kit.observePeers { list -> peers = list.map { it.deviceName + ":" + it.connections.joinToString(",") } }
    }

    @After
    fun tearDown() {
        kit.close()
        // Running pending work after close lets anything close posted finish before the lifecycle
        // change below.
        idle()
        lifecycle.currentState = Lifecycle.State.CREATED
    }

    /**
     * Reflection reads the private field on every access, so after a restart this returns the
     * current manager, or null when there is none.
     */
    private val manager get() = DittoKit::class.java.getDeclaredField("bleManager").apply { isAccessible = true }.get(kit) as DittoBluetoothManager?
    private val platform get() = manager?.bluetoothPlatform

    private val scanner get() = shadowOf(adapter.bluetoothLeScanner)

    /** Runs what is due on the main looper and on the platform's thread, where core callbacks go. */
    private fun idle() {
        // Two passes, because work run on one looper can post more work to the other, which a
        // single pass would leave pending.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idle()
            platform?.handler?.let { shadowOf(it.looper).idle() }
        }
    }

    private fun startBluetooth() {
        kit.start(setOf(DittoTransports.Bluetooth))
        idle()
    }

    /**
     * Flattens one per-connection list, such as connected site IDs, taken from every Bluetooth
     * entry in the diagnostics. Entries for other transports are ignored.
     */
    private fun bluetooth(state: (Transport) -> Array<Long>) =
        kit.getTransportDiagnostics().transports.filter { it.connectionType == "Bluetooth" }.flatMap { state(it).toList() }

    private fun transports() = kit.getTransportDiagnostics().transports.map { it.connectionType }

    private fun await(what: String, condition: () -> Boolean) {
        // A 10 s deadline in nanoseconds. The loop checks every 20 ms and fails the assertion once
        // the deadline has passed.
        val end = System.nanoTime() + 10_000_000_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.nanoTime() < end)
            Thread.sleep(20)
        }
    }

    private fun adapterTurns(state: Int) {
        shadowOf(adapter).setState(state)
        // Besides setting the shadow's state, this broadcasts ACTION_STATE_CHANGED, so code that
        // listens for the broadcast sees the same state the adapter reports. idle then delivers
        // it.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        idle()
    }

    /** What a peer of the same app advertises: the service and, in the scan response, its announce. */
    private fun advertisement(service: UUID, siteID: Long): ScanRecord {
        // BLE advertising data stores 128-bit UUIDs least significant byte first, so the low 64
        // bits are written first, in little-endian order.
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(service.leastSignificantBits).putLong(service.mostSignificantBits).array()
        // The site ID written in base 36. For example, 0x5EED is 24301, which is 18·36² + 27·36 +
        // 1 and gives "ir1".
        val announce = siteID.toString(36).toByteArray()
        // Two AD structures follow. The first has length 17 and type 0x07, a complete list of
        // 128-bit service UUIDs. The second has type 0x21, 128-bit service data: the UUID plus the
        // announce, with length 17 plus the announce size, for example 20 for "ir1".
        return ScanRecord.parseFromBytes(byteArrayOf(17, 0x07) + uuid + byteArrayOf((17 + announce.size).toByte(), 0x21) + uuid + announce)
    }

    @Test
    fun bluetoothAdvertisesScansConnectsPeersAndStops() {
        // Set before start. The bytes last written to the peripheral's GATT are compared with
        // "phone" further down.
        DittoKit.deviceName = "phone"
        startBluetooth()
        val platform = platform!!
        val server = platform.gattServer!!
        val service = server.services.single()
        // The shadow server doesn't confirm services on its own. Reporting the add as successful
        // is followed by one advertisement request.
        shadowOf(server).gattServerCallback.onServiceAdded(BluetoothGatt.GATT_SUCCESS, service)
        idle()
        assertEquals(1, shadowOf(adapter.bluetoothLeAdvertiser).advertisementRequestCount)
        assertEquals(ParcelUuid(service.uuid), scanner.activeScans.single().scanFilters().single().serviceUuid)
        assertEquals(listOf("Bluetooth Ok", "Bluetooth Ok"), conditions) // scanning, advertising

        // A peripheral of the same app is heard, connected, and once the announce is written sent a hello.
        val device = adapter.getRemoteDevice("0A:1B:2C:3D:4E:5F")
        // Kept as a lambda so the same advertisement, at RSSI -50, can be heard a second time
        // while the device is connected.
        val heard = { scanner.scanCallbacks.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, advertisement(service.uuid, 0x5EED), -50, 0)) }
        heard()
        idle()
        val gatt = shadowOf(device).bluetoothGatts.single()
        // Gives the shadow GATT the service and allows notifications on each characteristic that
        // has descriptors, so discovery and notification setup can succeed once connect runs.
        shadowOf(gatt).addDiscoverableService(service)
        service.characteristics.filter { it.descriptors.isNotEmpty() }.forEach { shadowOf(gatt).allowCharacteristicNotification(it) }
        assertEquals(listOf<Long>(), bluetooth { it.connected })
        gatt.connect()
        idle()
        // The connected site ID is the one the advertisement announced, 0x5EED.
        assertEquals(listOf(0x5EEDL), bluetooth { it.connected })
        assertArrayEquals("phone".toByteArray(), shadowOf(gatt).latestWrittenBytes)
        heard() // while connected: no second connection
        idle()
        // Still only the GATT opened by the first scan result: hearing a connected device again
        // opens no second link.
        assertEquals(listOf(gatt), shadowOf(device).bluetoothGatts)
        val read = service.getCharacteristic(platform.CHAR_UUID_READ).apply { value = "tablet".toByteArray() }
        // A change notification on the read characteristic carries the peripheral's hello, which
        // here is its name "tablet".
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, read)
        idle()
        await("the peripheral's hello") { peers == listOf("tablet:Bluetooth") }

        // A central that writes its announce is connected too.
        val central = adapter.getRemoteDevice("01:02:03:04:05:06")
        val announce = service.getCharacteristic(platform.CHAR_UUID_ANNOUNCE)
        // The central writes its site ID, 0xCE17 in base 36, to the announce characteristic. The
        // call uses request id 1, no prepared write, a response needed and offset 0.
        shadowOf(server).notifyOnCharacteristicWriteRequest(central, 1, announce, false, true, 0, 0xCE17L.toString(36).toByteArray())
        idle()
        assertEquals(listOf(0x5EEDL, 0xCE17L), bluetooth { it.connected })
        // The central sent no name, so its entry is ":Bluetooth".
        await("the central") { peers == listOf("tablet:Bluetooth", ":Bluetooth") }

        // Asked to scan again while scanning, the platform replaces its scan.
        platform.startScanning(ByteBuffer.allocate(16).putLong(service.uuid.mostSignificantBits).putLong(service.uuid.leastSignificantBits).array(), "")
        idle()
        assertEquals(1, scanner.activeScans.size)

        kit.stop(setOf(DittoTransports.Bluetooth))
        idle()
        // Stopping closes the client link and the server, clears all scans and removes Bluetooth
        // from the diagnostics.
        assertTrue(shadowOf(gatt).isClosed)
        assertTrue(shadowOf(server).isClosed)
        assertEquals(listOf<Any>(), scanner.activeScans)
        assertEquals(listOf<String>(), transports())
        // Peers are removed asynchronously, so this uses await rather than a plain assert.
        await("the peers to go") { peers == listOf<String>() }
    }

    @Test
    fun adapterOffReportsBleDisabledAndStopsBluetoothThenOnRestartsIt() {
        startBluetooth()
        val server = platform!!.gattServer!!
        // STATE_TURNING_OFF is already treated as disabled: the server closes and Bluetooth leaves
        // the diagnostics.
        adapterTurns(BluetoothAdapter.STATE_TURNING_OFF)
        // distinct folds the repeated Ok reports, one for scanning and one for advertising, into a
        // single entry.
        assertEquals(listOf("Bluetooth Ok", "Bluetooth BleDisabled"), conditions.distinct())
        assertTrue(shadowOf(server).isClosed)
        assertEquals(listOf<String>(), transports())

        adapterTurns(BluetoothAdapter.STATE_ON)
        // Turning the adapter back on doesn't restart Bluetooth at once. Only after main-looper
        // time has advanced by 500 ms does Bluetooth reappear.
        assertEquals(listOf<String>(), transports())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        idle()
        assertEquals(listOf("Bluetooth"), transports())
        // The restart builds a new GATT server rather than reopening the closed one.
        assertNotSame(server, platform!!.gattServer)
        assertEquals("Bluetooth Ok", conditions.last())
    }

    @Test
    fun withoutLocationPermissionScanningWaitsForRefreshPermissions() {
        // Only location is denied. The kit reports NoBleCentralPermission and starts no scan.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        startBluetooth()
        assertEquals(listOf("Bluetooth NoBleCentralPermission"), conditions)
        assertEquals(listOf<Any>(), scanner.activeScans)

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // Granting the permission alone changes nothing. refreshPermissions makes the kit check
        // again, report Ok and start exactly one scan.
        kit.refreshPermissions()
        idle()
        assertEquals(listOf("Bluetooth NoBleCentralPermission", "Bluetooth Ok"), conditions)
        assertEquals(1, scanner.activeScans.size)
    }

    @Test
    fun backgroundStopsBluetoothAtMostOnceIn15SecondsAndForegroundRestartsIt() {
        startBluetooth()
        // Going to the background right after start leaves Bluetooth running, because the
        // listener's last restart time is recent.
        lifecycle.currentState = Lifecycle.State.CREATED
        idle()
        assertEquals(listOf("Bluetooth"), transports())

        // Back to the foreground before shifting the clock. The listener sits behind a Kotlin lazy
        // delegate, so its backing field is read by reflection.
        lifecycle.currentState = Lifecycle.State.RESUMED
        // The listener keeps wall-clock time: make its last stop 16 s old.
        val listener = DittoBluetoothManager::class.java.getDeclaredField("lifecycleListener\$delegate").apply { isAccessible = true }.get(manager)
        ((listener as Lazy<*>).value as AppLifecycleListener).lastRestartTime -= 16_000
        // With the last restart time now 16 s old, going to the background stops Bluetooth.
        lifecycle.currentState = Lifecycle.State.CREATED
        idle()
        assertEquals(listOf<String>(), transports())

        // Returning to the foreground starts Bluetooth again.
        lifecycle.currentState = Lifecycle.State.RESUMED
        idle()
        assertEquals(listOf("Bluetooth"), transports())
    }
}
