/*
 * Holds two sort directions as int codes for native calls. Ascending takes its code from native
 * code when the class loads, and descending follows as that code plus one, because the explicit
 * constructor moves the shared counter.
 */
package live.ditto.swig.ffi;

public final class QuerySortDirection {
  public final static QuerySortDirection QUERY_SORT_DIRECTION_ASCENDING = new QuerySortDirection("QUERY_SORT_DIRECTION_ASCENDING", dittoffiJNI.QUERY_SORT_DIRECTION_ASCENDING_get());
  public final static QuerySortDirection QUERY_SORT_DIRECTION_DESCENDING = new QuerySortDirection("QUERY_SORT_DIRECTION_DESCENDING");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static QuerySortDirection swigToEnum(int swigValue) {
    // If native code returned 1, ascending would be 1 and descending 2. swigToEnum(1) then finds
    // descending at index 1, rejects it, and reaches ascending through the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + QuerySortDirection.class + " with value " + swigValue);
  }

  private QuerySortDirection(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private QuerySortDirection(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private QuerySortDirection(String swigName, QuerySortDirection swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static QuerySortDirection[] swigValues = { QUERY_SORT_DIRECTION_ASCENDING, QUERY_SORT_DIRECTION_DESCENDING };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
