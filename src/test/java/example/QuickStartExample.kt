package example

import live.ditto.DittoKit
import live.ditto.android.DefaultAndroidDittoKitDependencies
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The library as an app uses it, run under Robolectric as the Android host. Left out of the
 * default test run; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner::class)
class QuickStartExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        DittoKit(DefaultAndroidDittoKitDependencies(context)).use { kit ->
            println("Site ID: ${kit.siteID}")
            println("SDK version: ${kit.sdkVersion}")
            try {
                kit.setAccessLicense("bWFkZS11cCBsaWNlbmNl")
                println("Licence accepted")
            } catch (e: RuntimeException) {
                println("Licence refused: ${e.message}")
            }
        }
    }
}
