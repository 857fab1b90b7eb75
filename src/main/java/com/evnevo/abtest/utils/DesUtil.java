/*
 * DES helper keyed by Constants.desKey: encrypt turns a UTF-8 string into Base64 cipher text, and
 * decrypt reverses that. Both build a fresh key and Cipher on each call, so the Companion keeps no
 * shared cipher state.
 */
package com.evnevo.abtest.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import kotlin.text.Charsets;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DesUtil {
   public static final String key = com.evnevo.abtest.main.Constants.desKey;

   public static final DesUtil.Companion Companion = new DesUtil.Companion((DefaultConstructorMarker) null);

   public static final class Companion {
      public final String encrypt(String data) {
         try {
            // DESKeySpec takes the first 8 bytes of the key's UTF-8 form and throws if there are
            // fewer than 8.
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DesUtil.key.getBytes(Charsets.UTF_8)));
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(1, key);
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            // Flag 0 is Base64.DEFAULT, which breaks the output into lines with newline
            // characters.
            String result = Base64.encodeToString(cipher.doFinal(bytes), 0);
            return result;
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }

      public final String decrypt(String src) {
         try {
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DesUtil.key.getBytes(Charsets.UTF_8)));
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, key);
            // Base64.DEFAULT decoding skips whitespace, so the line-wrapped output of encrypt
            // decodes cleanly.
            byte[] encrypted = Base64.decode(src, 0);
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, Charsets.UTF_8);
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }

      public Companion() {
         super();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // Rethrows checked exceptions without declaring them.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
