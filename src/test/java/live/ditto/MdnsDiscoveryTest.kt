package live.ditto

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MdnsDiscoveryTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds; jmdns takes about 4 s to find a new service, 3 s to lose one. */
    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.nanoTime() + 10_000_000_000
        while (!done()) {
            check(System.nanoTime() < deadline) { "no $what in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The peers a kit's observer saw last, as "name:connections" (sorted). */
    private class Seen(kit: DittoKit) {
        @Volatile var peers: List<String>? = null
        init { kit.observePeers { list -> peers = list.map { it.deviceName + ":" + it.connections.sorted().joinToString(",") } } }
    }

    private fun DittoKit.startWiFi(name: String) {
        DittoKit.deviceName = name
        start(setOf(DittoTransports.WiFi))
    }

    /** Site IDs of the kit's WiFi (mDNS-dialed) links in any state. */
    private fun DittoKit.wifiLinks() = getTransportDiagnostics().transports.filter { it.connectionType == "WiFi" }
        .flatMap { (it.connecting + it.connected + it.disconnecting + it.disconnected).toList() }

    /**
     * Two kits of one app find each other through NsdManager and dnssd and connect over TCP; a kit of
     * another app is left alone; a Wi-Fi re-enabled broadcast restarts the browse; stopping WiFi
     * withdraws the service and the peer goes.
     */
    @Test
    fun kitsOfOneAppFindEachOtherOverWiFi() {
        val app = "app-${UUID.randomUUID()}"
        val (a, b) = List(2) { Licensed.kit(identity = DittoIdentity.Development(app)) }
        val other = Licensed.kit(identity = DittoIdentity.Development("$app-other"))
        val conditions = CopyOnWriteArrayList<String>()
        a.callback = object : DittoKitCallback {
            override fun transportConditionDidChange(condition: DittoTransportCondition, subsystem: DittoConditionSource) {
                conditions += "$subsystem $condition"
            }
        }
        val (seenByA, seenByB, seenByOther) = listOf(a, b, other).map { Seen(it) }
        try {
            a.startWiFi("alpha")
            other.startWiFi("gamma")
            // The server listens, the service is registered, the browse runs.
            assertEquals(listOf("Tcp Ok", "Mdns Ok", "Mdns Ok"), conditions)

            context.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Mdns TemporarilyUnavailable", conditions.last())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals("Mdns Ok", conditions.last())

            // Each dials the other (WiFi) and accepts the other's dial (Tcp); A's dial needs its restarted browse.
            b.startWiFi("beta")
            await("WiFi connections") { seenByA.peers == listOf("beta:Tcp,WiFi") && seenByB.peers == listOf("alpha:Tcp,WiFi") }
            assertEquals(listOf(b.siteID), a.wifiLinks())
            assertEquals(emptyList<Long>(), other.wifiLinks())
            assertEquals(emptyList<String>(), seenByOther.peers)

            b.stop(setOf(DittoTransports.WiFi))
            assertEquals(emptyList<Long>(), b.wifiLinks())
            await("withdrawal") { seenByA.peers == emptyList<String>() && a.wifiLinks().isEmpty() }
        } finally {
            listOf(a, b, other).forEach { it.close() }
        }
        assertEquals("Mdns Ok", conditions.last())
    }

    /**
     * A browse also reports the peers published before it began. On a responder that has seen a
     * service of another app come and go, kit B starts a second after kit A: each dials the other.
     */
    @Test
    fun aKitStartedASecondLaterFindsTheOneAlreadyThere() {
        val app = "app-${UUID.randomUUID()}"
        Licensed.kit(identity = DittoIdentity.Development("$app-other")).use { other ->
            other.startWiFi("gamma")
            pause(4_000)
        }
        val (a, b) = List(2) { Licensed.kit(identity = DittoIdentity.Development(app)) }
        try {
            a.startWiFi("alpha")
            pause(1_000)
            b.startWiFi("beta")
            await("WiFi dials both ways") { a.wifiLinks() == listOf(b.siteID) && b.wifiLinks() == listOf(a.siteID) }
        } finally {
            listOf(a, b).forEach { it.close() }
        }
    }

    private fun pause(ms: Long) {
        val end = System.nanoTime() + ms * 1_000_000
        await("$ms ms to pass") { System.nanoTime() >= end }
    }
}
