/*
 * Hashing and encoding helpers on one shared instance. md5, sha1 and sha256 hash a string's UTF-8
 * bytes and turn the digest into lowercase hex through toHex. sha256bytes keeps the raw digest
 * instead, and base64SafeUrl encodes raw bytes in URL-safe form.
 */
package com.evnevo.abtest.utils;

import java.security.MessageDigest;
import java.util.Base64;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class DigestUtil {
   public static final DigestUtil INSTANCE = new DigestUtil();

   public final String md5(String str) {
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         byte[] bytes = str.getBytes(Charsets.UTF_8);
         byte[] result = digest.digest(bytes);
         System.out.println("result" + result.length);
         return this.toHex(result);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final String sha1(String str) {
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-1");
         byte[] bytes = str.getBytes(Charsets.UTF_8);
         byte[] result = digest.digest(bytes);
         return this.toHex(result);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final String sha256(String str) {
      return this.toHex(this.sha256bytes(str));
   }

   public final byte[] sha256bytes(String str) {
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         byte[] bytes = str.getBytes(Charsets.UTF_8);
         byte[] result = digest.digest(bytes);
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final String base64SafeUrl(byte[] data) {
      byte[] encoded = Base64.getEncoder().encode(data);
      String res = new String(encoded, Charsets.UTF_8);
      // Swapping + for - and / for _ and dropping = padding gives the URL-safe Base64 alphabet;
      // for example "ab+/==" becomes "ab-_".
      res = StringsKt.replace(res, "+", "-", false);
      res = StringsKt.replace(res, "/", "_", false);
      res = StringsKt.replace(res, "=", "", false);
      return res;
   }

   public final String toHex(byte[] byteArray) {
      StringBuilder builder = new StringBuilder();
      for (byte b : byteArray) {
         // Masking with 255 turns the signed byte into 0..255, so byte -1 gives "ff" instead of a
         // negative hex string.
         String hex = Integer.toHexString(b & 255);
         // Values below 16 give one digit and are padded, so byte 10 becomes "0a" and every byte
         // takes exactly two characters.
         if (hex.length() == 1) {
            builder.append("0");
            builder.append(hex);
         } else {
            builder.append(hex);
         }
      }

      return builder.toString();
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
