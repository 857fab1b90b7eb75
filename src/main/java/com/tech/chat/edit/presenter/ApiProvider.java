package com.tech.chat.edit.presenter;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;

import y0.u.b.Function0;
import y0.u.c.Lambda;

/**
 * Initializer for apiLazy; builds the ChatApi service through RetrofitClient on first access.
 */
public final class ApiProvider extends Lambda implements Function0 {
    public static final ApiProvider INSTANCE = new ApiProvider();

    public ApiProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }
}
