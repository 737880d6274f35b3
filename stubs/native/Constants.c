/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.Constants. */
#include "forward.h"

#define CLASS "nativestub/Constants"

FORWARD(jint, Int, C_1LOG_1LEVEL_1ERROR_1get, "C_LOG_LEVEL_ERROR_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, QUERY_1COMPILE_1RESULT_1QUERY_1COMPILE_1SUCCESS_1get, "QUERY_COMPILE_RESULT_QUERY_COMPILE_SUCCESS_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, QUERY_1COMPILE_1RESULT_1QUERY_1COMPILE_1INVALID_1INPUT_1get, "QUERY_COMPILE_RESULT_QUERY_COMPILE_INVALID_INPUT_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, QUERY_1COMPILE_1RESULT_1QUERY_1COMPILE_1COMPILE_1FAILED_1get, "QUERY_COMPILE_RESULT_QUERY_COMPILE_COMPILE_FAILED_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, QUERY_1SORT_1DIRECTION_1ASCENDING_1get, "QUERY_SORT_DIRECTION_ASCENDING_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, BLE_1DATA_1TYPE_1ANNOUNCE_1get, "BLE_DATA_TYPE_ANNOUNCE_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, BLE_1DATA_1TYPE_1MESH_1DATA_1get, "BLE_DATA_TYPE_MESH_DATA_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, BLE_1DATA_1TYPE_1CONTROL_1get, "BLE_DATA_TYPE_CONTROL_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, SEND_1RESULT_1ACCEPTED_1get, "SEND_RESULT_ACCEPTED_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, SEND_1RESULT_1WAIT_1FOR_1READY_1get, "SEND_RESULT_WAIT_FOR_READY_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, ATTACHMENT_1FILE_1OPERATION_1COPY_1get, "ATTACHMENT_FILE_OPERATION_COPY_get", "()I", (JNIEnv *env, jclass cls))
FORWARD(jint, Int, DITTO_1LMDB_1ENABLE_1get, "DITTO_LMDB_ENABLE_get", "()I", (JNIEnv *env, jclass cls))
