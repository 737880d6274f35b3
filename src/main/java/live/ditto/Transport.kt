/*
 * Holds one connection type, read from the JSON field connection_type, with four Long arrays:
 * connecting, connected, disconnecting and disconnected.
 */
package live.ditto

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.jvm.JvmField

class Transport(
    @JsonProperty("connection_type")
    @JvmField
    val connectionType: String,
    @JvmField
    val connecting: Array<Long>,
    @JvmField
    val connected: Array<Long>,
    @JvmField
    val disconnecting: Array<Long>,
    @JvmField
    val disconnected: Array<Long>
)
