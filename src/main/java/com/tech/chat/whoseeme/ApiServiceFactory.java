/*
 * A zero-argument function that builds the Retrofit ChatApi service. WhoSeeMeModel hands INSTANCE
 * to LazyKt.lazy, so the service is created only on first use.
 */
package com.tech.chat.whoseeme;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceFactory extends Lambda implements Function0 {
   public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

   public ApiServiceFactory() {
      super(0);
   }

   @Override
   public final ChatApi invoke() {
      return RetrofitClient.createService(ChatApi.class);
   }
}
