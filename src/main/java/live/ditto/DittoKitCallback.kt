package live.ditto

/**
 * The method has an empty default body, so implementers override it only when needed.
 */
interface DittoKitCallback {
    /**
     * This callback is called when the transport condition of a subsystem changes.
     * - Parameters:
     * - condition: condition enum of the change
     * - subsystem: source of the change (ex bluetooth le central, transports)
     */
    fun transportConditionDidChange(
        condition: DittoTransportCondition,
        subsystem: DittoConditionSource,
    ) {
    }
}
