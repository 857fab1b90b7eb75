/*
 * Lazy initializer used by MyPrivilegesModel: invoke asks RetrofitClient to build a ChatApi
 * service, and the shared INSTANCE is handed to LazyKt.lazy, so each model builds it at most once.
 */
package com.tech.chat.privileges;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public final ChatApi invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }
}
