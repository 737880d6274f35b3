/*
 * Maps three query compile outcomes between Java constants and native integers. Each constant
 * takes its value directly from a dittoffiJNI getter rather than from declaration order.
 */
package live.ditto.swig.ffi;

public final class Ditto_QueryCompileResult {
  /**
   * Values are fetched from native code when the class loads, so the Java order fixes only each
   * constant's position in swigValues, not its number.
   */
  public final static Ditto_QueryCompileResult QUERY_COMPILE_RESULT_QUERY_COMPILE_SUCCESS = new Ditto_QueryCompileResult("QUERY_COMPILE_RESULT_QUERY_COMPILE_SUCCESS", dittoffiJNI.QUERY_COMPILE_RESULT_QUERY_COMPILE_SUCCESS_get());
  public final static Ditto_QueryCompileResult QUERY_COMPILE_RESULT_QUERY_COMPILE_INVALID_INPUT = new Ditto_QueryCompileResult("QUERY_COMPILE_RESULT_QUERY_COMPILE_INVALID_INPUT", dittoffiJNI.QUERY_COMPILE_RESULT_QUERY_COMPILE_INVALID_INPUT_get());
  public final static Ditto_QueryCompileResult QUERY_COMPILE_RESULT_QUERY_COMPILE_COMPILE_FAILED = new Ditto_QueryCompileResult("QUERY_COMPILE_RESULT_QUERY_COMPILE_COMPILE_FAILED", dittoffiJNI.QUERY_COMPILE_RESULT_QUERY_COMPILE_COMPILE_FAILED_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The fast path works only when a native value equals its slot. If SUCCESS were 0 and
   * INVALID_INPUT 1, swigToEnum(1) would return slot 1 at once; a value that sits at a different
   * position falls through to the scan. An unmatched value throws IllegalArgumentException.
   */
  public static Ditto_QueryCompileResult swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Ditto_QueryCompileResult.class + " with value " + swigValue);
  }

  private Ditto_QueryCompileResult(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Ditto_QueryCompileResult(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Ditto_QueryCompileResult(String swigName, Ditto_QueryCompileResult swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here sets which slot the fast path in swigToEnum checks for each constant.
   */
  private static Ditto_QueryCompileResult[] swigValues = { QUERY_COMPILE_RESULT_QUERY_COMPILE_SUCCESS, QUERY_COMPILE_RESULT_QUERY_COMPILE_INVALID_INPUT, QUERY_COMPILE_RESULT_QUERY_COMPILE_COMPILE_FAILED };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
