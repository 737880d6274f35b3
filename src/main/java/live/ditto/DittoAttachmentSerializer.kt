package live.ditto

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator

/**
 * A custom Serializer used to convert ditto attachments to DittoAttachmentToken Document fields in CBOR format.
 */

class DittoAttachmentSerializer : JsonSerializer<DittoAttachment>() {
    override fun serialize(value: DittoAttachment?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        // These keys match what DittoAttachmentToken checks, so the written map can be read back
        // as a token.
        val mapValue =  mapOf(
            "_type" to "ditto_attachment",
            "_id" to value!!.id,
            "_len" to value.size,
            "_meta" to value.metadata)

        // Only CBOR output is written. Any other generator receives nothing.
        if (gen is CBORGenerator) {
            gen.writeObject(mapValue)
        }
    }
}
