/*
 * Encrypts a string with DES under a key built from a fixed string literal and returns the
 * ciphertext as Base64 text. The one shared Encryptor in instance rebuilds the key factory, key
 * and cipher on every call.
 */
package app.device2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class StringCipher {
    public final static class Encryptor {
        public final String encrypt(String data) {
            try {
                byte[] codedkey = "YOUR_KEY".getBytes(StandardCharsets.UTF_8);
                DESKeySpec desKeySpec = new DESKeySpec(codedkey);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey key = keyFactory.generateSecret(desKeySpec);
                // The bare algorithm name leaves mode and padding to the provider's defaults.
                Cipher cipher = Cipher.getInstance("DES");
                // 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, key);
                byte[] input = data.getBytes(StandardCharsets.UTF_8);
                byte[] encryptedText = cipher.doFinal(input);
                // Flag 0 is Base64.DEFAULT, which wraps longer output with line breaks.
                return Base64.encodeToString(encryptedText, 0);
            }
            catch (Throwable throwable) {
                // Checked exceptions from key or cipher setup propagate unchanged instead of being
                // wrapped.
                throw rethrow(throwable);
            }
        }

        public Encryptor() {
        }

        // Rethrows any exception unchanged without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final Encryptor instance = new Encryptor();
}
