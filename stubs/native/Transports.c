/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.Transports. */
#include "forward.h"

#define CLASS "nativestub/Transports"

FORWARD(jint, Int, ditto_1start_1tcp_1server, "ditto_start_tcp_server", "(JLjava/lang/String;)I", (JNIEnv *env, jclass cls, jlong a0, jstring a1), a0, a1)
FORWARD(jint, Int, ditto_1stop_1tcp_1server, "ditto_stop_tcp_server", "(J)I", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jstring, Object, ditto_1tcp_1server_1listen_1addr, "ditto_tcp_server_listen_addr", "(J)Ljava/lang/String;", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jlong, Long, ditto_1add_1static_1tcp_1client, "ditto_add_static_tcp_client", "(JLjava/lang/String;)J", (JNIEnv *env, jclass cls, jlong a0, jstring a1), a0, a1)
FORWARD_VOID(static_1tcp_1client_1free_1handle, "static_tcp_client_free_handle", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD_VOID(ditto_1transport_1go_1offline, "ditto_transport_go_offline", "(JJ)V", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD_VOID(ditto_1remove_1transport, "ditto_remove_transport", "(JJ)V", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD(jstring, Object, ditto_1transports_1diagnostics, "ditto_transports_diagnostics", "(J)Ljava/lang/String;", (JNIEnv *env, jclass cls, jlong a0), a0)
