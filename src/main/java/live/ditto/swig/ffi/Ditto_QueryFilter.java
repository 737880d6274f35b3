/*
 * Wraps a native struct whose single field, query_iter, is read and written as a raw address
 * through dittoffiJNI. The public constructor owns the struct, which delete or finalize frees
 * once.
 */
package live.ditto.swig.ffi;

public class Ditto_QueryFilter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Ditto_QueryFilter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Ditto_QueryFilter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Drops ownership before the native delete and zeroes the address, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_Ditto_QueryFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setQuery_iter(SWIGTYPE_p_void value) {
    dittoffiJNI.Ditto_QueryFilter_query_iter_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getQuery_iter() {
    // Returns null for a zero address, otherwise a non-owning wrapper.
    long cPtr = dittoffiJNI.Ditto_QueryFilter_query_iter_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public Ditto_QueryFilter() {
    this(dittoffiJNI.new_Ditto_QueryFilter(), true);
  }

}
