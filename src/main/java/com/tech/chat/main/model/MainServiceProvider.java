/*
 * A shared zero-argument function used as the initializer of MainModel's kotlin.lazy; each invoke
 * builds a ChatApi with RetrofitClient.createService.
 */
package com.tech.chat.main.model;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainServiceProvider extends Lambda implements Function0 {
    public static final MainServiceProvider INSTANCE;

    static {
        MainServiceProvider mainservicerovider = new MainServiceProvider();
        INSTANCE = mainservicerovider;
    }

    public MainServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The Lazy calls this only on first access, so each MainModel holds one service.
        return RetrofitClient.createService(ChatApi.class);
    }
}
