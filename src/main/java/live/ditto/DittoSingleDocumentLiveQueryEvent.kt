package live.ditto

import kotlin.jvm.JvmField

/**
 * Constructed only within this module; handlers receive instances and never create them.
 */
class DittoSingleDocumentLiveQueryEvent internal constructor(
    /**
     * True iff this event is an initial payload event.
     */
    @JvmField
    val isInitial: Boolean,

    /**
     * The old (before update) document.
     */
    @JvmField
    val oldDocument: DittoDocument?
)
