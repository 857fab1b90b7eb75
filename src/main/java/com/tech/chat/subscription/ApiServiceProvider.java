package com.tech.chat.subscription;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import y0.u.b.a;
import y0.u.c.i;

/**
 * Supplies the ChatApi for BaseSubsActivity's apiService field. It takes no arguments.
 */
public final class ApiServiceProvider extends i implements a {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    @Override
    public Object invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }

    public ApiServiceProvider() {
        super(0);
    }
}
