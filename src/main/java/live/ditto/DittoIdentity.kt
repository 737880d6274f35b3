/*
 * Models the two identity kinds as a sealed hierarchy: Development, with an optional app name and
 * site ID, and Production, which carries a certificate configuration string.
 */
package live.ditto

sealed class DittoIdentity {

    class Development @JvmOverloads constructor(
        @JvmField val appName: String? = null,
        @JvmField val siteID: Long? = null,
    ) : DittoIdentity() {
        init {
            if (siteID != null) {
                // Accepts 0 through 0xFFFF_FFFF inclusive, so -1 or 4294967296 throws, while a
                // null siteID skips the check.
                if (siteID < 0 || siteID > 0xFFFF_FFFF) {
                    throw IllegalArgumentException(
                        "siteID must be non-negative and less than or equal to the max " +
                                "value for a 32-bit unsigned integer (4,294,967,295). " +
                                "Provided siteID = $siteID"
                    )
                }
            }
        }
    }

    class Production(
        @JvmField val certificateConfig: String,
    ) : DittoIdentity()
}
