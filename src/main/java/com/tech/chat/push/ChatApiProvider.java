/*
 * Kotlin zero-argument function that builds the ChatApi Retrofit service; PushService wraps its
 * shared instance in a lazy, so the service is created once, on first use.
 */
package com.tech.chat.push;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatApiProvider extends Lambda<ChatApi> implements Function0<ChatApi> {
   public static final ChatApiProvider instance = new ChatApiProvider();

   @Override
   public ChatApi invoke() {
      return RetrofitClient.createService(ChatApi.class);
   }

   public ChatApiProvider() {
      super(0);
   }
}
