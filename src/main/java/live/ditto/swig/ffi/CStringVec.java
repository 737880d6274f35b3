/*
 * Gives Java access to a native struct with a pointer field, data, and two long fields, len and
 * cap, all passed through dittoffiJNI with this object's address. Instances made by the public
 * constructor own the struct and free it in delete.
 */
package live.ditto.swig.ffi;

public class CStringVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CStringVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CStringVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership drops before the native delete, and the zeroed address makes any later call skip the
   * free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_CStringVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setData(SWIGTYPE_p_p_char value) {
    dittoffiJNI.CStringVec_data_set(swigCPtr, this, SWIGTYPE_p_p_char.getCPtr(value));
  }

  public SWIGTYPE_p_p_char getData() {
    // Zero comes back as null; other addresses are wrapped without ownership.
    long cPtr = dittoffiJNI.CStringVec_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }

  /**
   * Passed through unchecked; nothing on the Java side ties len to cap or data.
   */
  public void setLen(long value) {
    dittoffiJNI.CStringVec_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.CStringVec_len_get(swigCPtr, this);
  }

  public void setCap(long value) {
    dittoffiJNI.CStringVec_cap_set(swigCPtr, this, value);
  }

  public long getCap() {
    return dittoffiJNI.CStringVec_cap_get(swigCPtr, this);
  }

  public CStringVec() {
    this(dittoffiJNI.new_CStringVec(), true);
  }

}
