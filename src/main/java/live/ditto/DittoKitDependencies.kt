/*
 * Supplies the storage directory, directory creation and native library loading that DittoKit's
 * init uses.
 */
package live.ditto

/**
 * DittoKit Dependencies
 *
 */
interface DittoKitDependencies {

    fun persistenceDirectory(): String

    fun ensureDirectoryExists(path: String)

    fun loadLibrary(
        name: String,
        version: String,
    )
}
