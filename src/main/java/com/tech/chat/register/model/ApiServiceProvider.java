/*
 * Wraps RetrofitClient.createService(ChatApi.class) as a Kotlin no-argument function. It holds no
 * state, so the one static instance can be shared. The arity of 0 passed to Lambda matches
 * Function0.
 */
package com.tech.chat.register.model;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the API service used by RegisterModel on first access.
 */
public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider instance = new ApiServiceProvider();

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }

    public ApiServiceProvider() {
        super(0);
    }
}
