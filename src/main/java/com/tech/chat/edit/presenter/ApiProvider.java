/*
 * Zero-argument function that builds the ChatApi service through RetrofitClient; BaseEditPresenter
 * passes the shared INSTANCE to a lazy, so the service is created on first use.
 */
package com.tech.chat.edit.presenter;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiProvider extends Lambda implements Function0 {
    public static final ApiProvider INSTANCE = new ApiProvider();

    public ApiProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
