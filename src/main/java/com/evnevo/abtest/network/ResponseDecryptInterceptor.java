package com.evnevo.abtest.network;

import a1.g0_2;
import a1.h0;
import a1.l0.g.g_2;
import a1.x;
import a1.y;

import com.evnevo.abtest.utils.Logger;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import y0.a0.a;

public final class ResponseDecryptInterceptor implements x {
   // Decrypts a successful Base64/DES response body and replaces it with the plain JSON.
   @Override
   public g0_2 intercept(x.a chain) {
      try {
         g_2 realChain = (g_2) chain;
         g0_2 response = realChain.a(realChain.f);
         if (response.b()) {
            h0 body = response.m;
            if (body != null) {
               byte[] bytes = Base64.getDecoder().decode(body.b());
               DESKeySpec spec = new DESKeySpec("".getBytes(a.a));
               SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
               Cipher cipher = Cipher.getInstance("DES");
               cipher.init(2, key);
               String s = new String(cipher.doFinal(bytes), a.a);
               Logger.Companion.d("abtestcenter", s);
               g0_2.a builder = new g0_2.a(response);
               builder.g_3 = h0.b.a(y.f_3.b("application/json; charset=UTF-8"), s);
               response = builder.a();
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
