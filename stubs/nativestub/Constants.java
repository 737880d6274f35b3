/*
 * Stand-in for the native library (libditto), which can't be had: the module's constants, each
 * distinct and in the order the Java enums expect.
 */
package nativestub;

public final class Constants {
    private Constants() {
    }

    public static int C_LOG_LEVEL_ERROR_get() { return 1; }
    public static int QUERY_COMPILE_RESULT_QUERY_COMPILE_SUCCESS_get() { return 0; }
    public static int QUERY_COMPILE_RESULT_QUERY_COMPILE_INVALID_INPUT_get() { return 1; }
    public static int QUERY_COMPILE_RESULT_QUERY_COMPILE_COMPILE_FAILED_get() { return 2; }
    public static int QUERY_SORT_DIRECTION_ASCENDING_get() { return 0; }
    public static int BLE_DATA_TYPE_ANNOUNCE_get() { return 0; }
    public static int BLE_DATA_TYPE_MESH_DATA_get() { return 1; }
    public static int BLE_DATA_TYPE_CONTROL_get() { return 2; }
    public static int SEND_RESULT_ACCEPTED_get() { return 1; }
    public static int SEND_RESULT_WAIT_FOR_READY_get() { return 2; }
    public static int ATTACHMENT_FILE_OPERATION_COPY_get() { return 0; }
    public static int DITTO_LMDB_ENABLE_get() { return 1; }
}
