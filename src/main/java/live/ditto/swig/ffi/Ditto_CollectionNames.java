/*
 * Wraps a native struct with two fields, iterator and name, each read and written through
 * dittoffiJNI using this object's stored address. The public constructor allocates an owned
 * struct, which delete or finalize frees once.
 */
package live.ditto.swig.ffi;

public class Ditto_CollectionNames {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Ditto_CollectionNames(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Ditto_CollectionNames obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the address, so a repeat call, including finalize
   * after an explicit delete, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_Ditto_CollectionNames(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIterator(SWIGTYPE_p_void value) {
    dittoffiJNI.Ditto_CollectionNames_iterator_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getIterator() {
    // Returns null for a zero address; otherwise the wrapper is non-owning, so deleting it frees
    // nothing.
    long cPtr = dittoffiJNI.Ditto_CollectionNames_iterator_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public void setName(String value) {
    dittoffiJNI.Ditto_CollectionNames_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return dittoffiJNI.Ditto_CollectionNames_name_get(swigCPtr, this);
  }

  public Ditto_CollectionNames() {
    this(dittoffiJNI.new_Ditto_CollectionNames(), true);
  }

}
