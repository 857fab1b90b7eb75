/*
 * Hashes the UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two lowercase hex
 * digits, giving a 32-character string.
 */
package app.core.framework.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as lowercase hex; UsersDatabase derives the user database's key from it.
 */
public final class Md5Util {
    private Md5Util() {
    }

    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The high nibble is written first; & 0xf drops the sign that >> copies from a
                // negative byte, so 0xf0 (-16) gives 15, 'f'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
