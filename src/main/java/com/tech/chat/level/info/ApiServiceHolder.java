/*
 * A no-argument Kotlin function whose invoke builds the ChatApi Retrofit service; its shared
 * INSTANCE is handed to a lazy delegate so that the service is created on first use.
 */
package com.tech.chat.level.info;

import app.chat.api.ChatApi;

import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceHolder extends Lambda implements Function0 {
    public static final ApiServiceHolder INSTANCE = new ApiServiceHolder();

    public ApiServiceHolder() {
        // Arity 0 marks this as a function that takes no arguments.
        super(0);
    }

    @Override
    public final ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
