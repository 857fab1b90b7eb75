// Stand-in for CWAC SafeRoom's SQLCipherUtils (com.commonsware.cwac:saferoom, not on Maven Central). SQLCipher is
// native code that can't be had here: SafeHelperFactory opens databases unencrypted, so encrypt() leaves the file
// as it is (encrypting it would make it unreadable to that factory).
package com.commonsware.cwac.saferoom;

import android.content.Context;

public class SQLCipherUtils {
    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    public static void encrypt(Context context, String dbName, byte[] passphrase) {
    }
}
