/*
 * An int-backed type-safe enumeration of six platforms that maps to and from native integer codes.
 * The constants take counter values in declaration order, WINDOWS 0, MAC 1, IOS 2, ANDROID 3,
 * LINUX 4 and UNKNOWN 5, and swigToEnum maps a code back to its constant.
 */
package live.ditto.swig.ffi;

public final class Platform {
  public final static Platform PLATFORM_WINDOWS = new Platform("PLATFORM_WINDOWS");
  public final static Platform PLATFORM_MAC = new Platform("PLATFORM_MAC");
  public final static Platform PLATFORM_IOS = new Platform("PLATFORM_IOS");
  public final static Platform PLATFORM_ANDROID = new Platform("PLATFORM_ANDROID");
  public final static Platform PLATFORM_LINUX = new Platform("PLATFORM_LINUX");
  public final static Platform PLATFORM_UNKNOWN = new Platform("PLATFORM_UNKNOWN");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, 4 returns LINUX through the index check. -1 fails the range check, the scan finds
   * nothing, and IllegalArgumentException is thrown.
   */
  public static Platform swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Platform.class + " with value " + swigValue);
  }

  private Platform(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * These constructors set a value explicitly, or copy another constant's value, and move the
   * counter so later constants continue from there; none of the six constants use them.
   */
  private Platform(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Platform(String swigName, Platform swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Platform[] swigValues = { PLATFORM_WINDOWS, PLATFORM_MAC, PLATFORM_IOS, PLATFORM_ANDROID, PLATFORM_LINUX, PLATFORM_UNKNOWN };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
