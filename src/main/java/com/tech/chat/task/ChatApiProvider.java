/*
 * Supplies a ChatApi service built by RetrofitClient, as a no-argument Kotlin function whose
 * shared INSTANCE TaskModel hands to a lazy delegate.
 */
package com.tech.chat.task;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatApiProvider extends Lambda implements Function0 {
   public static final ChatApiProvider INSTANCE = new ChatApiProvider();

   public ChatApiProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      return RetrofitClient.createService(ChatApi.class);
   }
}
