/*
 * Exposes the native database and sync library to Java as static methods, each unwrapping its
 * arguments to raw native addresses or plain values, calling the matching native method in
 * dittoffiJNI, and wrapping any returned address, with a zero address becoming null. Native
 * functions hand results back through pointer-to-pointer out-parameters, so the "Handle" helper
 * groups allocate such a slot, let a call write into it, and read the stored value back. A typical
 * path runs uninitialized_ditto_make, ditto_make_development or ditto_make_production, a
 * transaction opener, collection or query calls, then the matching free calls. No Java-side state
 * is kept.
 */
package live.ditto.swig.ffi;

import java.math.BigInteger;

/**
 * Implementing dittoffiConstants makes the constants reachable through the same name as these
 * functions; the class declares no fields and every member is static, so all state lives on the
 * native side behind the addresses passed in and out.
 */
public class dittoffi implements dittoffiConstants {
  /**
   * Turns a byte-pointer slot plus a length into a Java byte array; the slot type matches the
   * cbor_ptr out-parameter of ditto_document_pop_cbor, and the length can be read from its
   * out_cbor_len slot with Ditto_CBORLengthHandle_value before being passed here.
   */
  public static byte[] ditto_cbor_value(SWIGTYPE_p_p_unsigned_char cbor_p, long len) {
    return dittoffiJNI.ditto_cbor_value(SWIGTYPE_p_p_unsigned_char.getCPtr(cbor_p), len);
  }

  /**
   * The Ditto_CollectionNames proxy is passed both as its address and as the object itself, which
   * keeps the Java object reachable while native code works on that address; the same pairing
   * recurs wherever a proxy such as Ditto_QueryFilter, COrderByParam, Ditto_OrderDefinition,
   * CStringVec or a callbacks struct is taken.
   */
  public static String get_collection_name(Ditto_CollectionNames coll_names) {
    return dittoffiJNI.get_collection_name(Ditto_CollectionNames.getCPtr(coll_names), coll_names);
  }

  /**
   * Indexes into a native document-pointer array whose type matches the out_documents parameter of
   * ditto_collection_exec_query_str; nothing here checks index, so it has to stay below the count
   * written into out_doc_count, e.g. a count of 3 allows only 0, 1 and 2.
   */
  public static SWIGTYPE_p_Ditto_Document get_document_at_index(SWIGTYPE_p_p_Ditto_Document docs, long index) {
    long cPtr = dittoffiJNI.get_document_at_index(SWIGTYPE_p_p_Ditto_Document.getCPtr(docs), index);
    // A zero address comes back as null rather than as a wrapper, so callers test for null instead
    // of catching an exception; every address-returning method below that wraps with false follows
    // this same rule.
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto_Document(cPtr, false);
  }

  /**
   * Reads one element of a native unsigned-int array into a Java long, because a C unsigned int
   * reaches 4294967295 while Java's int stops at 2147483647; like get_document_at_index, index is
   * not checked here.
   */
  public static long get_unsigned_long_int_at_index(SWIGTYPE_p_unsigned_int unsigned_long_ints, long index) {
    return dittoffiJNI.get_unsigned_long_int_at_index(SWIGTYPE_p_unsigned_int.getCPtr(unsigned_long_ints), index);
  }

  /**
   * Allocates a slot able to hold one document address, for out-parameters such as the document
   * argument of ditto_collection_get, ditto_document_new_cbor,
   * ditto_document_new_cbor_with_timestamp and ditto_query_filter_next; after the call,
   * Ditto_DocumentHandle_value reads the document out of it.
   */
  public static SWIGTYPE_p_p_Ditto_Document new_Ditto_DocumentHandle() {
    long cPtr = dittoffiJNI.new_Ditto_DocumentHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_Document(cPtr, false);
  }

  /**
   * Like new_Ditto_DocumentHandle, but the new slot already holds value, which lets an existing
   * document address be passed where a pointer-to-pointer is expected.
   */
  public static SWIGTYPE_p_p_Ditto_Document copy_Ditto_DocumentHandle(SWIGTYPE_p_Ditto_Document value) {
    long cPtr = dittoffiJNI.copy_Ditto_DocumentHandle(SWIGTYPE_p_Ditto_Document.getCPtr(value));
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_Document(cPtr, false);
  }

  /**
   * Frees only the slot; the document whose address it holds is a separate native object, so it
   * has to be released on its own, e.g. with ditto_document_free after reading it through
   * Ditto_DocumentHandle_value.
   */
  public static void delete_Ditto_DocumentHandle(SWIGTYPE_p_p_Ditto_Document obj) {
    dittoffiJNI.delete_Ditto_DocumentHandle(SWIGTYPE_p_p_Ditto_Document.getCPtr(obj));
  }

  /**
   * Overwrites the address held in the slot with that of value; the document previously referenced
   * there is not released by this call.
   */
  public static void Ditto_DocumentHandle_assign(SWIGTYPE_p_p_Ditto_Document obj, SWIGTYPE_p_Ditto_Document value) {
    dittoffiJNI.Ditto_DocumentHandle_assign(SWIGTYPE_p_p_Ditto_Document.getCPtr(obj), SWIGTYPE_p_Ditto_Document.getCPtr(value));
  }

  /**
   * A slot fresh from new_ starts zeroed, so reading it before a native call has written into it
   * returns null rather than a document.
   */
  public static SWIGTYPE_p_Ditto_Document Ditto_DocumentHandle_value(SWIGTYPE_p_p_Ditto_Document obj) {
    long cPtr = dittoffiJNI.Ditto_DocumentHandle_value(SWIGTYPE_p_p_Ditto_Document.getCPtr(obj));
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto_Document(cPtr, false);
  }

  /**
   * Slot for a compiled expression, the out-parameter type of ditto_query_compile and
   * ditto_query_jmespath_compile; the expression read from it feeds ditto_live_query, the
   * transaction query calls and ditto_queries_hash.
   */
  public static SWIGTYPE_p_p_Ditto_Expression new_Ditto_ExpressionHandle() {
    long cPtr = dittoffiJNI.new_Ditto_ExpressionHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_Expression(cPtr, false);
  }

  public static SWIGTYPE_p_p_Ditto_Expression copy_Ditto_ExpressionHandle(SWIGTYPE_p_Ditto_Expression value) {
    long cPtr = dittoffiJNI.copy_Ditto_ExpressionHandle(SWIGTYPE_p_Ditto_Expression.getCPtr(value));
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_Expression(cPtr, false);
  }

  /**
   * Frees the slot only; the expression it points to is released separately through
   * ditto_query_free.
   */
  public static void delete_Ditto_ExpressionHandle(SWIGTYPE_p_p_Ditto_Expression obj) {
    dittoffiJNI.delete_Ditto_ExpressionHandle(SWIGTYPE_p_p_Ditto_Expression.getCPtr(obj));
  }

  public static void Ditto_ExpressionHandle_assign(SWIGTYPE_p_p_Ditto_Expression obj, SWIGTYPE_p_Ditto_Expression value) {
    dittoffiJNI.Ditto_ExpressionHandle_assign(SWIGTYPE_p_p_Ditto_Expression.getCPtr(obj), SWIGTYPE_p_Ditto_Expression.getCPtr(value));
  }

  /**
   * Reads the compiled expression address back; null means the slot was never written.
   */
  public static SWIGTYPE_p_Ditto_Expression Ditto_ExpressionHandle_value(SWIGTYPE_p_p_Ditto_Expression obj) {
    long cPtr = dittoffiJNI.Ditto_ExpressionHandle_value(SWIGTYPE_p_p_Ditto_Expression.getCPtr(obj));
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto_Expression(cPtr, false);
  }

  /**
   * Slot whose type matches the query_filter out-parameter of ditto_read_transaction_query,
   * ditto_write_transaction_query and their _filter variants; the value read from it is the
   * Ditto_QueryFilter that ditto_query_filter_next walks.
   */
  public static SWIGTYPE_p_p_Ditto_QueryFilter new_Ditto_QueryFilterHandle() {
    long cPtr = dittoffiJNI.new_Ditto_QueryFilterHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_QueryFilter(cPtr, false);
  }

