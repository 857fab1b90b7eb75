/*
 * Singleton no-argument function that builds the ChatApi Retrofit service; RankModel hands
 * INSTANCE to lazy, so the service is created on first use.
 */
package com.tech.chat.rank.model;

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
    public final Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
