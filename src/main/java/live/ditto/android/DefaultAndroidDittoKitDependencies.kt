/*
 * Implements the Android dependencies around one Context: storage sits under a dittokit folder in
 * the app's files directory, and native libraries load through ReLinker by name and version.
 */
package live.ditto.android

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import java.io.File
import live.ditto.DittoKitError

data class DefaultAndroidDittoKitDependencies(
    private val context: Context
) : AndroidDittoKitDependencies {

    /**
     * mkdirs runs on every call, before the path is returned.
     */
    override fun persistenceDirectory(): String =
        File(context.filesDir, "dittokit")
            .also { it.mkdirs() }.path

    override fun ensureDirectoryExists(path: String) {
        File(path).run {
            if (exists()) return
            try {
                mkdirs()
            } catch (ex: SecurityException) {
                // A SecurityException from mkdirs becomes a DittoKit store error.
                throw DittoKitError.storeError(DittoKitError.StoreErrorReason.failedToInitialiseDittoDirectory(ex))
            }
        }
    }

    override fun loadLibrary(name: String, version: String) {
        ReLinker.loadLibrary(context, name, version)
    }

    override fun context(): Context = context

}
