/*
 * Static accessors that return strings from the meet_key native library: app ids and secrets for
 * release and debug builds, plus an IM app value. Each public getter just forwards to its native
 * counterpart.
 */
package com.tech.chat.keys;

// Class, package and native method names are bound to the JNI symbols of libmeet_key.
public class a {

    static {
        // Runs once when the class is initialized, before any native method can be called; if the
        // library is missing, that initialization fails.
        System.loadLibrary("meet_key");
    }

    public static String getAgoreAppIdRelease() {
        return getAgoreAppIdReleaseNative();
    }

    public static native String getAgoreAppIdReleaseNative();


    public static String getAgoreAppIdDebug() {
        return getAgoreAppIdDebugNative();
    }

    public static native String getAgoreAppIdDebugNative();

    public static String getAgoreSecretRelease() {
        return getAgoreSecretReleaseNative();
    }

    public static native String getAgoreSecretReleaseNative();


    public static String getAgoreSecretDebug() {
        return getAgoreSecretDebugNative();
    }

    public static native String getAgoreSecretDebugNative();

    public static String getImApp() {
        return getImAppNative();
    }

    public static native String getImAppNative();
}
