/*
 * Lazy initializer that creates the Retrofit ChatApi service. BaseSubsActivity wraps the shared
 * INSTANCE in a Kotlin lazy, so each activity builds its service on first use.
 */
package com.tech.chat.subscription;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    @Override
    public Object invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }

    public ApiServiceProvider() {
        super(0);
    }
}