  /**
   * Unlike the document and expression slot helpers, value here is a proxy type, so its address
   * and the object itself are both handed to the native call.
   */
  public static SWIGTYPE_p_p_Ditto_QueryFilter copy_Ditto_QueryFilterHandle(Ditto_QueryFilter value) {
    long cPtr = dittoffiJNI.copy_Ditto_QueryFilterHandle(Ditto_QueryFilter.getCPtr(value), value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_QueryFilter(cPtr, false);
  }

  public static void delete_Ditto_QueryFilterHandle(SWIGTYPE_p_p_Ditto_QueryFilter obj) {
    dittoffiJNI.delete_Ditto_QueryFilterHandle(SWIGTYPE_p_p_Ditto_QueryFilter.getCPtr(obj));
  }

  public static void Ditto_QueryFilterHandle_assign(SWIGTYPE_p_p_Ditto_QueryFilter obj, Ditto_QueryFilter value) {
    dittoffiJNI.Ditto_QueryFilterHandle_assign(SWIGTYPE_p_p_Ditto_QueryFilter.getCPtr(obj), Ditto_QueryFilter.getCPtr(value), value);
  }

  /**
   * Wraps the stored address in a Ditto_QueryFilter proxy with false; the filter itself is later
   * handed to ditto_query_filter_free, separately from delete_Ditto_QueryFilterHandle, which frees
   * only this slot.
   */
  public static Ditto_QueryFilter Ditto_QueryFilterHandle_value(SWIGTYPE_p_p_Ditto_QueryFilter obj) {
    long cPtr = dittoffiJNI.Ditto_QueryFilterHandle_value(SWIGTYPE_p_p_Ditto_QueryFilter.getCPtr(obj));
    return (cPtr == 0) ? null : new Ditto_QueryFilter(cPtr, false);
  }

  /**
   * Slot for the collections out-parameter of ditto_collections; the Ditto_CollectionNames read
   * back from it is the cursor that ditto_collections_next, get_collection_name and
   * ditto_collections_free take.
   */
  public static SWIGTYPE_p_p_Ditto_CollectionNames new_Ditto_CollectionNamesHandle() {
    long cPtr = dittoffiJNI.new_Ditto_CollectionNamesHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_CollectionNames(cPtr, false);
  }

  public static SWIGTYPE_p_p_Ditto_CollectionNames copy_Ditto_CollectionNamesHandle(Ditto_CollectionNames value) {
    long cPtr = dittoffiJNI.copy_Ditto_CollectionNamesHandle(Ditto_CollectionNames.getCPtr(value), value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_CollectionNames(cPtr, false);
  }

  public static void delete_Ditto_CollectionNamesHandle(SWIGTYPE_p_p_Ditto_CollectionNames obj) {
    dittoffiJNI.delete_Ditto_CollectionNamesHandle(SWIGTYPE_p_p_Ditto_CollectionNames.getCPtr(obj));
  }

  public static void Ditto_CollectionNamesHandle_assign(SWIGTYPE_p_p_Ditto_CollectionNames obj, Ditto_CollectionNames value) {
    dittoffiJNI.Ditto_CollectionNamesHandle_assign(SWIGTYPE_p_p_Ditto_CollectionNames.getCPtr(obj), Ditto_CollectionNames.getCPtr(value), value);
  }

  /**
   * Returns a Ditto_CollectionNames proxy built with false around the stored address, or null when
   * the slot holds zero.
   */
  public static Ditto_CollectionNames Ditto_CollectionNamesHandle_value(SWIGTYPE_p_p_Ditto_CollectionNames obj) {
    long cPtr = dittoffiJNI.Ditto_CollectionNamesHandle_value(SWIGTYPE_p_p_Ditto_CollectionNames.getCPtr(obj));
    return (cPtr == 0) ? null : new Ditto_CollectionNames(cPtr, false);
  }

  /**
   * Slot written by ditto_read_transaction; the transaction read from it is what
   * ditto_collection_get, ditto_read_transaction_query and ditto_read_transaction_query_filter
   * take, and what ditto_read_transaction_free finally receives.
   */
  public static SWIGTYPE_p_p_Ditto_ReadTransaction new_Ditto_ReadTransactionHandle() {
    long cPtr = dittoffiJNI.new_Ditto_ReadTransactionHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_ReadTransaction(cPtr, false);
  }

  public static SWIGTYPE_p_p_Ditto_ReadTransaction copy_Ditto_ReadTransactionHandle(SWIGTYPE_p_Ditto_ReadTransaction value) {
    long cPtr = dittoffiJNI.copy_Ditto_ReadTransactionHandle(SWIGTYPE_p_Ditto_ReadTransaction.getCPtr(value));
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_ReadTransaction(cPtr, false);
  }

  public static void delete_Ditto_ReadTransactionHandle(SWIGTYPE_p_p_Ditto_ReadTransaction obj) {
    dittoffiJNI.delete_Ditto_ReadTransactionHandle(SWIGTYPE_p_p_Ditto_ReadTransaction.getCPtr(obj));
  }

  public static void Ditto_ReadTransactionHandle_assign(SWIGTYPE_p_p_Ditto_ReadTransaction obj, SWIGTYPE_p_Ditto_ReadTransaction value) {
    dittoffiJNI.Ditto_ReadTransactionHandle_assign(SWIGTYPE_p_p_Ditto_ReadTransaction.getCPtr(obj), SWIGTYPE_p_Ditto_ReadTransaction.getCPtr(value));
  }

  public static SWIGTYPE_p_Ditto_ReadTransaction Ditto_ReadTransactionHandle_value(SWIGTYPE_p_p_Ditto_ReadTransaction obj) {
    long cPtr = dittoffiJNI.Ditto_ReadTransactionHandle_value(SWIGTYPE_p_p_Ditto_ReadTransaction.getCPtr(obj));
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto_ReadTransaction(cPtr, false);
  }

  /**
   * Slot written by ditto_write_transaction; the transaction read from it is taken by insert,
   * update, remove, evict, exec_query_str and the write query calls, and by
   * ditto_write_transaction_commit, ditto_write_transaction_rollback and
   * ditto_write_transaction_free.
   */
  public static SWIGTYPE_p_p_Ditto_WriteTransaction new_Ditto_WriteTransactionHandle() {
    long cPtr = dittoffiJNI.new_Ditto_WriteTransactionHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_WriteTransaction(cPtr, false);
  }

  public static SWIGTYPE_p_p_Ditto_WriteTransaction copy_Ditto_WriteTransactionHandle(SWIGTYPE_p_Ditto_WriteTransaction value) {
    long cPtr = dittoffiJNI.copy_Ditto_WriteTransactionHandle(SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(value));
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_WriteTransaction(cPtr, false);
  }

  public static void delete_Ditto_WriteTransactionHandle(SWIGTYPE_p_p_Ditto_WriteTransaction obj) {
    dittoffiJNI.delete_Ditto_WriteTransactionHandle(SWIGTYPE_p_p_Ditto_WriteTransaction.getCPtr(obj));
  }

  public static void Ditto_WriteTransactionHandle_assign(SWIGTYPE_p_p_Ditto_WriteTransaction obj, SWIGTYPE_p_Ditto_WriteTransaction value) {
    dittoffiJNI.Ditto_WriteTransactionHandle_assign(SWIGTYPE_p_p_Ditto_WriteTransaction.getCPtr(obj), SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(value));
  }

  public static SWIGTYPE_p_Ditto_WriteTransaction Ditto_WriteTransactionHandle_value(SWIGTYPE_p_p_Ditto_WriteTransaction obj) {
    long cPtr = dittoffiJNI.Ditto_WriteTransactionHandle_value(SWIGTYPE_p_p_Ditto_WriteTransaction.getCPtr(obj));
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto_WriteTransaction(cPtr, false);
  }

  /**
   * Slot for attachment handles, matching the out_handle parameter of ditto_get_attachment_status
   * and ditto_new_attachment_from_file; the handle read back feeds
   * ditto_get_complete_attachment_path and ditto_free_attachment_handle.
   */
  public static SWIGTYPE_p_p_AttachmentHandle new_AttachmentHandleHandle() {
    long cPtr = dittoffiJNI.new_AttachmentHandleHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_AttachmentHandle(cPtr, false);
  }

  public static SWIGTYPE_p_p_AttachmentHandle copy_AttachmentHandleHandle(SWIGTYPE_p_AttachmentHandle value) {
    long cPtr = dittoffiJNI.copy_AttachmentHandleHandle(SWIGTYPE_p_AttachmentHandle.getCPtr(value));
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_AttachmentHandle(cPtr, false);
  }

  public static void delete_AttachmentHandleHandle(SWIGTYPE_p_p_AttachmentHandle obj) {
    dittoffiJNI.delete_AttachmentHandleHandle(SWIGTYPE_p_p_AttachmentHandle.getCPtr(obj));
  }

  public static void AttachmentHandleHandle_assign(SWIGTYPE_p_p_AttachmentHandle obj, SWIGTYPE_p_AttachmentHandle value) {
    dittoffiJNI.AttachmentHandleHandle_assign(SWIGTYPE_p_p_AttachmentHandle.getCPtr(obj), SWIGTYPE_p_AttachmentHandle.getCPtr(value));
  }

  public static SWIGTYPE_p_AttachmentHandle AttachmentHandleHandle_value(SWIGTYPE_p_p_AttachmentHandle obj) {
    long cPtr = dittoffiJNI.AttachmentHandleHandle_value(SWIGTYPE_p_p_AttachmentHandle.getCPtr(obj));
    return (cPtr == 0) ? null : new SWIGTYPE_p_AttachmentHandle(cPtr, false);
  }

  /**
   * Slot holding a byte pointer, matching cbor_ptr of ditto_document_pop_cbor, out_id_ptr of
   * ditto_new_attachment_from_file and the first argument of ditto_cbor_value.
   */
  public static SWIGTYPE_p_p_unsigned_char new_Ditto_BytesHandle() {
    long cPtr = dittoffiJNI.new_Ditto_BytesHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_char(cPtr, false);
  }

  public static SWIGTYPE_p_p_unsigned_char copy_Ditto_BytesHandle(SWIGTYPE_p_unsigned_char value) {
    long cPtr = dittoffiJNI.copy_Ditto_BytesHandle(SWIGTYPE_p_unsigned_char.getCPtr(value));
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_char(cPtr, false);
  }

  public static void delete_Ditto_BytesHandle(SWIGTYPE_p_p_unsigned_char obj) {
    dittoffiJNI.delete_Ditto_BytesHandle(SWIGTYPE_p_p_unsigned_char.getCPtr(obj));
  }

  public static void Ditto_BytesHandle_assign(SWIGTYPE_p_p_unsigned_char obj, SWIGTYPE_p_unsigned_char value) {
    dittoffiJNI.Ditto_BytesHandle_assign(SWIGTYPE_p_p_unsigned_char.getCPtr(obj), SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  /**
   * Returns an opaque byte-pointer wrapper, not the bytes; to get a Java array, pass the slot
   * itself with its length to ditto_cbor_value.
   */
  public static SWIGTYPE_p_unsigned_char Ditto_BytesHandle_value(SWIGTYPE_p_p_unsigned_char obj) {
    long cPtr = dittoffiJNI.Ditto_BytesHandle_value(SWIGTYPE_p_p_unsigned_char.getCPtr(obj));
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  /**
   * Slot for a C string out-parameter, such as id in ditto_collection_insert or c_mnemonic_hash in
   * ditto_queries_hash_mnemonic.
   */
  public static SWIGTYPE_p_p_char new_Ditto_StringHandle() {
    long cPtr = dittoffiJNI.new_Ditto_StringHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }

  /**
   * Takes a Java String, which the native method receives as a C string, so no pointer wrapper is
   * needed for the initial value.
   */
  public static SWIGTYPE_p_p_char copy_Ditto_StringHandle(String value) {
    long cPtr = dittoffiJNI.copy_Ditto_StringHandle(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }

  public static void delete_Ditto_StringHandle(SWIGTYPE_p_p_char obj) {
    dittoffiJNI.delete_Ditto_StringHandle(SWIGTYPE_p_p_char.getCPtr(obj));
  }

  public static void Ditto_StringHandle_assign(SWIGTYPE_p_p_char obj, String value) {
    dittoffiJNI.Ditto_StringHandle_assign(SWIGTYPE_p_p_char.getCPtr(obj), value);
  }

  /**
   * Returns the stored C string as a Java String rather than an address wrapper, so the result
   * carries no native address.
   */
  public static String Ditto_StringHandle_value(SWIGTYPE_p_p_char obj) {
    return dittoffiJNI.Ditto_StringHandle_value(SWIGTYPE_p_p_char.getCPtr(obj));
  }

  /**
   * Unsigned-int slot; its type also fits out_doc_count, out_cbor_len and out_id_len, so this one
   * helper group serves every unsigned length output here despite the CBOR in its name.
   */
  public static SWIGTYPE_p_unsigned_int new_Ditto_CBORLengthHandle() {
    long cPtr = dittoffiJNI.new_Ditto_CBORLengthHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  /**
   * The Java long carries a C unsigned int, so a value such as 4000000000 fits even though it
   * exceeds Integer.MAX_VALUE.
   */
  public static SWIGTYPE_p_unsigned_int copy_Ditto_CBORLengthHandle(long value) {
    long cPtr = dittoffiJNI.copy_Ditto_CBORLengthHandle(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  public static void delete_Ditto_CBORLengthHandle(SWIGTYPE_p_unsigned_int obj) {
    dittoffiJNI.delete_Ditto_CBORLengthHandle(SWIGTYPE_p_unsigned_int.getCPtr(obj));
  }

  public static void Ditto_CBORLengthHandle_assign(SWIGTYPE_p_unsigned_int obj, long value) {
    dittoffiJNI.Ditto_CBORLengthHandle_assign(SWIGTYPE_p_unsigned_int.getCPtr(obj), value);
  }

  /**
   * Reads the unsigned value back widened to a long, so it is never negative for values up to
   * 4294967295.
   */
  public static long Ditto_CBORLengthHandle_value(SWIGTYPE_p_unsigned_int obj) {
    return dittoffiJNI.Ditto_CBORLengthHandle_value(SWIGTYPE_p_unsigned_int.getCPtr(obj));
  }

  /**
   * Signed 64-bit slot matching the id out-parameter of ditto_live_query and ditto_live_query_str
   * and the out_cancel_token of ditto_resolve_attachment; the plain long read back is what
   * ditto_live_query_stop and ditto_cancel_resolve_attachment take.
   */
  public static SWIGTYPE_p_long_long new_Ditto_LongLongHandle() {
    long cPtr = dittoffiJNI.new_Ditto_LongLongHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_long_long(cPtr, false);
  }

  public static SWIGTYPE_p_long_long copy_Ditto_LongLongHandle(long value) {
    long cPtr = dittoffiJNI.copy_Ditto_LongLongHandle(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_long_long(cPtr, false);
  }

  public static void delete_Ditto_LongLongHandle(SWIGTYPE_p_long_long obj) {
    dittoffiJNI.delete_Ditto_LongLongHandle(SWIGTYPE_p_long_long.getCPtr(obj));
  }

  public static void Ditto_LongLongHandle_assign(SWIGTYPE_p_long_long obj, long value) {
    dittoffiJNI.Ditto_LongLongHandle_assign(SWIGTYPE_p_long_long.getCPtr(obj), value);
  }

  public static long Ditto_LongLongHandle_value(SWIGTYPE_p_long_long obj) {
    return dittoffiJNI.Ditto_LongLongHandle_value(SWIGTYPE_p_long_long.getCPtr(obj));
  }

  /**
   * Unsigned 64-bit slot matching c_hash of ditto_queries_hash and out_len of
   * ditto_new_attachment_from_file.
   */
  public static SWIGTYPE_p_unsigned_long_long new_Ditto_ULongLongHandle() {
    long cPtr = dittoffiJNI.new_Ditto_ULongLongHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  /**
   * BigInteger is needed because the unsigned range reaches 18446744073709551615, i.e. 2 ×
   * Long.MAX_VALUE + 1; a hash with its top bit set would otherwise read as a negative long.
   */
  public static SWIGTYPE_p_unsigned_long_long copy_Ditto_ULongLongHandle(BigInteger value) {
    long cPtr = dittoffiJNI.copy_Ditto_ULongLongHandle(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public static void delete_Ditto_ULongLongHandle(SWIGTYPE_p_unsigned_long_long obj) {
    dittoffiJNI.delete_Ditto_ULongLongHandle(SWIGTYPE_p_unsigned_long_long.getCPtr(obj));
  }

  public static void Ditto_ULongLongHandle_assign(SWIGTYPE_p_unsigned_long_long obj, BigInteger value) {
    dittoffiJNI.Ditto_ULongLongHandle_assign(SWIGTYPE_p_unsigned_long_long.getCPtr(obj), value);
  }

  /**
   * Reads the stored 64-bit unsigned value back as a BigInteger for the same range reason as
   * copy_Ditto_ULongLongHandle.
   */
  public static BigInteger Ditto_ULongLongHandle_value(SWIGTYPE_p_unsigned_long_long obj) {
    return dittoffiJNI.Ditto_ULongLongHandle_value(SWIGTYPE_p_unsigned_long_long.getCPtr(obj));
  }

  /**
   * Boolean slot matching was_evicted of ditto_collection_evict and was_removed of
   * ditto_collection_remove, which report their outcome here in addition to the int they return.
   */
  public static SWIGTYPE_p_bool new_Ditto_BoolHandle() {
    long cPtr = dittoffiJNI.new_Ditto_BoolHandle();
    return (cPtr == 0) ? null : new SWIGTYPE_p_bool(cPtr, false);
  }

  public static SWIGTYPE_p_bool copy_Ditto_BoolHandle(boolean value) {
    long cPtr = dittoffiJNI.copy_Ditto_BoolHandle(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_bool(cPtr, false);
  }

  public static void delete_Ditto_BoolHandle(SWIGTYPE_p_bool obj) {
    dittoffiJNI.delete_Ditto_BoolHandle(SWIGTYPE_p_bool.getCPtr(obj));
  }

  public static void Ditto_BoolHandle_assign(SWIGTYPE_p_bool obj, boolean value) {
    dittoffiJNI.Ditto_BoolHandle_assign(SWIGTYPE_p_bool.getCPtr(obj), value);
  }

  public static boolean Ditto_BoolHandle_value(SWIGTYPE_p_bool obj) {
    return dittoffiJNI.Ditto_BoolHandle_value(SWIGTYPE_p_bool.getCPtr(obj));
  }

  /**
   * Allocates a native array of nelements order definitions and wraps its first element's address,
   * which is the shape that the order_by parameter of ditto_live_query and the transaction query
   * calls expects together with order_by_len.
   */
  public static Ditto_OrderDefinition new_Ditto_OrderDefinitionArray(int nelements) {
    long cPtr = dittoffiJNI.new_Ditto_OrderDefinitionArray(nelements);
    return (cPtr == 0) ? null : new Ditto_OrderDefinition(cPtr, false);
  }

  /**
   * Frees the whole array, so the Ditto_OrderDefinition passed in, and any other wrapper built on
   * that address, refer to freed memory afterwards.
   */
  public static void delete_Ditto_OrderDefinitionArray(Ditto_OrderDefinition ary) {
    dittoffiJNI.delete_Ditto_OrderDefinitionArray(Ditto_OrderDefinition.getCPtr(ary), ary);
  }

  /**
   * Index is not checked here; with new_Ditto_OrderDefinitionArray(2) only 0 and 1 are valid.
   * Unlike the address-returning methods here, the result is built with true and without a zero
   * check, so this method never returns null.
   */
  public static Ditto_OrderDefinition Ditto_OrderDefinitionArray_getitem(Ditto_OrderDefinition ary, int index) {
    return new Ditto_OrderDefinition(dittoffiJNI.Ditto_OrderDefinitionArray_getitem(Ditto_OrderDefinition.getCPtr(ary), ary, index), true);
  }

  /**
   * Writes value into position index of the array; the index is unchecked, as in getitem.
   */
  public static void Ditto_OrderDefinitionArray_setitem(Ditto_OrderDefinition ary, int index, Ditto_OrderDefinition value) {
    dittoffiJNI.Ditto_OrderDefinitionArray_setitem(Ditto_OrderDefinition.getCPtr(ary), ary, index, Ditto_OrderDefinition.getCPtr(value), value);
  }

  /**
   * Array of expression pointers in the c_queries shape of ditto_queries_hash and
   * ditto_queries_hash_mnemonic: positions are filled with setitem using expressions read through
   * Ditto_ExpressionHandle_value, then passed with c_coll_names and a single len.
   */
  public static SWIGTYPE_p_p_Ditto_Expression new_Ditto_ExpressionHandleArray(int nelements) {
    long cPtr = dittoffiJNI.new_Ditto_ExpressionHandleArray(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_Ditto_Expression(cPtr, false);
  }

  public static void delete_Ditto_ExpressionHandleArray(SWIGTYPE_p_p_Ditto_Expression ary) {
    dittoffiJNI.delete_Ditto_ExpressionHandleArray(SWIGTYPE_p_p_Ditto_Expression.getCPtr(ary));
  }

  /**
   * Array positions start zeroed, so a position never set with setitem reads back as null here;
   * the index is unchecked.
   */
  public static SWIGTYPE_p_Ditto_Expression Ditto_ExpressionHandleArray_getitem(SWIGTYPE_p_p_Ditto_Expression ary, int index) {
    long cPtr = dittoffiJNI.Ditto_ExpressionHandleArray_getitem(SWIGTYPE_p_p_Ditto_Expression.getCPtr(ary), index);
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto_Expression(cPtr, false);
  }

  public static void Ditto_ExpressionHandleArray_setitem(SWIGTYPE_p_p_Ditto_Expression ary, int index, SWIGTYPE_p_Ditto_Expression value) {
    dittoffiJNI.Ditto_ExpressionHandleArray_setitem(SWIGTYPE_p_p_Ditto_Expression.getCPtr(ary), index, SWIGTYPE_p_Ditto_Expression.getCPtr(value));
  }

  /**
   * AWDL client events go through the handle returned by ditto_add_awdl_client_transport and name
   * the peer by its announce string; state.swigValue() converts the enum to its native int, so a
   * null state throws NullPointerException before any native call.
   */
  public static void awdl_client_connect_state_changed(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String announce, ConnectState state) {
    dittoffiJNI.awdl_client_connect_state_changed(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), announce, state.swigValue());
  }

  public static void awdl_client_data_available(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String announce) {
    dittoffiJNI.awdl_client_data_available(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), announce);
  }

  /**
   * Hands back the handle from ditto_add_awdl_client_transport; the other awdl_client_ event
   * methods take this same handle, so it is the last call to pass it.
   */
  public static void awdl_client_free_handle(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle) {
    dittoffiJNI.awdl_client_free_handle(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle));
  }

  public static void awdl_client_platform_peer_appeared(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String announce) {
    dittoffiJNI.awdl_client_platform_peer_appeared(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), announce);
  }

  public static void awdl_client_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String announce) {
    dittoffiJNI.awdl_client_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), announce);
  }

  public static void awdl_client_ready_to_send(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String announce) {
    dittoffiJNI.awdl_client_ready_to_send(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), announce);
  }

  /**
   * Both enums are converted with swigValue() before the native call, so neither state nor
   * condition may be null.
   */
  public static void awdl_client_scanning_state_changed(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, OnlineState state, TransportCondition condition) {
    dittoffiJNI.awdl_client_scanning_state_changed(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), state.swigValue(), condition.swigValue());
  }

  /**
   * Returns the transport's id as a long, the same type that ditto_remove_transport and
   * ditto_transport_go_offline take as id.
   */
  public static long awdl_client_transport_id(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle) {
    return dittoffiJNI.awdl_client_transport_id(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle));
  }

  /**
   * Server-side AWDL events use the handle from ditto_add_awdl_server_transport; state and
   * condition are converted with swigValue(), so neither may be null.
   */
  public static void awdl_server_advertising_state_changed(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, OnlineState state, TransportCondition condition) {
    dittoffiJNI.awdl_server_advertising_state_changed(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), state.swigValue(), condition.swigValue());
  }

  /**
   * The server side identifies a peer by numeric platform_id rather than by the announce string
   * the client side uses.
   */
  public static void awdl_server_connect_state_changed(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long platform_id, ConnectState state) {
    dittoffiJNI.awdl_server_connect_state_changed(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), platform_id, state.swigValue());
  }

  public static void awdl_server_data_available(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long platform_id) {
    dittoffiJNI.awdl_server_data_available(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), platform_id);
  }

  public static void awdl_server_free_handle(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle) {
    dittoffiJNI.awdl_server_free_handle(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle));
  }

  public static void awdl_server_platform_peer_appeared(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long platform_id) {
    dittoffiJNI.awdl_server_platform_peer_appeared(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), platform_id);
  }

