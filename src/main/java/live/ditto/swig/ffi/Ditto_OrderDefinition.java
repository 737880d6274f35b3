/*
 * Pairs a projection pointer with a QuerySortDirection in a native struct reached through
 * dittoffiJNI. Directions cross as integers, via swigValue on write and swigToEnum on read, and
 * the owned struct is freed once by delete or finalize.
 */
package live.ditto.swig.ffi;

public class Ditto_OrderDefinition {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Ditto_OrderDefinition(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Ditto_OrderDefinition obj) {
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
        dittoffiJNI.delete_Ditto_OrderDefinition(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setProjection(SWIGTYPE_p_Ditto_Expression value) {
    // A null projection is sent as address 0.
    dittoffiJNI.Ditto_OrderDefinition_projection_set(swigCPtr, this, SWIGTYPE_p_Ditto_Expression.getCPtr(value));
  }

  public SWIGTYPE_p_Ditto_Expression getProjection() {
    long cPtr = dittoffiJNI.Ditto_OrderDefinition_projection_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto_Expression(cPtr, false);
  }

  /**
   * A null direction throws NullPointerException at value.swigValue() before any native call.
   */
  public void setDirection(QuerySortDirection value) {
    dittoffiJNI.Ditto_OrderDefinition_direction_set(swigCPtr, this, value.swigValue());
  }

  public QuerySortDirection getDirection() {
    // Throws IllegalArgumentException if the stored integer matches no QuerySortDirection
    // constant.
    return QuerySortDirection.swigToEnum(dittoffiJNI.Ditto_OrderDefinition_direction_get(swigCPtr, this));
  }

  public Ditto_OrderDefinition() {
    this(dittoffiJNI.new_Ditto_OrderDefinition(), true);
  }

}
