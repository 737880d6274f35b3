/*
 * Converts a native transport condition into the public enum. fromTransportCondition maps each
 * native value it lists to the case with the matching name.
 */
package live.ditto

import live.ditto.swig.ffi.TransportCondition

/**
 * The condition a transport subsystem reports.
 */
enum class DittoTransportCondition {
    Ok,
    NoBleCentralPermission,
    NoBlePeripheralPermission,
    BleDisabled,
    NoBleHardware,
    MdnsFailure,
    TemporarilyUnavailable;

    companion object {
        /**
         * This never fails and never returns null. Any native value not matched below falls
         * through to Ok, unlike DittoConditionSource.fromConditionSource, which returns null. So
         * an unrecognised condition reads as Ok.
         */
        fun fromTransportCondition(condition: TransportCondition): DittoTransportCondition = when (condition) {
            TransportCondition.TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION -> NoBleCentralPermission
            TransportCondition.TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION -> NoBlePeripheralPermission
            TransportCondition.TRANSPORT_CONDITION_BLE_DISABLED -> BleDisabled
            TransportCondition.TRANSPORT_CONDITION_NO_BLE_HARDWARE -> NoBleHardware
            TransportCondition.TRANSPORT_CONDITION_MDNS_FAILURE -> MdnsFailure
            TransportCondition.TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE -> TemporarilyUnavailable
            else -> Ok
        }
    }
}
