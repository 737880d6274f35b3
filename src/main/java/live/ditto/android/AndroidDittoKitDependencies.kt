/*
 * Extends the shared dependency contract with access to an Android Context.
 */
package live.ditto.android

import android.content.Context
import live.ditto.DittoKitDependencies

interface AndroidDittoKitDependencies : DittoKitDependencies {
    /**
     * Android context.
     */
    fun context(): Context
}
