package live.ditto

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import com.github.druk.dnssd.BrowseListener
import com.github.druk.dnssd.DNSSDBindable
import com.github.druk.dnssd.DNSSDService
import com.github.druk.dnssd.QueryListener
import com.github.druk.dnssd.ResolveListener
import java.net.InetAddress
import java.util.UUID
import org.junit.Assert.assertArrayEquals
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

    private open class Listener : ResolveListener, QueryListener, BrowseListener {
        override fun operationFailed(service: DNSSDService, errorCode: Int) = throw AssertionError("failed: $errorCode")
        override fun serviceResolved(resolver: DNSSDService, flags: Int, ifIndex: Int, fullName: String, hostName: String, port: Int, txtRecord: Map<String, String>) {}
        override fun queryAnswered(query: DNSSDService, flags: Int, ifIndex: Int, fullName: String, rrtype: Int, rrclass: Int, rdata: ByteArray, ttl: Int) {}
        override fun serviceFound(browser: DNSSDService, flags: Int, ifIndex: Int, serviceName: String, regType: String, domain: String) {}
        override fun serviceLost(browser: DNSSDService, flags: Int, ifIndex: Int, serviceName: String, regType: String, domain: String) {}
    }

    private data class Found(val flags: Int, val ifIndex: Int, val regType: String, val domain: String)

    /** A service registered through NsdManager, as MdnsPlatform advertises, is found, resolved and lost through dnssd. */
    @Test
    fun registeredServiceIsFoundResolvedAndLost() {
        val name = "ditto${UUID.randomUUID().toString().take(8)}_peer"
        val port = 40_000 + name.hashCode().and(0xfff)
        val events = mutableListOf<String>()
        val nsd = context.getSystemService(NsdManager::class.java)!!
        val registration = object : NsdManager.RegistrationListener {
            override fun onServiceRegistered(info: NsdServiceInfo) { events += "registered ${info.serviceName}" }
            override fun onServiceUnregistered(info: NsdServiceInfo) { events += "unregistered ${info.serviceName}" }
            override fun onRegistrationFailed(info: NsdServiceInfo, errorCode: Int) { events += "failed $errorCode" }
            override fun onUnregistrationFailed(info: NsdServiceInfo, errorCode: Int) { events += "failed $errorCode" }
        }
        val service = NsdServiceInfo().apply { serviceName = name; serviceType = "_http-alt._tcp"; this.port = port }
        nsd.registerService(service, NsdManager.PROTOCOL_DNS_SD, registration)
        assertEquals(listOf("registered $name"), events)

        val dnssd = DNSSDBindable(context)
        var found: Found? = null
        var lost = false
        val browse = dnssd.browse("_http-alt._tcp", object : Listener() {
            override fun serviceFound(browser: DNSSDService, flags: Int, ifIndex: Int, serviceName: String, regType: String, domain: String) {
                if (serviceName == name) found = Found(flags, ifIndex, regType, domain)
            }
            override fun serviceLost(browser: DNSSDService, flags: Int, ifIndex: Int, serviceName: String, regType: String, domain: String) {
                if (serviceName == name) lost = true
            }
        })
        await("service found") { found != null }
        val (flags, ifIndex, regType, domain) = found!!
        assertEquals(listOf("_http-alt._tcp.", "local."), listOf(regType, domain))

        var resolved: Pair<String, Int>? = null
        dnssd.resolve(flags, ifIndex, name, regType, domain, object : Listener() {
            override fun serviceResolved(resolver: DNSSDService, flags: Int, ifIndex: Int, fullName: String, hostName: String, port: Int, txtRecord: Map<String, String>) {
                assertEquals("$name._http-alt._tcp.local.", fullName)
                resolved = hostName to port
            }
        })
        await("resolution") { resolved != null }
        assertEquals(port, resolved!!.second)

        val answers = mutableListOf<ByteArray>()
        dnssd.queryRecord(0, ifIndex, resolved!!.first, 1, 1, true, object : Listener() {
            override fun queryAnswered(query: DNSSDService, flags: Int, ifIndex: Int, fullName: String, rrtype: Int, rrclass: Int, rdata: ByteArray, ttl: Int) {
                answers += rdata
            }
        })
        await("address") { answers.isNotEmpty() }
        assertArrayEquals(InetAddress.getLoopbackAddress().address, answers.single())

        nsd.unregisterService(registration)
        assertEquals("unregistered $name", events.last())
        await("service lost") { lost }
        browse.stop()
    }
}
