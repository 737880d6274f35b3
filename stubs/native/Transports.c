/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.Transports. */
#include "forward.h"

#define CLASS "nativestub/Transports"

FORWARD_VOID(ditto_1remove_1mdns_1advertiser, "ditto_remove_mdns_advertiser", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jint, Int, ditto_1stop_1tcp_1server, "ditto_stop_tcp_server", "(J)I", (JNIEnv *env, jclass cls, jlong a0), a0)
