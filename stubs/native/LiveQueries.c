/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.LiveQueries. */
#include "forward.h"

#define CLASS "nativestub/LiveQueries"

FORWARD(jint, Int, LiveQueryHandlerRust_1submitLiveQuerySwigExplicitLiveQueryHandlerRust, "LiveQueryHandlerRust_submitLiveQuerySwigExplicitLiveQueryHandlerRust", "(JLlive/ditto/swig/ffi/LiveQueryHandlerRust;JLjava/lang/String;JJLlive/ditto/swig/ffi/Ditto_OrderDefinition;JIJJ)I", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jlong a2, jstring a3, jlong a4, jlong a5, jobject a6, jlong a7, jint a8, jlong a9, jlong a10), a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10)
FORWARD_VOID(ditto_1live_1query_1stop, "ditto_live_query_stop", "(JJ)V", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD(jlong, Long, get_1document_1at_1index, "get_document_at_index", "(JJ)J", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD(jlong, Long, get_1unsigned_1long_1int_1at_1index, "get_unsigned_long_int_at_index", "(JJ)J", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD_VOID(ditto_1vec_1documents_1free, "ditto_vec_documents_free", "(JJ)V", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD_VOID(ditto_1vec_1usizes_1free, "ditto_vec_usizes_free", "(JJ)V", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD_VOID(ditto_1add_1subscription, "ditto_add_subscription", "(JLjava/lang/String;Ljava/lang/String;)V", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2), a0, a1, a2)
FORWARD_VOID(ditto_1remove_1subscription, "ditto_remove_subscription", "(JLjava/lang/String;Ljava/lang/String;)V", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2), a0, a1, a2)
FORWARD(jint, Int, ditto_1queries_1hash, "ditto_queries_hash", "(J[Ljava/lang/String;JJJ)I", (JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jlong a2, jlong a3, jlong a4), a0, a1, a2, a3, a4)
FORWARD(jint, Int, ditto_1queries_1hash_1mnemonic, "ditto_queries_hash_mnemonic", "(J[Ljava/lang/String;JJJ)I", (JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jlong a2, jlong a3, jlong a4), a0, a1, a2, a3, a4)
