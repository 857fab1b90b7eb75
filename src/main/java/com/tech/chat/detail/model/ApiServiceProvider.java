/*
 * Supplies the ChatApi service on demand: INSTANCE is a zero-argument Kotlin function whose invoke
 * asks RetrofitClient to build the ChatApi implementation.
 */
package com.tech.chat.detail.model;

import app.chat.api.ChatApi;

import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        // Arity 0 matches Function0, so Kotlin's lazy can call invoke with no arguments.
        super(0);
    }

    @Override
    public final Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
