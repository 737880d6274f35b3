/*
 * Wraps a native live-query handler so Java can submit queries and receive change events. The
 * constructor creates and owns the native object and connects it as a director, delete frees it at
 * most once, and ownership can be handed between Java and native code. Query results arrive
 * through eventHandler as native document and index arrays, each paired with a length.
 */
package live.ditto.swig.ffi;

public class LiveQueryHandlerRust extends Retainable {
  private transient long swigCPtr;

  protected LiveQueryHandlerRust(long cPtr, boolean cMemoryOwn) {
    super(dittoffiJNI.LiveQueryHandlerRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LiveQueryHandlerRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_LiveQueryHandlerRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.LiveQueryHandlerRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.LiveQueryHandlerRust_change_ownership(this, swigCPtr, true);
  }

  /**
   * Every array arrives as a raw pointer with a separate count, such as docs with docs_len,
   * because the pointers carry no size. prev_documents and the insertions, deletions, updates and
   * moves index arrays follow the same pairing. This entry has no explicit base variant.
   */
  public void eventHandler(SWIGTYPE_p_p_Ditto_Document docs, long docs_len, boolean is_sync_initialized, SWIGTYPE_p_p_Ditto_Document prev_documents, long prev_documents_len, SWIGTYPE_p_unsigned_int insertions, long insertions_len, SWIGTYPE_p_unsigned_int deletions, long deletions_len, SWIGTYPE_p_unsigned_int updates, long updates_len, SWIGTYPE_p_unsigned_int moves, long moves_len) {
    dittoffiJNI.LiveQueryHandlerRust_eventHandler(swigCPtr, this, SWIGTYPE_p_p_Ditto_Document.getCPtr(docs), docs_len, is_sync_initialized, SWIGTYPE_p_p_Ditto_Document.getCPtr(prev_documents), prev_documents_len, SWIGTYPE_p_unsigned_int.getCPtr(insertions), insertions_len, SWIGTYPE_p_unsigned_int.getCPtr(deletions), deletions_len, SWIGTYPE_p_unsigned_int.getCPtr(updates), updates_len, SWIGTYPE_p_unsigned_int.getCPtr(moves), moves_len);
  }

  public static void invokeEventHandler(SWIGTYPE_p_void ctx, SWIGTYPE_p_p_Ditto_Document docs, long docs_len, boolean is_sync_initialized, SWIGTYPE_p_p_Ditto_Document prev_documents, long prev_documents_len, SWIGTYPE_p_unsigned_int insertions, long insertions_len, SWIGTYPE_p_unsigned_int deletions, long deletions_len, SWIGTYPE_p_unsigned_int updates, long updates_len, SWIGTYPE_p_unsigned_int moves, long moves_len) {
    dittoffiJNI.LiveQueryHandlerRust_invokeEventHandler(SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_p_Ditto_Document.getCPtr(docs), docs_len, is_sync_initialized, SWIGTYPE_p_p_Ditto_Document.getCPtr(prev_documents), prev_documents_len, SWIGTYPE_p_unsigned_int.getCPtr(insertions), insertions_len, SWIGTYPE_p_unsigned_int.getCPtr(deletions), deletions_len, SWIGTYPE_p_unsigned_int.getCPtr(updates), updates_len, SWIGTYPE_p_unsigned_int.getCPtr(moves), moves_len);
  }

  /**
   * order_by is passed twice, as its address and as the Java object, just as this is passed
   * alongside swigCPtr, which keeps the object reachable while native code runs. The class check
   * sends subclass instances to the explicit base entry, so an override calling super does not
   * recurse through the director.
   */
  public int submitLiveQuery(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_Ditto_Expression w_raw, Ditto_OrderDefinition order_by, long order_by_len, int limit, long offset, SWIGTYPE_p_long_long observer_dcid) {
    return (getClass() == LiveQueryHandlerRust.class) ? dittoffiJNI.LiveQueryHandlerRust_submitLiveQuery(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_Expression.getCPtr(w_raw), Ditto_OrderDefinition.getCPtr(order_by), order_by, order_by_len, limit, offset, SWIGTYPE_p_long_long.getCPtr(observer_dcid)) : dittoffiJNI.LiveQueryHandlerRust_submitLiveQuerySwigExplicitLiveQueryHandlerRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_Ditto_Expression.getCPtr(w_raw), Ditto_OrderDefinition.getCPtr(order_by), order_by, order_by_len, limit, offset, SWIGTYPE_p_long_long.getCPtr(observer_dcid));
  }

  /**
   * Creates the native handler with Java as owner, then connects it so native calls to overridable
   * methods reach this instance; director_connect needs swigCPtr, so it must come after the native
   * object exists.
   */
  public LiveQueryHandlerRust() {
    this(dittoffiJNI.new_LiveQueryHandlerRust(), true);
    dittoffiJNI.LiveQueryHandlerRust_director_connect(this, swigCPtr, true, true);
  }

}
