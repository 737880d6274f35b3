/*
 * Builds an attachment reference from a map and throws IllegalArgumentException unless "_type" is
 * "ditto_attachment". It then casts "_id", "_len" and "_meta" into its fields.
 */
package live.ditto

/**
 * A token that references an attachment.
 *
 */
class DittoAttachmentToken(info: Map<String, Any>) {
    internal val id: ByteArray
    internal val len: Long
    internal val metadata: Map<String, String>

    init {
        val type = info["_type"]
        if(type == null || type != "ditto_attachment"   ) {
            throw IllegalArgumentException("incorrect type")
        }

        id = info["_id"] as ByteArray
        // "_len" must be an Int, which is widened to Long; any other type makes the cast throw.
        len = (info["_len"] as Int).toLong()
        metadata = info["_meta"] as Map<String, String>
    }

}
