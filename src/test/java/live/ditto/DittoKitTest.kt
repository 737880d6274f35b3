/*
 * Checks a DittoKit outside store work: building it with the default Android dependencies, how its
 * site ID is chosen and kept in the persistence directory, refusal of bad licences, and which log
 * lines reach standard output. Most tests use fresh temporary directories, so no test sees
 * another's site ID.
 */
package live.ditto

import java.io.File
import live.ditto.android.DefaultAndroidDittoKitDependencies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DittoKitTest {
    /**
     * Builds an unlicensed kit; the default identity gives no site ID, so the kit reads a cached
     * one or makes one.
     */
    private fun newKit(dir: File, identity: DittoIdentity = DittoIdentity.Development()) =
        DittoKit(Licensed.Dependencies(dir), identity)

    @Test
    fun constructsWithAndroidDependencies() {
        val context = RuntimeEnvironment.getApplication()
        val kit = DittoKit(DefaultAndroidDittoKitDependencies(context))
        // Constructing the kit must have created the dittokit directory under the app's files
        // directory.
        assertTrue(File(context.filesDir, "dittokit").isDirectory)
        // A generated site ID must fit in 32 unsigned bits and never be 0 or 1.
        assertTrue(kit.siteID in 2..0xFFFF_FFFFL)
        assertTrue(kit.sdkVersion.contains("0.3.5"))
        kit.close()
        kit.close()
    }

    @Test
    fun siteIDIsExplicitThenCachedThenNewAfterClearing() {
        val dir = Licensed.newDir()
        newKit(dir, DittoIdentity.Development(siteID = 1234)).use { assertEquals(1234L, it.siteID) }
        // With no explicit ID, the 1234 stored in dir by the first kit is read back.
        val second = newKit(dir)
        assertEquals(1234L, second.siteID)
        second.clearSiteID()
        second.close()
        // After clearSiteID on the same directory, the next kit gets a different ID.
        newKit(dir).use { assertNotEquals(1234L, it.siteID) }
        newKit(Licensed.newDir(), DittoIdentity.Production("{}")).use { production ->
            assertTrue(production.siteID in 2..0xFFFF_FFFFL)
        }
    }

    @Test
    fun licenceIsRefusedAndTheGateStaysShut() {
        newKit(Licensed.newDir()).use { kit ->
            val notBase64 = assertThrows(RuntimeException::class.java) { kit.setAccessLicense("not a licence!") }
            assertEquals("Error verifying access license: Invalid base 64 provided", notBase64.message)
            // This one decodes but fails the signature check, and the message names that reason.
            val unsigned = assertThrows(RuntimeException::class.java) { kit.setAccessLicense("bWFkZS11cCBsaWNlbmNl") }
            assertEquals("Error verifying access license: Invalid signature", unsigned.message)
            assertFalse(kit.activated)
            // Without an accepted licence, reading store and calling start both throw.
            assertThrows(RuntimeException::class.java) { kit.store }
            assertThrows(RuntimeException::class.java) { kit.start() }
        }
    }

    @Test
    fun logsWhatIsSevereEnoughWhileEnabled() {
        val printed = Licensed.printedWhile(LogLevel.WARNING) {
            newKit(Licensed.newDir()).close()
            DittoLog.e("Test", "severe")
            DittoLog.w("Test", "as severe as the minimum")
            DittoLog.i("Test", "less severe")
            DittoKit.loggingEnabled = false
            newKit(Licensed.newDir()).close()
            DittoLog.e("Test", "while disabled")
        }
        // Each printed line takes the form "[LEVEL] Tag: message." with a period appended.
        assertTrue(printed, printed.contains("[ERROR] Test: severe."))
        assertTrue(printed, printed.contains("[WARNING] Test: as severe as the minimum."))
        assertFalse(printed, printed.contains("less severe"))
        assertFalse(printed, printed.contains("while disabled"))
    }
}
