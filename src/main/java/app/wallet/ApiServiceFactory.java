package app.wallet;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for ServerTimeSync.apiLazy, ImManager.apiLazy and UserInfo's apiService lazy; it
 * creates its own service, separate from ChatApiFactory's. Each lazy runs it on first use, and that
 * ChatApi is then reused.
 */
public final class ApiServiceFactory extends Lambda implements Function0 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public final ChatApi invoke() {
        Object service = RetrofitClient.createService(ChatApi.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "RetrofitClient.createService(ChatApi::class.java)");
        return (ChatApi)service;
    }

    public ApiServiceFactory() {
        super(0);
    }
}
