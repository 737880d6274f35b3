/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.Mdns. */
#include "forward.h"

#define CLASS "nativestub/Mdns"

FORWARD(jlong, Long, MdnsPlatformRust_1addMdnsClientTransportSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_addMdnsClientTransportSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;J)J", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jlong a2), a0, a1, a2)
FORWARD_VOID(MdnsPlatformRust_1dropMdnsClientTransportSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_dropMdnsClientTransportSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1), a0, a1)
FORWARD_VOID(MdnsPlatformRust_1addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;J)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jlong a2), a0, a1, a2)
FORWARD_VOID(MdnsPlatformRust_1dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1), a0, a1)
FORWARD_VOID(ditto_1remove_1mdns_1advertiser, "ditto_remove_mdns_advertiser", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
