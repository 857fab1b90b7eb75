/*
 * Sends each OkHttp logging line to the app's debug log under the OkHttp tag. A null message
 * throws instead of being logged.
 */
package app.network;

import okhttp3.logging.HttpLoggingInterceptor;

import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
   @Override
   public void log(String message) {
      if (message == null) {
         Intrinsics.checkParameterIsNotNull(message, "message");

         throw null;
      } else {
         CommonExtensionsKt.logDebugWithTag(this, "OkHttp", message);
      }
   }
}
