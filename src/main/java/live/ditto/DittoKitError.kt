package live.ditto

import com.fasterxml.jackson.core.JsonProcessingException
import java.io.IOException
import kotlin.io.FileAlreadyExistsException

/** An error produced by DittoKit. */
public sealed class DittoKitError: Throwable() {
    /** An error produced by the store. */
    public data class storeError(public val reason: StoreErrorReason): DittoKitError()

    /** An error produced while handling replication transport events. */
    public data class transportError(public val reason: TransportErrorReason): DittoKitError()

    /** An error produced while managing Ditto identity information. */
    public data class identityError(public val reason: IdentityErrorReason): DittoKitError()

    /** Gets a localised error message. */
    public override fun getLocalizedMessage(): String = this.message ?: "An unknown error occurred."

    /** Gets an error message. */
    public override val message: String?
        get() = when (this) {
            is storeError -> when (val r = reason) {
                is StoreErrorReason.backendError -> "An error occurred with the storage backend (LMDB): ${r.lmdbError.localizedMessage}."
                is StoreErrorReason.failedToEncodeValue -> "Failed to encode value: ${r.value}. Error: ${r.error.localizedMessage}."
                is StoreErrorReason.noIDPresentInDocument -> "The document did not have an `_id` when attempting to decode it."
                is StoreErrorReason.failedToDecodeDocument -> "The document could not be decoded. Error: ${r.error.localizedMessage}."
                is StoreErrorReason.failedToDecodeValue -> "Failed to decode value. Error: ${r.error.localizedMessage}."
                is StoreErrorReason.queryCompilationFailed -> "Compilation of the provided query failed. Query: ${r.query}."
                is StoreErrorReason.failedToInitialiseDittoDirectory -> "The directory that DittoKit attempted to use for its persisted data could not be initialised. Error: ${r.error.localizedMessage}."
                is StoreErrorReason.invalidLiveQueryID -> "The live query did not obtain a valid ID."
                is StoreErrorReason.documentNotFound -> "The document with the provided ID could not be found. ID ${r.id}."
                is StoreErrorReason.failedToCopyAttachment -> "The attachment failed to be copied. Error: ${r.error.localizedMessage}."
                is StoreErrorReason.attachmentCopyTargetAlreadyExists -> "The target file for the attachment copy already exists. Error: ${r.error.localizedMessage}."
            }
            is transportError -> when (val r = reason) {
                is TransportErrorReason.failedToDecodeTransportDiagnostics -> "Decoding of transport diagnostics data failed. Error: ${r.error.localizedMessage}."
            }
            is identityError -> when (reason) {
                is IdentityErrorReason.unableToClearSiteID -> "Clearing the cached site ID, if one was cached, failed."
            }
        }

    /** An identity error. */
    public sealed class IdentityErrorReason {
        /** Clearing a cached site ID failed. */
        public object unableToClearSiteID: IdentityErrorReason()
    }

    /** An error reason for a transport error. */
    public sealed class TransportErrorReason {
        /** The transport diagnostics data could not be decoded. */
        public data class failedToDecodeTransportDiagnostics(public val error: Throwable): TransportErrorReason()
    }

    /** An error reason for a store error. */
    public sealed class StoreErrorReason {
        /** An error occurred with the storage backend (LMDB). */
        public data class backendError(public val lmdbError: LMDBError): StoreErrorReason()

        /** A value could not be encoded as JSON. */
        public data class failedToEncodeValue(public val value: Any, public val error: JsonProcessingException): StoreErrorReason()

        /** A document did not have an `_id` field set. */
        public object noIDPresentInDocument: StoreErrorReason()

        /** A Document's underlying data could not be decoded. */
        public data class failedToDecodeDocument(public val error: Throwable): StoreErrorReason()

        /** A value, whilst decoding a `Document`, could not be decoded correctly. */
        public data class failedToDecodeValue(public val error: Throwable): StoreErrorReason()

        /** One or more parts of the query could not be compiled. */
        public data class queryCompilationFailed(public val query: String): StoreErrorReason()

        /** The dedicated directory for DittoKit could not be initialised. */
        public data class failedToInitialiseDittoDirectory(public val error: Throwable): StoreErrorReason()

        /** The live query failed to register and obtain an ID for its subscriptions. */
        public data class invalidLiveQueryID(public val id: Int): StoreErrorReason()

        /** A document with the provided ID could not be found. */
        public data class documentNotFound(public val id: String): StoreErrorReason()

        /** An attachment failed to copy. */
        public data class failedToCopyAttachment(public val error: IOException): StoreErrorReason()

        /** The target copy location of an attachment already exists. */
        public data class attachmentCopyTargetAlreadyExists(public val error: FileAlreadyExistsException): StoreErrorReason()
    }
}
