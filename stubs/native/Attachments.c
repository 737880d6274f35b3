/* Stand-in for the native library: forwards these dittoffiJNI natives to nativestub.Attachments. */
#include "forward.h"

#define CLASS "nativestub/Attachments"

FORWARD(jlong, Long, ditto_1new_1attachment_1from_1file, "ditto_new_attachment_from_file", "(JLjava/lang/String;IJJJJ)J", (JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jlong a3, jlong a4, jlong a5, jlong a6), a0, a1, a2, a3, a4, a5, a6)
FORWARD(jstring, Object, ditto_1get_1complete_1attachment_1path, "ditto_get_complete_attachment_path", "(JJ)Ljava/lang/String;", (JNIEnv *env, jclass cls, jlong a0, jlong a1), a0, a1)
FORWARD_VOID(ditto_1free_1attachment_1handle, "ditto_free_attachment_handle", "(J)V", (JNIEnv *env, jclass cls, jlong a0), a0)
FORWARD(jint, Int, AttachmentObserverRust_1resolve_1attachment, "AttachmentObserverRust_resolve_attachment", "(JLlive/ditto/swig/ffi/AttachmentObserverRust;J[BJ)I", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jlong a2, jbyteArray a3, jlong a4), a0, a1, a2, a3, a4)
FORWARD(jint, Int, AttachmentObserverRust_1resolve_1attachmentSwigExplicitAttachmentObserverRust, "AttachmentObserverRust_resolve_attachmentSwigExplicitAttachmentObserverRust", "(JLlive/ditto/swig/ffi/AttachmentObserverRust;J[BJ)I", (JNIEnv *env, jclass cls, jlong a0, jobject a1, jlong a2, jbyteArray a3, jlong a4), a0, a1, a2, a3, a4)
FORWARD(jlong, Long, ditto_1cancel_1resolve_1attachment, "ditto_cancel_resolve_attachment", "(J[BJ)J", (JNIEnv *env, jclass cls, jlong a0, jbyteArray a1, jlong a2), a0, a1, a2)