  public static void awdl_server_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long platform_id) {
    dittoffiJNI.awdl_server_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), platform_id);
  }

  public static void awdl_server_ready_to_send(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long platform_id) {
    dittoffiJNI.awdl_server_ready_to_send(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), platform_id);
  }

  public static long awdl_server_transport_id(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle) {
    return dittoffiJNI.awdl_server_transport_id(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle));
  }

  /**
   * peripheral_uuid and local_name are byte-pointer wrappers, not Java arrays, so the bytes must
   * already sit in native memory; local_name_len gives the length of local_name.
   */
  public static void ble_advertisement_heard(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, SWIGTYPE_p_unsigned_char peripheral_uuid, SWIGTYPE_p_unsigned_char local_name, int local_name_len) {
    dittoffiJNI.ble_advertisement_heard(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), SWIGTYPE_p_unsigned_char.getCPtr(peripheral_uuid), SWIGTYPE_p_unsigned_char.getCPtr(local_name), local_name_len);
  }

  /**
   * BLE server-side state changes use the handle from ditto_add_ble_server_transport; client-side
   * scanning state uses the BleClient handle instead, so the two handle types are not
   * interchangeable.
   */
  public static void ble_advertising_state_changed(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, OnlineState state, TransportCondition result) {
    dittoffiJNI.ble_advertising_state_changed(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), state.swigValue(), result.swigValue());
  }

  /**
   * mtu arrives as a Java long; uuid identifies the central as a native byte pointer, the same
   * form used by the other central_ methods.
   */
  public static void ble_central_mtu_updated(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, SWIGTYPE_p_unsigned_char uuid, long mtu) {
    dittoffiJNI.ble_central_mtu_updated(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), SWIGTYPE_p_unsigned_char.getCPtr(uuid), mtu);
  }

  public static void ble_central_ready_to_send(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, SWIGTYPE_p_unsigned_char uuid) {
    dittoffiJNI.ble_central_ready_to_send(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), SWIGTYPE_p_unsigned_char.getCPtr(uuid));
  }

  public static void ble_central_unsubscribed(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, SWIGTYPE_p_unsigned_char central_uuid) {
    dittoffiJNI.ble_central_unsubscribed(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), SWIGTYPE_p_unsigned_char.getCPtr(central_uuid));
  }

  public static void ble_client_free_handle(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle) {
    dittoffiJNI.ble_client_free_handle(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle));
  }

  public static long ble_client_transport_id(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle) {
    return dittoffiJNI.ble_client_transport_id(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle));
  }

  /**
   * state is converted with swigValue(), so a null ConnectState throws before the native call.
   */
  public static void ble_connection_state_changed(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, SWIGTYPE_p_unsigned_char peripheral_uuid, ConnectState state) {
    dittoffiJNI.ble_connection_state_changed(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), SWIGTYPE_p_unsigned_char.getCPtr(peripheral_uuid), state.swigValue());
  }

  public static void ble_peripheral_mtu_updated(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, SWIGTYPE_p_unsigned_char uuid, long mtu) {
    dittoffiJNI.ble_peripheral_mtu_updated(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), SWIGTYPE_p_unsigned_char.getCPtr(uuid), mtu);
  }

  public static void ble_peripheral_ready_to_send(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, SWIGTYPE_p_unsigned_char uuid) {
    dittoffiJNI.ble_peripheral_ready_to_send(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), SWIGTYPE_p_unsigned_char.getCPtr(uuid));
  }

  /**
   * Incoming bytes from a central: data_type is converted with swigValue(), and data is a native
   * byte pointer whose length is data_len.
   */
  public static void ble_received_from_central(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, SWIGTYPE_p_unsigned_char central_uuid, BleDataType data_type, SWIGTYPE_p_unsigned_char data, int data_len) {
    dittoffiJNI.ble_received_from_central(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), SWIGTYPE_p_unsigned_char.getCPtr(central_uuid), data_type.swigValue(), SWIGTYPE_p_unsigned_char.getCPtr(data), data_len);
  }

  /**
   * Mirror of ble_received_from_central for the client side, taking the BleClient handle and a
   * peripheral_uuid instead of a central_uuid.
   */
  public static void ble_received_from_peripheral(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, SWIGTYPE_p_unsigned_char peripheral_uuid, BleDataType data_type, SWIGTYPE_p_unsigned_char data, int data_len) {
    dittoffiJNI.ble_received_from_peripheral(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), SWIGTYPE_p_unsigned_char.getCPtr(peripheral_uuid), data_type.swigValue(), SWIGTYPE_p_unsigned_char.getCPtr(data), data_len);
  }

  public static void ble_scanning_state_changed(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, OnlineState state, TransportCondition result) {
    dittoffiJNI.ble_scanning_state_changed(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), state.swigValue(), result.swigValue());
  }

  public static void ble_server_free_handle(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle) {
    dittoffiJNI.ble_server_free_handle(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle));
  }

  public static long ble_server_transport_id(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle) {
    return dittoffiJNI.ble_server_transport_id(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle));
  }

  /**
   * Registers an AWDL client transport on the Ditto instance: callbacks goes over both as address
   * and as object, ctx is an opaque pointer paired with retain and release function pointers, and
   * the returned handle, or null for a zero address, is what every awdl_client_ method takes.
   */
  public static SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent ditto_add_awdl_client_transport(SWIGTYPE_p_Ditto ditto_raw, AwdlClientCallbacks callbacks, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release) {
    long cPtr = dittoffiJNI.ditto_add_awdl_client_transport(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), AwdlClientCallbacks.getCPtr(callbacks), callbacks, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release));
    return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent(cPtr, false);
  }

  /**
   * Server-side counterpart of ditto_add_awdl_client_transport; its handle feeds the awdl_server_
   * methods and awdl_server_free_handle.
   */
  public static SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent ditto_add_awdl_server_transport(SWIGTYPE_p_Ditto ditto_raw, AwdlServerCallbacks callbacks, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release) {
    long cPtr = dittoffiJNI.ditto_add_awdl_server_transport(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), AwdlServerCallbacks.getCPtr(callbacks), callbacks, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release));
    return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent(cPtr, false);
  }

  /**
   * Same registration shape for a BLE client; the returned handle feeds ble_advertisement_heard,
   * ble_connection_state_changed, the peripheral_ methods and ble_client_free_handle.
   */
  public static SWIGTYPE_p_TransportHandle_BleClientPlatformEvent ditto_add_ble_client_transport(SWIGTYPE_p_Ditto ditto_raw, BleClientCallbacks callbacks, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release) {
    long cPtr = dittoffiJNI.ditto_add_ble_client_transport(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), BleClientCallbacks.getCPtr(callbacks), callbacks, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release));
    return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_BleClientPlatformEvent(cPtr, false);
  }

  /**
   * Same registration shape for a BLE server; the returned handle feeds
   * ble_advertising_state_changed, the central_ methods, ble_received_from_central and
   * ble_server_free_handle.
   */
  public static SWIGTYPE_p_TransportHandle_BleServerPlatformEvent ditto_add_ble_server_transport(SWIGTYPE_p_Ditto ditto_raw, BleServerCallbacks callbacks, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release) {
    long cPtr = dittoffiJNI.ditto_add_ble_server_transport(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), BleServerCallbacks.getCPtr(callbacks), callbacks, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release));
    return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_BleServerPlatformEvent(cPtr, false);
  }

  /**
   * Returns an MdnsServer handle, the type taken by mdns_advertising_state_changed and
   * mdns_server_free_handle.
   */
  public static SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent ditto_add_mdns_advertiser(SWIGTYPE_p_Ditto ditto_raw, MdnsServerCallbacks callbacks, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release) {
    long cPtr = dittoffiJNI.ditto_add_mdns_advertiser(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), MdnsServerCallbacks.getCPtr(callbacks), callbacks, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release));
    return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent(cPtr, false);
  }

  /**
   * Returns an MdnsClient handle, the type taken by mdns_platform_peer_appeared and disappeared,
   * mdns_scanning_state_changed, the service resolve methods, mdns_client_transport_id and
   * mdns_client_free_handle.
   */
  public static SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent ditto_add_mdns_transport(SWIGTYPE_p_Ditto ditto_raw, MdnsClientCallbacks callbacks, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release) {
    long cPtr = dittoffiJNI.ditto_add_mdns_transport(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), MdnsClientCallbacks.getCPtr(callbacks), callbacks, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release));
    return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent(cPtr, false);
  }

  /**
   * Takes only a Ditto instance and an address string, with no callbacks; the returned handle is
   * taken here only by static_tcp_client_free_handle.
   */
  public static SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent ditto_add_static_tcp_client(SWIGTYPE_p_Ditto ditto_raw, String address) {
    long cPtr = dittoffiJNI.ditto_add_static_tcp_client(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), address);
    return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent(cPtr, false);
  }

  /**
   * A subscription is identified by a collection name and a query string;
   * ditto_remove_subscription takes the same pair.
   */
  public static void ditto_add_subscription(SWIGTYPE_p_Ditto ditto_raw, String collection, String query) {
    dittoffiJNI.ditto_add_subscription(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), collection, query);
  }

  /**
   * The length is passed back together with the pointer, so it has to be the length that came with
   * those bytes.
   */
  public static void ditto_c_bytes_free(SWIGTYPE_p_unsigned_char bytes_ptr, long len) {
    dittoffiJNI.ditto_c_bytes_free(SWIGTYPE_p_unsigned_char.getCPtr(bytes_ptr), len);
  }

  public static void ditto_c_string_free(String string) {
    dittoffiJNI.ditto_c_string_free(string);
  }

  /**
   * Takes a code, a message and a context pointer and passes them straight through to the native
   * side.
   */
  public static void ditto_callback_err_nop(int _code, String _err, SWIGTYPE_p_void _data) {
    dittoffiJNI.ditto_callback_err_nop(_code, _err, SWIGTYPE_p_void.getCPtr(_data));
  }

  public static void ditto_callback_nop(SWIGTYPE_p_void _data) {
    dittoffiJNI.ditto_callback_nop(SWIGTYPE_p_void.getCPtr(_data));
  }

  /**
   * id_ptr is a Java byte array, while cancel_token is the plain long read from the
   * out_cancel_token slot of ditto_resolve_attachment.
   */
  public static long ditto_cancel_resolve_attachment(SWIGTYPE_p_Ditto ditto_raw, byte[] id_ptr, long cancel_token) {
    return dittoffiJNI.ditto_cancel_resolve_attachment(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id_ptr, cancel_token);
  }

  public static int ditto_clear_site_id(SWIGTYPE_p_Ditto ditto_raw) {
    return dittoffiJNI.ditto_clear_site_id(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  public static void ditto_clear_status_callbacks(SWIGTYPE_p_Ditto ditto_raw) {
    dittoffiJNI.ditto_clear_status_callbacks(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  public static int ditto_collection(SWIGTYPE_p_Ditto ditto_raw, String name) {
    return dittoffiJNI.ditto_collection(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), name);
  }

  /**
   * Reports through two channels: the int return value and a boolean written into the was_evicted
   * slot, read afterwards with Ditto_BoolHandle_value.
   */
  public static int ditto_collection_evict(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_WriteTransaction transaction, String id, SWIGTYPE_p_bool was_evicted) {
    return dittoffiJNI.ditto_collection_evict(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction), id, SWIGTYPE_p_bool.getCPtr(was_evicted));
  }

  /**
   * Takes the query as text rather than a compiled expression, ordering as a COrderByParam array
   * with its length, then limit and offset; out_documents and out_doc_count have the types taken
   * by get_document_at_index, ditto_vec_documents_free and the unsigned-int slot helpers.
   */
  public static int ditto_collection_exec_query_str(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_WriteTransaction transaction, String query_c_str, COrderByParam order_by_params, long order_by_params_len, int limit, long offset, SWIGTYPE_p_p_Ditto_Document out_documents, SWIGTYPE_p_unsigned_int out_doc_count) {
    return dittoffiJNI.ditto_collection_exec_query_str(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction), query_c_str, COrderByParam.getCPtr(order_by_params), order_by_params, order_by_params_len, limit, offset, SWIGTYPE_p_p_Ditto_Document.getCPtr(out_documents), SWIGTYPE_p_unsigned_int.getCPtr(out_doc_count));
  }

  /**
   * Argument order differs from its neighbours: here id precedes the read transaction, whereas
   * insert, remove and evict put the write transaction before the id.
   */
  public static int ditto_collection_get(SWIGTYPE_p_Ditto ditto_raw, String coll_name, String id, SWIGTYPE_p_Ditto_ReadTransaction transaction, SWIGTYPE_p_p_Ditto_Document document) {
    return dittoffiJNI.ditto_collection_get(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, id, SWIGTYPE_p_Ditto_ReadTransaction.getCPtr(transaction), SWIGTYPE_p_p_Ditto_Document.getCPtr(document));
  }

  /**
   * id is a C-string slot that the call writes into; read it afterwards with
   * Ditto_StringHandle_value.
   */
  public static int ditto_collection_insert(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_WriteTransaction transaction, SWIGTYPE_p_Ditto_Document document, SWIGTYPE_p_p_char id) {
    return dittoffiJNI.ditto_collection_insert(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction), SWIGTYPE_p_Ditto_Document.getCPtr(document), SWIGTYPE_p_p_char.getCPtr(id));
  }

  /**
   * Same shape as ditto_collection_evict, with the outcome written into the was_removed slot
   * alongside the int return value.
   */
  public static int ditto_collection_remove(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_WriteTransaction transaction, String id, SWIGTYPE_p_bool was_removed) {
    return dittoffiJNI.ditto_collection_remove(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction), id, SWIGTYPE_p_bool.getCPtr(was_removed));
  }

  public static int ditto_collection_update(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_WriteTransaction transaction, SWIGTYPE_p_Ditto_Document document) {
    return dittoffiJNI.ditto_collection_update(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction), SWIGTYPE_p_Ditto_Document.getCPtr(document));
  }

  /**
   * Writes a Ditto_CollectionNames cursor into the slot; read it with
   * Ditto_CollectionNamesHandle_value, then pass it to ditto_collections_next, get_collection_name
   * and finally ditto_collections_free.
   */
  public static int ditto_collections(SWIGTYPE_p_Ditto ditto_raw, SWIGTYPE_p_p_Ditto_CollectionNames collections) {
    return dittoffiJNI.ditto_collections(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), SWIGTYPE_p_p_Ditto_CollectionNames.getCPtr(collections));
  }

  public static void ditto_collections_free(Ditto_CollectionNames collections) {
    dittoffiJNI.ditto_collections_free(Ditto_CollectionNames.getCPtr(collections), collections);
  }

  public static int ditto_collections_next(Ditto_CollectionNames collections) {
    return dittoffiJNI.ditto_collections_next(Ditto_CollectionNames.getCPtr(collections), collections);
  }

  /**
   * Returns the bytes directly as a Java array and also writes their length into out_cbor_len.
   */
  public static byte[] ditto_document_cbor(SWIGTYPE_p_Ditto_Document document, SWIGTYPE_p_unsigned_int out_cbor_len) {
    return dittoffiJNI.ditto_document_cbor(SWIGTYPE_p_Ditto_Document.getCPtr(document), SWIGTYPE_p_unsigned_int.getCPtr(out_cbor_len));
  }

  public static void ditto_document_free(SWIGTYPE_p_Ditto_Document document) {
    dittoffiJNI.ditto_document_free(SWIGTYPE_p_Ditto_Document.getCPtr(document));
  }

  /**
   * pointer is a path string selecting a value inside the document; the bytes come back as a Java
   * array with the length also written into out_cbor_len.
   */
  public static byte[] ditto_document_get_cbor(SWIGTYPE_p_Ditto_Document document, String pointer, SWIGTYPE_p_unsigned_int out_cbor_len) {
    return dittoffiJNI.ditto_document_get_cbor(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer, SWIGTYPE_p_unsigned_int.getCPtr(out_cbor_len));
  }

  public static String ditto_document_id(SWIGTYPE_p_Ditto_Document document) {
    return dittoffiJNI.ditto_document_id(SWIGTYPE_p_Ditto_Document.getCPtr(document));
  }

  /**
   * amount is a double, so fractional increments pass through unchanged.
   */
  public static int ditto_document_increment_counter(SWIGTYPE_p_Ditto_Document document, String pointer, double amount) {
    return dittoffiJNI.ditto_document_increment_counter(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer, amount);
  }

  /**
   * cbor_ptr is a Java byte array carried to native code with no separate length argument.
   */
  public static int ditto_document_insert_cbor(SWIGTYPE_p_Ditto_Document document, String pointer, byte[] cbor_ptr) {
    return dittoffiJNI.ditto_document_insert_cbor(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer, cbor_ptr);
  }

  public static String ditto_document_json(SWIGTYPE_p_Ditto_Document document) {
    return dittoffiJNI.ditto_document_json(SWIGTYPE_p_Ditto_Document.getCPtr(document));
  }

  /**
   * Writes the new document into the slot; site_id is a long, the same type returned by
   * ditto_get_site_id and uninitialized_ditto_get_site_id.
   */
  public static int ditto_document_new_cbor(byte[] cbor_ptr, String id, long site_id, SWIGTYPE_p_p_Ditto_Document document) {
    return dittoffiJNI.ditto_document_new_cbor(cbor_ptr, id, site_id, SWIGTYPE_p_p_Ditto_Document.getCPtr(document));
  }

  public static int ditto_document_new_cbor_with_timestamp(byte[] cbor_ptr, String id, long site_id, long timestamp, SWIGTYPE_p_p_Ditto_Document document) {
    return dittoffiJNI.ditto_document_new_cbor_with_timestamp(cbor_ptr, id, site_id, timestamp, SWIGTYPE_p_p_Ditto_Document.getCPtr(document));
  }

  /**
   * Unlike ditto_document_get_cbor, the removed value comes back through cbor_ptr and out_cbor_len
   * slots rather than as a Java array; convert it with ditto_cbor_value.
   */
  public static int ditto_document_pop_cbor(SWIGTYPE_p_Ditto_Document document, String pointer, SWIGTYPE_p_p_unsigned_char cbor_ptr, SWIGTYPE_p_unsigned_int out_cbor_len) {
    return dittoffiJNI.ditto_document_pop_cbor(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer, SWIGTYPE_p_p_unsigned_char.getCPtr(cbor_ptr), SWIGTYPE_p_unsigned_int.getCPtr(out_cbor_len));
  }

  public static int ditto_document_push_cbor(SWIGTYPE_p_Ditto_Document document, String pointer, byte[] cbor_ptr) {
    return dittoffiJNI.ditto_document_push_cbor(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer, cbor_ptr);
  }

  public static int ditto_document_remove(SWIGTYPE_p_Ditto_Document document, String pointer) {
    return dittoffiJNI.ditto_document_remove(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer);
  }

  public static int ditto_document_replace_with_counter(SWIGTYPE_p_Ditto_Document document, String pointer) {
    return dittoffiJNI.ditto_document_replace_with_counter(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer);
  }

  public static int ditto_document_replace_with_counter_with_timestamp(SWIGTYPE_p_Ditto_Document document, String pointer, long timestamp) {
    return dittoffiJNI.ditto_document_replace_with_counter_with_timestamp(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer, timestamp);
  }

  /**
   * create_path is passed through as a boolean alongside the path and bytes.
   */
  public static int ditto_document_set_cbor(SWIGTYPE_p_Ditto_Document document, String pointer, byte[] cbor_ptr, boolean create_path) {
    return dittoffiJNI.ditto_document_set_cbor(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer, cbor_ptr, create_path);
  }

  public static int ditto_document_set_cbor_with_timestamp(SWIGTYPE_p_Ditto_Document document, String pointer, byte[] cbor_ptr, boolean create_path, long timestamp) {
    return dittoffiJNI.ditto_document_set_cbor_with_timestamp(SWIGTYPE_p_Ditto_Document.getCPtr(document), pointer, cbor_ptr, create_path, timestamp);
  }

  /**
   * Takes the whole update as one byte array rather than a path and a value.
   */
  public static int ditto_document_update(SWIGTYPE_p_Ditto_Document document, byte[] cbor_ptr, boolean create_path) {
    return dittoffiJNI.ditto_document_update(SWIGTYPE_p_Ditto_Document.getCPtr(document), cbor_ptr, create_path);
  }

  public static String ditto_error_message() {
    return dittoffiJNI.ditto_error_message();
  }

  public static String ditto_error_message_peek() {
    return dittoffiJNI.ditto_error_message_peek();
  }

  /**
   * Takes the Ditto address from ditto_make_development or ditto_make_production; every ditto_
   * method taking ditto_raw uses that same address.
   */
  public static void ditto_free(SWIGTYPE_p_Ditto ditto_raw) {
    dittoffiJNI.ditto_free(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  public static void ditto_free_attachment_handle(SWIGTYPE_p_AttachmentHandle handle_raw) {
    dittoffiJNI.ditto_free_attachment_handle(SWIGTYPE_p_AttachmentHandle.getCPtr(handle_raw));
  }

  /**
   * Writes an attachment handle into out_handle, readable with AttachmentHandleHandle_value.
   */
  public static int ditto_get_attachment_status(SWIGTYPE_p_Ditto ditto_raw, byte[] id_ptr, SWIGTYPE_p_p_AttachmentHandle out_handle) {
    return dittoffiJNI.ditto_get_attachment_status(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id_ptr, SWIGTYPE_p_p_AttachmentHandle.getCPtr(out_handle));
  }

  /**
   * out_names is a CStringVec, e.g. from new_c_string_vec, later passed to free_c_string_vec.
   */
  public static int ditto_get_collection_names(SWIGTYPE_p_Ditto ditto_raw, CStringVec out_names) {
    return dittoffiJNI.ditto_get_collection_names(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), CStringVec.getCPtr(out_names), out_names);
  }

  /**
   * Takes both the Ditto instance and an attachment handle and returns the result as a Java
   * String.
   */
  public static String ditto_get_complete_attachment_path(SWIGTYPE_p_Ditto ditto_raw, SWIGTYPE_p_AttachmentHandle handle_raw) {
    return dittoffiJNI.ditto_get_complete_attachment_path(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), SWIGTYPE_p_AttachmentHandle.getCPtr(handle_raw));
  }

  public static String ditto_get_sdk_version() {
    return dittoffiJNI.ditto_get_sdk_version();
  }

  public static long ditto_get_site_id(SWIGTYPE_p_Ditto ditto_raw) {
    return dittoffiJNI.ditto_get_site_id(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  /**
   * platform and language are converted with swigValue(), so neither may be null; sdk_semver is
   * passed as a string.
   */
  public static void ditto_init_sdk_version(Platform platform, Language language, String sdk_semver) {
    dittoffiJNI.ditto_init_sdk_version(platform.swigValue(), language.swigValue(), sdk_semver);
  }

  /**
   * Takes a compiled expression, a Ditto_OrderDefinition array with order_by_len, limit, offset,
   * an id slot, ctx with retain and release, and c_cb, whose type name spells a C function of a
   * context pointer, two document arrays with counts, a flag and four unsigned-int arrays with
   * lengths. The long read from the id slot is what ditto_live_query_stop takes.
   */
  public static int ditto_live_query(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_Expression query, Ditto_OrderDefinition order_by, long order_by_len, int limit, long offset, SWIGTYPE_p_long_long id, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release, SWIGTYPE_p_f_p_void_p_p_Ditto_Document_unsigned_int_bool_p_p_Ditto_Document_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int__void c_cb) {
    return dittoffiJNI.ditto_live_query(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_Expression.getCPtr(query), Ditto_OrderDefinition.getCPtr(order_by), order_by, order_by_len, limit, offset, SWIGTYPE_p_long_long.getCPtr(id), SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release), SWIGTYPE_p_f_p_void_p_p_Ditto_Document_unsigned_int_bool_p_p_Ditto_Document_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int__void.getCPtr(c_cb));
  }

  public static void ditto_live_query_stop(SWIGTYPE_p_Ditto ditto_raw, long id) {
    dittoffiJNI.ditto_live_query_stop(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id);
  }

  /**
   * Text-query variant of ditto_live_query: the query is a string and ordering uses COrderByParam,
   * as in ditto_collection_exec_query_str.
   */
  public static int ditto_live_query_str(SWIGTYPE_p_Ditto ditto_raw, String coll_name, String query_c_str, COrderByParam order_by_params, long order_by_params_len, int limit, long offset, SWIGTYPE_p_long_long id, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release, SWIGTYPE_p_f_p_void_p_p_Ditto_Document_unsigned_int_bool_p_p_Ditto_Document_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int__void c_cb) {
    return dittoffiJNI.ditto_live_query_str(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, query_c_str, COrderByParam.getCPtr(order_by_params), order_by_params, order_by_params_len, limit, offset, SWIGTYPE_p_long_long.getCPtr(id), SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release), SWIGTYPE_p_f_p_void_p_p_Ditto_Document_unsigned_int_bool_p_p_Ditto_Document_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int_p_unsigned_int_unsigned_int__void.getCPtr(c_cb));
  }

  /**
   * level is converted with swigValue(), so a null CLogLevel throws before the message reaches
   * native code.
   */
  public static void ditto_log(CLogLevel level, String msg) {
    dittoffiJNI.ditto_log(level.swigValue(), msg);
  }

  public static void ditto_logger_emoji_headings_enabled(boolean enabled) {
    dittoffiJNI.ditto_logger_emoji_headings_enabled(enabled);
  }

  public static void ditto_logger_enabled(boolean enabled) {
    dittoffiJNI.ditto_logger_enabled(enabled);
  }

  public static void ditto_logger_init() {
    dittoffiJNI.ditto_logger_init();
  }

  /**
   * log_level is converted with swigValue(), so it may not be null.
   */
  public static void ditto_logger_minimum_log_level(CLogLevel log_level) {
    dittoffiJNI.ditto_logger_minimum_log_level(log_level.swigValue());
  }

  /**
   * Takes the UninitializedDitto from uninitialized_ditto_make plus a site id and app name and
   * returns the Ditto address the other calls take, or null for zero.
   */
  public static SWIGTYPE_p_Ditto ditto_make_development(SWIGTYPE_p_UninitializedDitto uninit_ditto_raw, long site_id, String app_name) {
    long cPtr = dittoffiJNI.ditto_make_development(SWIGTYPE_p_UninitializedDitto.getCPtr(uninit_ditto_raw), site_id, app_name);
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto(cPtr, false);
  }

  /**
   * Alternative to ditto_make_development taking a certificate configuration string instead of a
   * site id and app name; null for a zero address.
   */
  public static SWIGTYPE_p_Ditto ditto_make_production(SWIGTYPE_p_UninitializedDitto uninit_ditto_raw, String certificate_config_str) {
    long cPtr = dittoffiJNI.ditto_make_production(SWIGTYPE_p_UninitializedDitto.getCPtr(uninit_ditto_raw), certificate_config_str);
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto(cPtr, false);
  }

  /**
   * Returns a long and also writes four outputs: id bytes into out_id_ptr with their length in
   * out_id_len, the unsigned 64-bit out_len, and an attachment handle into out_handle, each
   * needing a slot from the matching helper group.
   */
  public static long ditto_new_attachment_from_file(SWIGTYPE_p_Ditto ditto_raw, String source_path, AttachmentFileOperation file_operation, SWIGTYPE_p_p_unsigned_char out_id_ptr, SWIGTYPE_p_unsigned_int out_id_len, SWIGTYPE_p_unsigned_long_long out_len, SWIGTYPE_p_p_AttachmentHandle out_handle) {
    return dittoffiJNI.ditto_new_attachment_from_file(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), source_path, file_operation.swigValue(), SWIGTYPE_p_p_unsigned_char.getCPtr(out_id_ptr), SWIGTYPE_p_unsigned_int.getCPtr(out_id_len), SWIGTYPE_p_unsigned_long_long.getCPtr(out_len), SWIGTYPE_p_p_AttachmentHandle.getCPtr(out_handle));
  }

  public static String ditto_presence_v1(SWIGTYPE_p_Ditto ditto_raw) {
    return dittoffiJNI.ditto_presence_v1(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  /**
   * Hashes parallel inputs, collection names as a Java String array and c_queries as an expression
   * array, both sized by len; the hash is written into an unsigned 64-bit slot.
   */
  public static int ditto_queries_hash(SWIGTYPE_p_Ditto ditto_raw, String[] c_coll_names, SWIGTYPE_p_p_Ditto_Expression c_queries, long len, SWIGTYPE_p_unsigned_long_long c_hash) {
    return dittoffiJNI.ditto_queries_hash(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), c_coll_names, SWIGTYPE_p_p_Ditto_Expression.getCPtr(c_queries), len, SWIGTYPE_p_unsigned_long_long.getCPtr(c_hash));
  }

  /**
   * Same inputs as ditto_queries_hash, but the result is written as a C string into
   * c_mnemonic_hash, readable with Ditto_StringHandle_value.
   */
  public static int ditto_queries_hash_mnemonic(SWIGTYPE_p_Ditto ditto_raw, String[] c_coll_names, SWIGTYPE_p_p_Ditto_Expression c_queries, long len, SWIGTYPE_p_p_char c_mnemonic_hash) {
    return dittoffiJNI.ditto_queries_hash_mnemonic(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), c_coll_names, SWIGTYPE_p_p_Ditto_Expression.getCPtr(c_queries), len, SWIGTYPE_p_p_char.getCPtr(c_mnemonic_hash));
  }

  /**
   * The native int is mapped back to Ditto_QueryCompileResult with swigToEnum; the compiled
   * expression is written into the query slot.
   */
  public static Ditto_QueryCompileResult ditto_query_compile(String expr, SWIGTYPE_p_p_Ditto_Expression query) {
    return Ditto_QueryCompileResult.swigToEnum(dittoffiJNI.ditto_query_compile(expr, SWIGTYPE_p_p_Ditto_Expression.getCPtr(query)));
  }

  public static void ditto_query_filter_free(Ditto_QueryFilter query_filter) {
    dittoffiJNI.ditto_query_filter_free(Ditto_QueryFilter.getCPtr(query_filter), query_filter);
  }

  /**
   * Each call writes a document into the document slot, so repeated calls walk through the
   * filter's results.
   */
  public static int ditto_query_filter_next(Ditto_QueryFilter query_filter, SWIGTYPE_p_p_Ditto_Document document) {
    return dittoffiJNI.ditto_query_filter_next(Ditto_QueryFilter.getCPtr(query_filter), query_filter, SWIGTYPE_p_p_Ditto_Document.getCPtr(document));
  }

  public static void ditto_query_free(SWIGTYPE_p_Ditto_Expression query) {
    dittoffiJNI.ditto_query_free(SWIGTYPE_p_Ditto_Expression.getCPtr(query));
  }

  /**
   * Same shape as ditto_query_compile, taking expr in a different expression syntax.
   */
  public static Ditto_QueryCompileResult ditto_query_jmespath_compile(String expr, SWIGTYPE_p_p_Ditto_Expression query) {
    return Ditto_QueryCompileResult.swigToEnum(dittoffiJNI.ditto_query_jmespath_compile(expr, SWIGTYPE_p_p_Ditto_Expression.getCPtr(query)));
  }

  public static int ditto_read_transaction(SWIGTYPE_p_Ditto ditto_raw, SWIGTYPE_p_p_Ditto_ReadTransaction txn) {
    return dittoffiJNI.ditto_read_transaction(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), SWIGTYPE_p_p_Ditto_ReadTransaction.getCPtr(txn));
  }

  public static void ditto_read_transaction_free(SWIGTYPE_p_Ditto_ReadTransaction transaction) {
    dittoffiJNI.ditto_read_transaction_free(SWIGTYPE_p_Ditto_ReadTransaction.getCPtr(transaction));
  }

  /**
   * Same parameters as ditto_write_transaction_query apart from the transaction type; the filter
   * is written into query_filter.
   */
  public static int ditto_read_transaction_query(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_ReadTransaction transaction, SWIGTYPE_p_Ditto_Expression query, Ditto_OrderDefinition order_by, long order_by_len, int limit, long offset, SWIGTYPE_p_p_Ditto_QueryFilter query_filter) {
    return dittoffiJNI.ditto_read_transaction_query(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_ReadTransaction.getCPtr(transaction), SWIGTYPE_p_Ditto_Expression.getCPtr(query), Ditto_OrderDefinition.getCPtr(order_by), order_by, order_by_len, limit, offset, SWIGTYPE_p_p_Ditto_QueryFilter.getCPtr(query_filter));
  }

  /**
   * Variant without ordering, limit or offset, writing the filter into the same slot type.
   */
  public static int ditto_read_transaction_query_filter(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_ReadTransaction transaction, SWIGTYPE_p_Ditto_Expression query, SWIGTYPE_p_p_Ditto_QueryFilter query_filter) {
    return dittoffiJNI.ditto_read_transaction_query_filter(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_ReadTransaction.getCPtr(transaction), SWIGTYPE_p_Ditto_Expression.getCPtr(query), SWIGTYPE_p_p_Ditto_QueryFilter.getCPtr(query_filter));
  }

  /**
   * Registers c_cb with ctx, retain and release; the callback's type name describes a function of
   * a context pointer and a C string.
   */
  public static void ditto_register_presence_v1_callback(SWIGTYPE_p_Ditto ditto_raw, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release, SWIGTYPE_p_f_p_void_p_q_const__char__void c_cb) {
    dittoffiJNI.ditto_register_presence_v1_callback(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release), SWIGTYPE_p_f_p_void_p_q_const__char__void.getCPtr(c_cb));
  }

  /**
   * Same registration shape as the presence callback; the callback takes a context pointer and two
   * enum values.
   */
  public static void ditto_register_transport_condition_changed_callback(SWIGTYPE_p_Ditto ditto_raw, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void retain, SWIGTYPE_p_f_p_void__void release, SWIGTYPE_p_f_p_void_enum_ConditionSource_enum_TransportCondition__void c_cb) {
    dittoffiJNI.ditto_register_transport_condition_changed_callback(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(retain), SWIGTYPE_p_f_p_void__void.getCPtr(release), SWIGTYPE_p_f_p_void_enum_ConditionSource_enum_TransportCondition__void.getCPtr(c_cb));
  }

  public static void ditto_remove_mdns_advertiser(SWIGTYPE_p_Ditto ditto_raw) {
    dittoffiJNI.ditto_remove_mdns_advertiser(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  public static void ditto_remove_subscription(SWIGTYPE_p_Ditto ditto_raw, String collection, String query) {
    dittoffiJNI.ditto_remove_subscription(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), collection, query);
  }

  public static void ditto_remove_transport(SWIGTYPE_p_Ditto ditto_raw, long id) {
    dittoffiJNI.ditto_remove_transport(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id);
  }

  /**
   * Starts resolving an attachment by id bytes, writing a cancel token into out_cancel_token and
   * taking three callbacks for complete, incomplete (two unsigned 64-bit values) and deleted
   * outcomes.
   */
  public static long ditto_resolve_attachment(SWIGTYPE_p_Ditto ditto_raw, byte[] id_ptr, SWIGTYPE_p_void ctx, SWIGTYPE_p_long_long out_cancel_token, SWIGTYPE_p_f_p_void_p_AttachmentHandle__void on_complete_cb, SWIGTYPE_p_f_p_void_unsigned_long_long_unsigned_long_long__void on_incomplete_cb, SWIGTYPE_p_f_p_void__void on_deleted_cb) {
    return dittoffiJNI.ditto_resolve_attachment(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id_ptr, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_long_long.getCPtr(out_cancel_token), SWIGTYPE_p_f_p_void_p_AttachmentHandle__void.getCPtr(on_complete_cb), SWIGTYPE_p_f_p_void_unsigned_long_long_unsigned_long_long__void.getCPtr(on_incomplete_cb), SWIGTYPE_p_f_p_void__void.getCPtr(on_deleted_cb));
  }

  public static int ditto_restart_tcp_server(SWIGTYPE_p_Ditto ditto_raw) {
    return dittoffiJNI.ditto_restart_tcp_server(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  public static void ditto_set_device_name(SWIGTYPE_p_Ditto ditto_raw, String device_name) {
    dittoffiJNI.ditto_set_device_name(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), device_name);
  }

  /**
   * bind is passed as a string; ditto_tcp_server_listen_addr returns an address string for the
   * same server.
   */
  public static int ditto_start_tcp_server(SWIGTYPE_p_Ditto ditto_raw, String bind) {
    return dittoffiJNI.ditto_start_tcp_server(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), bind);
  }

  public static void ditto_stop_all_live_queries(SWIGTYPE_p_Ditto ditto_raw) {
    dittoffiJNI.ditto_stop_all_live_queries(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  public static int ditto_stop_tcp_server(SWIGTYPE_p_Ditto ditto_raw) {
    return dittoffiJNI.ditto_stop_tcp_server(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  public static String ditto_tcp_server_listen_addr(SWIGTYPE_p_Ditto ditto_raw) {
    return dittoffiJNI.ditto_tcp_server_listen_addr(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  public static void ditto_transport_go_offline(SWIGTYPE_p_Ditto ditto_raw, long id) {
    dittoffiJNI.ditto_transport_go_offline(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id);
  }

  public static String ditto_transports_diagnostics(SWIGTYPE_p_Ditto ditto_raw) {
    return dittoffiJNI.ditto_transports_diagnostics(SWIGTYPE_p_Ditto.getCPtr(ditto_raw));
  }

  /**
   * doc_count goes back with docs, so it has to be the count that came with that array.
   */
  public static void ditto_vec_documents_free(SWIGTYPE_p_p_Ditto_Document docs, long doc_count) {
    dittoffiJNI.ditto_vec_documents_free(SWIGTYPE_p_p_Ditto_Document.getCPtr(docs), doc_count);
  }

  public static void ditto_vec_usizes_free(SWIGTYPE_p_unsigned_int usizes, long usize_count) {
    dittoffiJNI.ditto_vec_usizes_free(SWIGTYPE_p_unsigned_int.getCPtr(usizes), usize_count);
  }

  /**
   * Writes the new transaction into the slot; read it with Ditto_WriteTransactionHandle_value
   * before passing it on.
   */
  public static int ditto_write_transaction(SWIGTYPE_p_Ditto ditto_raw, SWIGTYPE_p_p_Ditto_WriteTransaction txn) {
    return dittoffiJNI.ditto_write_transaction(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), SWIGTYPE_p_p_Ditto_WriteTransaction.getCPtr(txn));
  }

  /**
   * Takes the transaction itself, not the slot, and passes the int result through unchecked.
   */
  public static int ditto_write_transaction_commit(SWIGTYPE_p_Ditto_WriteTransaction transaction) {
    return dittoffiJNI.ditto_write_transaction_commit(SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction));
  }

  public static void ditto_write_transaction_free(SWIGTYPE_p_Ditto_WriteTransaction transaction) {
    dittoffiJNI.ditto_write_transaction_free(SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction));
  }

  public static int ditto_write_transaction_query(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_WriteTransaction transaction, SWIGTYPE_p_Ditto_Expression query, Ditto_OrderDefinition order_by, long order_by_len, int limit, long offset, SWIGTYPE_p_p_Ditto_QueryFilter query_filter) {
    return dittoffiJNI.ditto_write_transaction_query(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction), SWIGTYPE_p_Ditto_Expression.getCPtr(query), Ditto_OrderDefinition.getCPtr(order_by), order_by, order_by_len, limit, offset, SWIGTYPE_p_p_Ditto_QueryFilter.getCPtr(query_filter));
  }

  public static int ditto_write_transaction_query_filter(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_WriteTransaction transaction, SWIGTYPE_p_Ditto_Expression query, SWIGTYPE_p_p_Ditto_QueryFilter query_filter) {
    return dittoffiJNI.ditto_write_transaction_query_filter(SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction), SWIGTYPE_p_Ditto_Expression.getCPtr(query), SWIGTYPE_p_p_Ditto_QueryFilter.getCPtr(query_filter));
  }

  public static void ditto_write_transaction_rollback(SWIGTYPE_p_Ditto_WriteTransaction transaction) {
    dittoffiJNI.ditto_write_transaction_rollback(SWIGTYPE_p_Ditto_WriteTransaction.getCPtr(transaction));
  }

  /**
   * Takes the CStringVec proxy as both address and object, like ditto_get_collection_names.
   */
  public static void free_c_string_vec(CStringVec ptr) {
    dittoffiJNI.free_c_string_vec(CStringVec.getCPtr(ptr), ptr);
  }

  public static void mdns_advertising_state_changed(SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent handle, OnlineState state, TransportCondition condition) {
    dittoffiJNI.mdns_advertising_state_changed(SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent.getCPtr(handle), state.swigValue(), condition.swigValue());
  }

  public static void mdns_client_free_handle(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle) {
    dittoffiJNI.mdns_client_free_handle(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle));
  }

  public static long mdns_client_transport_id(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle) {
    return dittoffiJNI.mdns_client_transport_id(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle));
  }

  public static void mdns_platform_peer_appeared(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, String announce_string) {
    dittoffiJNI.mdns_platform_peer_appeared(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), announce_string);
  }

  public static void mdns_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, String announce_string) {
    dittoffiJNI.mdns_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), announce_string);
  }

  public static void mdns_scanning_state_changed(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, OnlineState state, TransportCondition condition) {
    dittoffiJNI.mdns_scanning_state_changed(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), state.swigValue(), condition.swigValue());
  }

  public static void mdns_server_free_handle(SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent handle) {
    dittoffiJNI.mdns_server_free_handle(SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent.getCPtr(handle));
  }

  public static void mdns_service_did_not_resolve(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, String announce_string) {
    dittoffiJNI.mdns_service_did_not_resolve(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), announce_string);
  }

  /**
   * port is passed as a long together with the announce string and hostname.
   */
  public static void mdns_service_did_resolve(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, String announce_string, String hostname, long port) {
    dittoffiJNI.mdns_service_did_resolve(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), announce_string, hostname, port);
  }

  /**
   * Creates the CStringVec that ditto_get_collection_names fills; null for a zero address.
   */
  public static CStringVec new_c_string_vec() {
    long cPtr = dittoffiJNI.new_c_string_vec();
    return (cPtr == 0) ? null : new CStringVec(cPtr, false);
  }

  public static void static_tcp_client_free_handle(SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent handle) {
    dittoffiJNI.static_tcp_client_free_handle(SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent.getCPtr(handle));
  }

  /**
   * Reads the site id before ditto_make_development or ditto_make_production is called.
   */
  public static long uninitialized_ditto_get_site_id(SWIGTYPE_p_UninitializedDitto uninit_ditto_raw) {
    return dittoffiJNI.uninitialized_ditto_get_site_id(SWIGTYPE_p_UninitializedDitto.getCPtr(uninit_ditto_raw));
  }

  /**
   * First step of setup: working_dir and mapsize produce the UninitializedDitto that the make
   * calls and uninitialized_ditto_get_site_id take.
   */
  public static SWIGTYPE_p_UninitializedDitto uninitialized_ditto_make(String working_dir, long mapsize) {
    long cPtr = dittoffiJNI.uninitialized_ditto_make(working_dir, mapsize);
    return (cPtr == 0) ? null : new SWIGTYPE_p_UninitializedDitto(cPtr, false);
  }

  /**
   * The license string is passed as-is and the int result is returned without any check here.
   */
  public static int verify_license(String license_str) {
    return dittoffiJNI.verify_license(license_str);
  }

}
