/*
 * Exposes a native struct that holds a query string and a sort direction. Strings pass straight to
 * dittoffiJNI, while the direction crosses as its integer and is mapped back by
 * QuerySortDirection.swigToEnum.
 */
package live.ditto.swig.ffi;

public class COrderByParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected COrderByParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(COrderByParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_COrderByParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setQuery_c_str(String value) {
    dittoffiJNI.COrderByParam_query_c_str_set(swigCPtr, this, value);
  }

  public String getQuery_c_str() {
    return dittoffiJNI.COrderByParam_query_c_str_get(swigCPtr, this);
  }

  /**
   * Passing null throws NullPointerException at value.swigValue() before any native call.
   */
  public void setDirection(QuerySortDirection value) {
    dittoffiJNI.COrderByParam_direction_set(swigCPtr, this, value.swigValue());
  }

  public QuerySortDirection getDirection() {
    return QuerySortDirection.swigToEnum(dittoffiJNI.COrderByParam_direction_get(swigCPtr, this));
  }

  /**
   * Creates and owns a new struct, which delete or finalize frees once.
   */
  public COrderByParam() {
    this(dittoffiJNI.new_COrderByParam(), true);
  }

}
