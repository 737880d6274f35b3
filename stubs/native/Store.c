/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.Store. */
#include "forward.h"

#define CLASS "nativestub/Store"

FORWARD(jint, Int, ditto_1collection, "ditto_collection", "(JLjava/lang/String;)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1), a0, a1)
FORWARD(jint, Int, ditto_1collections, "ditto_collections", "(JJ)I", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD(jint, Int, ditto_1collections_1next, "ditto_collections_next", "(JLlive/ditto/swig/ffi/Ditto_CollectionNames;)I", (JNIEnv *env, jclass cls, jlong a0, jobject a1), a0, a1)
FORWARD_VOID(ditto_1collections_1free, "ditto_collections_free", "(JLlive/ditto/swig/ffi/Ditto_CollectionNames;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1), a0, a1)
FORWARD(jstring, Object, get_1collection_1name, "get_collection_name", "(JLlive/ditto/swig/ffi/Ditto_CollectionNames;)Ljava/lang/String;", (JNIEnv *env, jclass cls, jlong a0, jobject a1), a0, a1)
FORWARD(jint, Int, ditto_1read_1transaction, "ditto_read_transaction", "(JJ)I", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD_VOID(ditto_1read_1transaction_1free, "ditto_read_transaction_free", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jint, Int, ditto_1write_1transaction, "ditto_write_transaction", "(JJ)I", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD(jint, Int, ditto_1write_1transaction_1commit, "ditto_write_transaction_commit", "(J)I", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD_VOID(ditto_1write_1transaction_1rollback, "ditto_write_transaction_rollback", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jint, Int, ditto_1collection_1get, "ditto_collection_get", "(JLjava/lang/String;Ljava/lang/String;JJ)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jlong a3, jlong a4), a0, a1, a2, a3, a4)
FORWARD(jint, Int, ditto_1collection_1insert, "ditto_collection_insert", "(JLjava/lang/String;JJJ)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jlong a2, jlong a3, jlong a4), a0, a1, a2, a3, a4)
FORWARD(jint, Int, ditto_1collection_1update, "ditto_collection_update", "(JLjava/lang/String;JJ)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jlong a2, jlong a3), a0, a1, a2, a3)
FORWARD(jint, Int, ditto_1collection_1remove, "ditto_collection_remove", "(JLjava/lang/String;JLjava/lang/String;J)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jlong a2, jstring a3, jlong a4), a0, a1, a2, a3, a4)
FORWARD(jint, Int, ditto_1collection_1evict, "ditto_collection_evict", "(JLjava/lang/String;JLjava/lang/String;J)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jlong a2, jstring a3, jlong a4), a0, a1, a2, a3, a4)
