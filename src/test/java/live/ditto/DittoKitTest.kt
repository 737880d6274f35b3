package live.ditto

import org.robolectric.RuntimeEnvironment
import live.ditto.android.DefaultAndroidDittoKitDependencies
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DittoKitTest {
    @Test
    fun constructs() {
        val context = RuntimeEnvironment.getApplication()
        val kit = DittoKit(DefaultAndroidDittoKitDependencies(context))
        assertTrue(kit.siteID > 1)
        println("site " + kit.siteID + " " + kit.sdkVersion)
        kit.close()
    }
}
