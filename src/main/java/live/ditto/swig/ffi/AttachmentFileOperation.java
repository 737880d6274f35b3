/*
 * Typesafe enumeration of attachment file operations that mirrors a native enum. Each constant
 * pairs a name with an integer, swigValue() hands that integer to native calls, and swigToEnum
 * maps an integer back to its constant.
 */
package live.ditto.swig.ffi;

public final class AttachmentFileOperation {
  public final static AttachmentFileOperation ATTACHMENT_FILE_OPERATION_COPY = new AttachmentFileOperation("ATTACHMENT_FILE_OPERATION_COPY", dittoffiJNI.ATTACHMENT_FILE_OPERATION_COPY_get());
  /**
   * No explicit value is given, so this constant takes the counter left by COPY's constructor,
   * which is COPY's native value plus one.
   */
  public final static AttachmentFileOperation ATTACHMENT_FILE_OPERATION_MOVE = new AttachmentFileOperation("ATTACHMENT_FILE_OPERATION_MOVE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static AttachmentFileOperation swigToEnum(int swigValue) {
    // The direct lookup works when values equal their array index, as with 0 at index 0 and 1 at
    // index 1. Otherwise the code scans the array, and a value with no match throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AttachmentFileOperation.class + " with value " + swigValue);
  }

  private AttachmentFileOperation(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AttachmentFileOperation(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AttachmentFileOperation(String swigName, AttachmentFileOperation swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AttachmentFileOperation[] swigValues = { ATTACHMENT_FILE_OPERATION_COPY, ATTACHMENT_FILE_OPERATION_MOVE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
