/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.Queries. */
#include "forward.h"

#define CLASS "nativestub/Queries"

FORWARD(jint, Int, ditto_1query_1compile, "ditto_query_compile", "(Ljava/lang/String;J)I", (JNIEnv *env, jclass cls, jstring a0, jlong a1), a0, a1)
FORWARD_VOID(ditto_1query_1free, "ditto_query_free", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jlong, Long, new_1Ditto_1OrderDefinition, "new_Ditto_OrderDefinition", "()J", (JNIEnv *env, jclass cls))
FORWARD_VOID(Ditto_1OrderDefinition_1projection_1set, "Ditto_OrderDefinition_projection_set", "(JLlive/ditto/swig/ffi/Ditto_OrderDefinition;J)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jlong a2), a0, a1, a2)
FORWARD_VOID(Ditto_1OrderDefinition_1direction_1set, "Ditto_OrderDefinition_direction_set", "(JLlive/ditto/swig/ffi/Ditto_OrderDefinition;I)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jint a2), a0, a1, a2)
FORWARD_VOID(delete_1Ditto_1OrderDefinition, "delete_Ditto_OrderDefinition", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jlong, Long, new_1Ditto_1OrderDefinitionArray, "new_Ditto_OrderDefinitionArray", "(I)J", (JNIEnv *env, jclass cls, jint a0), a0)
FORWARD_VOID(delete_1Ditto_1OrderDefinitionArray, "delete_Ditto_OrderDefinitionArray", "(JLlive/ditto/swig/ffi/Ditto_OrderDefinition;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1), a0, a1)
FORWARD_VOID(Ditto_1OrderDefinitionArray_1setitem, "Ditto_OrderDefinitionArray_setitem", "(JLlive/ditto/swig/ffi/Ditto_OrderDefinition;IJLlive/ditto/swig/ffi/Ditto_OrderDefinition;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jint a2, jlong a3, jobject a4), a0, a1, a2, a3, a4)
FORWARD(jlong, Long, new_1Ditto_1ExpressionHandleArray, "new_Ditto_ExpressionHandleArray", "(I)J", (JNIEnv *env, jclass cls, jint a0), a0)
FORWARD_VOID(Ditto_1ExpressionHandleArray_1setitem, "Ditto_ExpressionHandleArray_setitem", "(JIJ)V", (JNIEnv *env, jclass cls, jlong a0, jint a1, jlong a2), a0, a1, a2)
FORWARD_VOID(delete_1Ditto_1ExpressionHandleArray, "delete_Ditto_ExpressionHandleArray", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jint, Int, ditto_1read_1transaction_1query, "ditto_read_transaction_query", "(JLjava/lang/String;JJJLlive/ditto/swig/ffi/Ditto_OrderDefinition;JIJJ)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jlong a2, jlong a3, jlong a4, jobject a5, jlong a6, jint a7, jlong a8, jlong a9), a0, a1, a2, a3, a4, a5, a6, a7, a8, a9)
FORWARD(jint, Int, ditto_1query_1filter_1next, "ditto_query_filter_next", "(JLlive/ditto/swig/ffi/Ditto_QueryFilter;J)I", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jlong a2), a0, a1, a2)
