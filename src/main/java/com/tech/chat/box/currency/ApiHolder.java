package com.tech.chat.box.currency;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import y0.u.b.a;
import y0.u.c.i;

public final class ApiHolder extends i implements a {
    public static final ApiHolder INSTANCE = new ApiHolder();

    public ApiHolder() {
        super(0);
    }

    /**
     * Builds the ChatApi service through RetrofitClient for CurrencyDetailModel's api delegate.
     */
    @Override
    public final ChatApi invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }
}
