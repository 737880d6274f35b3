/*
 * Stand-in for the native library (libditto), which can't be had: every function in these files
 * implements one dittoffiJNI native by forwarding it, with the same arguments, to a static method
 * of the Java stand-in core (package nativestub), which does the work. The class and method ids
 * are looked up on the calling Java thread, so the core is found through the SDK's class loader.
 * Each <Class>.c defines CLASS and has one line per native: FORWARD(JNI return type, Call kind,
 * JNI-mangled name, Java name, JNI signature, (parameters), arguments), or FORWARD_VOID without the
 * first two, matching a static method of the same name and types in nativestub.<Class>.
 */
#include <jni.h>
#include "live_ditto_swig_ffi_dittoffiJNI.h"

static inline jclass stub_class(JNIEnv *env, jclass *cache, const char *name) {
  if (!*cache) {
    jclass local = (*env)->FindClass(env, name);
    if (!local) return NULL;
    *cache = (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
  }
  return *cache;
}

#define STUB_LOOKUP(NAME, SIG) \
  static jclass k; static jmethodID m; \
  jclass c = stub_class(env, &k, CLASS); \
  if (c && !m) m = (*env)->GetStaticMethodID(env, c, NAME, SIG);

#define FORWARD(R, KIND, MANGLED, NAME, SIG, PARAMS, ...) \
  JNIEXPORT R JNICALL Java_live_ditto_swig_ffi_dittoffiJNI_##MANGLED PARAMS { \
    STUB_LOOKUP(NAME, SIG) \
    if (!m) return (R) 0; \
    return (*env)->CallStatic##KIND##Method(env, c, m, ##__VA_ARGS__); }

#define FORWARD_VOID(MANGLED, NAME, SIG, PARAMS, ...) \
  JNIEXPORT void JNICALL Java_live_ditto_swig_ffi_dittoffiJNI_##MANGLED PARAMS { \
    STUB_LOOKUP(NAME, SIG) \
    if (m) (*env)->CallStaticVoidMethod(env, c, m, ##__VA_ARGS__); }
