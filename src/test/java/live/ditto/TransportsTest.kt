/*
 * Runs, under Robolectric, two licensed kits over TCP on the loopback and checks their peer
 * observers, transport diagnostics and TCP server conditions through start, stop, restart and
 * close. Each start is preceded by setting the static device name. Observers record what they last
 * saw into Seen, and await polls until those records match. The thread snapshot taken at the start
 * lets the first test check that closing both kits ends every transport thread it added.
 */
package live.ditto

import java.net.ConnectException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransportsTest {
    private val loopback = InetAddress.getByName("127.0.0.1")

    /**
     * Binds an ephemeral loopback port and releases it at once, returning the number the system
     * just had free.
     */
    private fun freePort() = ServerSocket(0, 1, loopback).use { it.localPort }

    private fun DittoKit.startAs(name: String, vararg transports: DittoTransports) {
        // deviceName is set on DittoKit itself rather than on this kit, so it has to be set again
        // before each start.
        DittoKit.deviceName = name
        start(transports.toSet())
    }

    /** The peers an observer saw last, as "name:connections". */
    private class Seen {
        /**
         * Volatile so the polling loop in await sees writes made on whatever thread delivers to
         * the observer.
         */
        @Volatile var peers: List<String>? = null
        /**
         * A peer named beta with one Tcp connection becomes "beta:Tcp", and an empty list means no
         * peers.
         */
        val handler: (List<RemotePeer>) -> Unit = { list -> peers = list.map { it.deviceName + ":" + it.connections.joinToString(",") } }
    }

    private fun await(what: String, condition: () -> Boolean) {
        // Checks the condition every 20 ms and fails with the description once 10 s pass and it is
        // still false.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * Flattens the ids that the chosen field lists for each "Tcp" transport; once connected, a.tcp
     * { it.connected } gives just B's siteID.
     */
    private fun DittoKit.tcp(state: (Transport) -> Array<Long>) =
        getTransportDiagnostics().transports.filter { it.connectionType == "Tcp" }.flatMap { state(it).toList() }

    private fun transportThreads() = Thread.getAllStackTraces().keys.filter { it.name == "ditto-transports" }.toSet()

    @Test
    fun twoKitsOnTheLoopbackSeeEachOtherUntilStopped() {
        // Taken first so that threads left by earlier tests are not blamed on this one.
        val earlierThreads = transportThreads()
        val port = freePort()
        val address = "127.0.0.1:$port"
        val a = Licensed.kit()
        val b = Licensed.kit()
        val seenByA = Seen()
        val seenByB = Seen()
        a.observePeers(seenByA.handler)
        b.observePeers(seenByB.handler)

        // B's client retries until A listens; a second start keeps that one client.
        b.startAs("beta", DittoTransports.Server(address))
        b.startAs("beta", DittoTransports.Server(address))
        // Gives B's client time to fail and retry before A starts listening.
        Thread.sleep(300)
        a.startAs("alpha", DittoTransports.WiFiFixedPort(port))
        await("the hellos") { seenByA.peers == listOf("beta:Tcp") && seenByB.peers == listOf("alpha:Tcp") }
        assertEquals(listOf(b.siteID), a.tcp { it.connected })
        assertEquals(listOf(a.siteID), b.tcp { it.connected })
        // Removing "Tcp" leaves A's other transports, and WiFiFixedPort shows up as a single
        // "WiFi" entry.
        assertEquals(listOf("WiFi"), a.getTransportDiagnostics().transports.map { it.connectionType } - "Tcp")

        // A new observer gets the current peers once; a closed one gets nothing more.
        val late = Seen()
        val lateObserver = a.observePeers(late.handler)
        await("the first delivery") { late.peers == listOf("beta:Tcp") }
        lateObserver.close()

        // Stopping only B's client transport must drop the link on both sides.
        b.stop(setOf(DittoTransports.Server(address)))
        await("the client's stop") { seenByA.peers == emptyList<String>() && seenByB.peers == emptyList<String>() }
        assertEquals(emptyList<Long>(), a.tcp { it.connected })
        // The closed observer keeps its single first delivery.
        assertEquals(listOf("beta:Tcp"), late.peers)

        b.startAs("beta", DittoTransports.Server(address))
        await("the reconnection") { seenByA.peers == listOf("beta:Tcp") && seenByB.peers == listOf("alpha:Tcp") }
        a.stop()
        await("the server's stop") { seenByA.peers == emptyList<String>() && seenByB.peers == emptyList<String>() }
        assertEquals(emptyList<Long>(), b.tcp { it.connected })
        assertEquals(emptyList<String>(), a.getTransportDiagnostics().transports.map { it.connectionType })

        // Each kit is closed twice to show that a second close does nothing.
        a.close()
        a.close()
        b.close()
        b.close()
        await("the core's threads to end") { (transportThreads() - earlierThreads).isEmpty() }
    }

    @Test
    fun tcpServerReportsItsConditionAndASecondStartIsHarmless() {
        val kit = Licensed.kit()
        val conditions = CopyOnWriteArrayList<String>()
        kit.callback = object : DittoKitCallback {
            override fun transportConditionDidChange(condition: DittoTransportCondition, subsystem: DittoConditionSource) {
                conditions += "$subsystem $condition"
            }
        }
        // The held socket keeps the port taken during start, so the server cannot bind and reports
        // TemporarilyUnavailable.
        ServerSocket(0, 1, loopback).use { taken -> kit.startAs("gamma", DittoTransports.WiFiFixedPort(taken.localPort)) }
        assertEquals(listOf("Tcp TemporarilyUnavailable"), conditions)
        kit.stop()

        val port = freePort()
        kit.startAs("gamma", DittoTransports.WiFiFixedPort(port))
        // The repeated start must add no conditions beyond the first start's Tcp Ok and the two
        // Mdns Ok.
        kit.startAs("gamma", DittoTransports.WiFiFixedPort(port))
        // With its server listening, WiFi also advertises and browses over mDNS (without, it does neither).
        assertEquals(listOf("Tcp TemporarilyUnavailable", "Tcp Ok", "Mdns Ok", "Mdns Ok"), conditions)
        kit.close()
        assertThrows(ConnectException::class.java) { Socket(loopback, port).close() } // nothing listens any more
    }
}
