/*
 * Encrypts UTF-8 text into Base64 and decrypts Base64 back into text with DES. A new Cipher and
 * key are built from the given key string on every call. Text only round-trips when encrypt and
 * decrypt get the same key. Any failure, including a bad key or bad input, is rethrown as
 * IllegalStateException.
 */
package app.chat.common.util.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encrypts the signing client's request bodies and decrypts its response bodies
 * (app.net.signing.EncryptInterceptor): DES with the given key, Base64 text, as DesUtil does.
 */
public final class CryptoHelper {
   public static final CryptoHelper.Companion Companion = new CryptoHelper.Companion();

   public static final class Companion {
      public final String encrypt(String data, String key) {
         try {
            Cipher cipher = Cipher.getInstance("DES");
            // The plain "DES" transformation takes mode and padding from the provider's defaults.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
         } catch (Exception e) {
            throw new IllegalStateException(e);
         }
      }

      public final String decrypt(String src, String key) {
         try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
            // Base64.DEFAULT also accepts line breaks in the input, while encrypt produces NO_WRAP
            // text with none.
            return new String(cipher.doFinal(Base64.decode(src, Base64.DEFAULT)), StandardCharsets.UTF_8);
         } catch (Exception e) {
            throw new IllegalStateException(e);
         }
      }

      /**
       * DESKeySpec takes the first 8 bytes of the key's UTF-8 form. It throws when there are fewer
       * than 8 bytes.
       */
      private static SecretKey secretKey(String key) throws Exception {
         return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
      }
   }
}
