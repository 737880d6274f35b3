package live.ditto

import live.ditto.swig.ffi.ConditionSource

/**
 * The subsystem a transport condition comes from.
 */
enum class DittoConditionSource {
    Bluetooth,
    Tcp,
    Awdl,
    Mdns;

    companion object {
        /** Maps the native source; null for a source that has no public counterpart. */
        fun fromConditionSource(source: ConditionSource): DittoConditionSource? = when (source) {
            ConditionSource.CONDITION_SOURCE_BLUETOOTH -> Bluetooth
            ConditionSource.CONDITION_SOURCE_TCP -> Tcp
            ConditionSource.CONDITION_SOURCE_AWDL -> Awdl
            ConditionSource.CONDITION_SOURCE_MDNS -> Mdns
            else -> null
        }
    }
}
