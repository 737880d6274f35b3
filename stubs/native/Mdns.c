/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.Mdns. */
#include "forward.h"

#define CLASS "nativestub/Mdns"

FORWARD_VOID(MdnsPlatformRust_1addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;J)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jlong a2), a0, a1, a2)
FORWARD_VOID(MdnsPlatformRust_1dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1), a0, a1)
FORWARD_VOID(ditto_1remove_1mdns_1advertiser, "ditto_remove_mdns_advertiser", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD_VOID(MdnsPlatformRust_1advertisingStateChangedSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_advertisingStateChangedSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;II)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jint a2, jint a3), a0, a1, a2, a3)
FORWARD(jlong, Long, MdnsPlatformRust_1addMdnsClientTransportSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_addMdnsClientTransportSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;J)J", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jlong a2), a0, a1, a2)
FORWARD_VOID(MdnsPlatformRust_1dropMdnsClientTransportSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_dropMdnsClientTransportSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1), a0, a1)
FORWARD_VOID(MdnsPlatformRust_1scanningStateChangedSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_scanningStateChangedSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;II)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jint a2, jint a3), a0, a1, a2, a3)
FORWARD_VOID(MdnsPlatformRust_1peerAppearedSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_peerAppearedSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;Ljava/lang/String;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jstring a2), a0, a1, a2)
FORWARD_VOID(MdnsPlatformRust_1peerDisappearedSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_peerDisappearedSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;Ljava/lang/String;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jstring a2), a0, a1, a2)
FORWARD_VOID(MdnsPlatformRust_1serviceDidResolveSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_serviceDidResolveSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;Ljava/lang/String;Ljava/lang/String;I)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jstring a2, jstring a3, jint a4), a0, a1, a2, a3, a4)
FORWARD_VOID(MdnsPlatformRust_1serviceDidNotResolveSwigExplicitMdnsPlatformRust, "MdnsPlatformRust_serviceDidNotResolveSwigExplicitMdnsPlatformRust", "(JLlive/ditto/swig/ffi/MdnsPlatformRust;Ljava/lang/String;)V", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jstring a2), a0, a1, a2)
