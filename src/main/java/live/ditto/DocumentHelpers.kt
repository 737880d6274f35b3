/*
 * Pulls the ID and a decoded value out of a native Ditto document pointer through the dittoffi
 * bindings. getDocumentID frees the pointer before throwing when no ID is present, and
 * getValueFromPointer fetches the document's CBOR bytes and decodes them with the supplied Jackson
 * reader.
 */
package live.ditto

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectReader

import java.io.IOException

import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_Document
import live.ditto.swig.ffi.SWIGTYPE_p_unsigned_int
import live.ditto.swig.ffi.dittoffi

/**
 * Helper function to extract Ditto Document ID from C documentPtr
 */
fun getDocumentID(docPtr: SWIGTYPE_p_Ditto_Document): String {
    val id = dittoffi.ditto_document_id(docPtr)
    if (id == null) {
        // On a missing ID the pointer is freed before the throw, so callers must not use or free
        // docPtr afterwards.
        dittoffi.ditto_document_free(docPtr)
        throw DittoKitError.storeError(DittoKitError.StoreErrorReason.noIDPresentInDocument)
    }
    return id
}
internal inline fun <reified T : Any> getValueFromPointer(docPtr: SWIGTYPE_p_Ditto_Document, objectReader: ObjectReader): T {
    val cborLen: SWIGTYPE_p_unsigned_int = dittoffi.new_Ditto_CBORLengthHandle()
    val docCBOR = dittoffi.ditto_document_cbor(docPtr, cborLen)
    dittoffi.delete_Ditto_CBORLengthHandle(cborLen)
    try {
        // A caught decode failure is rethrown as a store error that wraps the original exception.
        return objectReader.readValue(docCBOR)
    } catch(e: IOException) {
        throw DittoKitError.storeError(DittoKitError.StoreErrorReason.failedToDecodeDocument(e))
    } catch (e: JsonParseException) {
        throw DittoKitError.storeError(DittoKitError.StoreErrorReason.failedToDecodeDocument(e))
    } catch (e: JsonMappingException) {
        throw DittoKitError.storeError(DittoKitError.StoreErrorReason.failedToDecodeDocument(e))
    }
}
