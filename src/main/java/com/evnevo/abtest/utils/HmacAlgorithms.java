/*
 * Names HMAC variants by their JCA algorithm string, which toString returns, e.g. "HmacSHA256".
 */
package com.evnevo.abtest.utils;

public enum HmacAlgorithms {
   HMAC_SHA_256("HmacSHA256");

   public final String algorithm;

   private HmacAlgorithms(String algorithm) {
      this.algorithm = algorithm;
   }

   @Override
   public String toString() {
      return this.algorithm;
   }
}
