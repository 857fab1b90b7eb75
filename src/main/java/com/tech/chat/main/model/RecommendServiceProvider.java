/*
 * A shared zero-argument function used as the initializer of RecommendModel's kotlin.lazy; each
 * invoke builds a ChatApi with RetrofitClient.createService.
 */
package com.tech.chat.main.model;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecommendServiceProvider extends Lambda implements Function0 {
    public static final RecommendServiceProvider INSTANCE;

    static {
        RecommendServiceProvider recommendservicerovider = new RecommendServiceProvider();
        INSTANCE = recommendservicerovider;
    }

    public RecommendServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Reached only when the Lazy is first read, which gives one service per RecommendModel.
        return RetrofitClient.createService(ChatApi.class);
    }
}
