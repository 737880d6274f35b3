package live.ditto

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.util.UUID
import live.ditto.android.AndroidDittoKitDependencies
import live.ditto.android.DefaultAndroidDittoKitDependencies
import org.robolectric.RuntimeEnvironment

/**
 * Tests begin behind the licence gate: no licence key exists, so these helpers put an instance in
 * the state a licensed app would have it in.
 */
internal object Licensed {
    /** Dependencies of an Android app whose data lives in its own directory. */
    class Dependencies(private val dir: File) : AndroidDittoKitDependencies {
        private val android = DefaultAndroidDittoKitDependencies(RuntimeEnvironment.getApplication())
        override fun persistenceDirectory(): String = dir.path
        override fun ensureDirectoryExists(path: String) = android.ensureDirectoryExists(path)
        override fun loadLibrary(name: String, version: String) = android.loadLibrary(name, version)
        override fun context(): Context = android.context()
    }

    fun newDir(): File = Files.createTempDirectory("kit").toFile()

    /**
     * A DittoKit on [dir] with `activated` set, as a successful `setAccessLicense` leaves it. The app
     * name is random by default, so that kits of other test runs on this machine never find it over mDNS.
     */
    fun kit(dir: File = newDir(), identity: DittoIdentity = DittoIdentity.Development("app-${UUID.randomUUID()}")): DittoKit {
        val kit = DittoKit(Dependencies(dir), identity)
        DittoKit::class.java.getDeclaredField("activated").apply { isAccessible = true }.setBoolean(kit, true)
        return kit
    }

    /** Runs the block with the store of a new licensed kit, closing the kit after. */
    fun <T> withStore(block: (DittoStore) -> T): T = kit().use { block(it.store) }

    /**
     * What the default logger prints while [block] runs with logging at [minimum]; logging is then
     * set back to enabled at ERROR, as a new kit pushes it to the native side.
     */
    fun printedWhile(minimum: LogLevel, block: () -> Unit): String {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true))
        try {
            DittoKit.minimumLogLevel = minimum
            block()
        } finally {
            System.setOut(stdout)
            DittoKit.loggingEnabled = true
            DittoKit.minimumLogLevel = LogLevel.ERROR
            kit().close()
        }
        return out.toString()
    }
}
