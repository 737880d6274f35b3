/*
 * Maps log levels between Java constants and native integers. The first constant takes its value
 * from dittoffiJNI, each later one counts up from it, and swigToEnum turns a native integer back
 * into its constant.
 */
package live.ditto.swig.ffi;

public final class CLogLevel {
  /**
   * This constructor sets swigNext to the native value plus one. If that value were 1, WARNING
   * would get 2, INFO 3, DEBUG 4 and VERBOSE 5.
   */
  public final static CLogLevel C_LOG_LEVEL_ERROR = new CLogLevel("C_LOG_LEVEL_ERROR", dittoffiJNI.C_LOG_LEVEL_ERROR_get());
  public final static CLogLevel C_LOG_LEVEL_WARNING = new CLogLevel("C_LOG_LEVEL_WARNING");
  public final static CLogLevel C_LOG_LEVEL_INFO = new CLogLevel("C_LOG_LEVEL_INFO");
  public final static CLogLevel C_LOG_LEVEL_DEBUG = new CLogLevel("C_LOG_LEVEL_DEBUG");
  public final static CLogLevel C_LOG_LEVEL_VERBOSE = new CLogLevel("C_LOG_LEVEL_VERBOSE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot equal to the value first, then scans. With ERROR at 1, swigToEnum(2)
   * finds INFO (3) in slot 2, so the scan returns WARNING. Unknown values throw
   * IllegalArgumentException.
   */
  public static CLogLevel swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CLogLevel.class + " with value " + swigValue);
  }

  private CLogLevel(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private CLogLevel(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CLogLevel(String swigName, CLogLevel swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Initialized after the constants, so swigNext holds its default 0 while they are built.
   */
  private static CLogLevel[] swigValues = { C_LOG_LEVEL_ERROR, C_LOG_LEVEL_WARNING, C_LOG_LEVEL_INFO, C_LOG_LEVEL_DEBUG, C_LOG_LEVEL_VERBOSE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
