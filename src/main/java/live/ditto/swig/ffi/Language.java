/*
 * Typesafe enum of language identifiers exchanged with native code as int codes. Each constant
 * takes its code from the shared counter swigNext, and swigToEnum maps a code back through the
 * swigValues table.
 */
package live.ditto.swig.ffi;

public final class Language {
  public final static Language LANGUAGE_SWIFT = new Language("LANGUAGE_SWIFT");
  public final static Language LANGUAGE_OBJECTIVE_C = new Language("LANGUAGE_OBJECTIVE_C");
  public final static Language LANGUAGE_C_PLUS_PLUS = new Language("LANGUAGE_C_PLUS_PLUS");
  public final static Language LANGUAGE_C_SHARP = new Language("LANGUAGE_C_SHARP");
  public final static Language LANGUAGE_JAVASCRIPT = new Language("LANGUAGE_JAVASCRIPT");
  public final static Language LANGUAGE_UNKNOWN = new Language("LANGUAGE_UNKNOWN");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, then falls back to a linear scan. Example: 3 hits
   * index 3, LANGUAGE_C_SHARP, while 6 or -1 match nothing and throw IllegalArgumentException.
   */
  public static Language swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Language.class + " with value " + swigValue);
  }

  private Language(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Language(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Language(String swigName, Language swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Language[] swigValues = { LANGUAGE_SWIFT, LANGUAGE_OBJECTIVE_C, LANGUAGE_C_PLUS_PLUS, LANGUAGE_C_SHARP, LANGUAGE_JAVASCRIPT, LANGUAGE_UNKNOWN };
  /**
   * Static fields initialize in text order, so the six constants have already taken 0 through 5
   * from this field while it held its default zero. This initializer then resets it to 0, which
   * changes no constant.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
