package app.network;

import a1.m0.HttpLoggingInterceptor;

import app.util.ext.CommonExtensionsKt;

import y0.u.c.Intrinsics;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
   @Override
   public void log(String message) {
      if (message == null) {
         Intrinsics.a("message");
         throw null;
      } else {
         CommonExtensionsKt.logDebugWithTag(this, "OkHttp", message);
      }
   }
}
