/*
 * Stands for the native library libmeet_key that com.tech.chat.keys.a loads: the five getters of the ids the
 * app hands to its RTC and IM SDKs. Here those SDKs are the local stand-ins in stubs/, so every getter answers a
 * placeholder: "0", and for the IM SDK, whose init takes only a positive app id, "1". Built by app/pom.xml (generate-resources) into
 * app/target/native/libmeet_key.so, which the tests find on java.library.path.
 */
#include <jni.h>

static jstring placeholder(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT jstring JNICALL Java_com_tech_chat_keys_a_getAgoreAppIdReleaseNative(JNIEnv *env, jclass cls) {
    return placeholder(env);
}

JNIEXPORT jstring JNICALL Java_com_tech_chat_keys_a_getAgoreAppIdDebugNative(JNIEnv *env, jclass cls) {
    return placeholder(env);
}

JNIEXPORT jstring JNICALL Java_com_tech_chat_keys_a_getAgoreSecretReleaseNative(JNIEnv *env, jclass cls) {
    return placeholder(env);
}

JNIEXPORT jstring JNICALL Java_com_tech_chat_keys_a_getAgoreSecretDebugNative(JNIEnv *env, jclass cls) {
    return placeholder(env);
}

JNIEXPORT jstring JNICALL Java_com_tech_chat_keys_a_getImAppNative(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "1");
}
