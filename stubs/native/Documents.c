/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.Documents. */
#include "forward.h"

#define CLASS "nativestub/Documents"

FORWARD(jint, Int, ditto_1document_1new_1cbor, "ditto_document_new_cbor", "([BLjava/lang/String;JJ)I", (JNIEnv *env, jclass cls, jbyteArray a0, jstring a1, jlong a2, jlong a3), a0, a1, a2, a3)
FORWARD(jint, Int, ditto_1document_1new_1cbor_1with_1timestamp, "ditto_document_new_cbor_with_timestamp", "([BLjava/lang/String;JJJ)I", (JNIEnv *env, jclass cls, jbyteArray a0, jstring a1, jlong a2, jlong a3, jlong a4), a0, a1, a2, a3, a4)
FORWARD(jstring, Object, ditto_1document_1id, "ditto_document_id", "(J)Ljava/lang/String;", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD_VOID(ditto_1document_1free, "ditto_document_free", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jbyteArray, Object, ditto_1document_1cbor, "ditto_document_cbor", "(JJ)[B", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD(jbyteArray, Object, ditto_1document_1get_1cbor, "ditto_document_get_cbor", "(JLjava/lang/String;J)[B", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jlong a2), a0, a1, a2)
FORWARD(jint, Int, ditto_1document_1set_1cbor, "ditto_document_set_cbor", "(JLjava/lang/String;[BZ)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jbyteArray a2, jboolean a3), a0, a1, a2, a3)
FORWARD(jint, Int, ditto_1document_1set_1cbor_1with_1timestamp, "ditto_document_set_cbor_with_timestamp", "(JLjava/lang/String;[BZJ)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jbyteArray a2, jboolean a3, jlong a4), a0, a1, a2, a3, a4)
FORWARD(jint, Int, ditto_1document_1remove, "ditto_document_remove", "(JLjava/lang/String;)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1), a0, a1)
FORWARD(jint, Int, ditto_1document_1replace_1with_1counter, "ditto_document_replace_with_counter", "(JLjava/lang/String;)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1), a0, a1)
FORWARD(jint, Int, ditto_1document_1replace_1with_1counter_1with_1timestamp, "ditto_document_replace_with_counter_with_timestamp", "(JLjava/lang/String;J)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jlong a2), a0, a1, a2)
FORWARD(jint, Int, ditto_1document_1increment_1counter, "ditto_document_increment_counter", "(JLjava/lang/String;D)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jdouble a2), a0, a1, a2)
FORWARD(jint, Int, ditto_1document_1push_1cbor, "ditto_document_push_cbor", "(JLjava/lang/String;[B)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jbyteArray a2), a0, a1, a2)
FORWARD(jint, Int, ditto_1document_1pop_1cbor, "ditto_document_pop_cbor", "(JLjava/lang/String;JJ)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jlong a2, jlong a3), a0, a1, a2, a3)
FORWARD(jint, Int, ditto_1document_1insert_1cbor, "ditto_document_insert_cbor", "(JLjava/lang/String;[B)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jbyteArray a2), a0, a1, a2)
FORWARD(jbyteArray, Object, ditto_1cbor_1value, "ditto_cbor_value", "(JJ)[B", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
