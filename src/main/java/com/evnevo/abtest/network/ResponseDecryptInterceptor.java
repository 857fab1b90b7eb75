/*
 * OkHttp interceptor that passes the request on. For a successful reply with a body, it
 * Base64-decodes and DES-decrypts that body and puts the decrypted text in its place as a JSON
 * body. Any failure in these steps comes out as the exception that was thrown.
 */
package com.evnevo.abtest.network;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import com.evnevo.abtest.utils.Logger;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import java.nio.charset.StandardCharsets;

public final class ResponseDecryptInterceptor implements Interceptor {
   // Decrypts a successful Base64/DES response body and replaces it with the plain JSON.
   @Override
   public Response intercept(Interceptor.Chain chain) {
      try {
         RealInterceptorChain realChain = (RealInterceptorChain) chain;
         Response response = realChain.proceed(realChain.request());
         // Error replies pass through untouched, so their bodies are never decrypted.
         if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
               // bytes() reads the whole body into memory and consumes it, so the original body
               // cannot be read again after this.
               byte[] bytes = Base64.getDecoder().decode(body.bytes());
               DESKeySpec spec = new DESKeySpec("".getBytes(StandardCharsets.UTF_8));
               SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
               Cipher cipher = Cipher.getInstance("DES");
               // Mode 2 is Cipher.DECRYPT_MODE.
               cipher.init(2, key);
               String s = new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
               Logger.Companion.d("abtestcenter", s);
               // newBuilder keeps the status line and headers; only the body is replaced, labelled
               // as UTF-8 JSON for the converters downstream.
               Response.Builder builder = response.newBuilder();
               builder.body(ResponseBody.create(MediaType.get("application/json; charset=UTF-8"), s));
               response = builder.build();
            }
         }

         return response;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
