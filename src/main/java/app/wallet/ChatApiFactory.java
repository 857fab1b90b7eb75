/*
 * Lazy initializer behind ChatRelevel.apiLazy. It asks RetrofitClient for a ChatApi service and
 * checks that the result is non-null; the lazy caches that service after the first call.
 */
package app.wallet;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatApiFactory extends Lambda implements Function0 {
    public static final ChatApiFactory INSTANCE = new ChatApiFactory();

    public final ChatApi invoke() {
        Object service = RetrofitClient.createService(ChatApi.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "RetrofitClient.createService(ChatApi::class.java)");
        return (ChatApi)service;
    }

    public ChatApiFactory() {
        super(0);
    }
}
