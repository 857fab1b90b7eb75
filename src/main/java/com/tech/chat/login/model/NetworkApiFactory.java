/*
 * Zero-argument function object that builds the ChatApi service with RetrofitClient; LoginModel
 * uses its single INSTANCE as its lazy initializer.
 */
package com.tech.chat.login.model;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkApiFactory extends Lambda implements Function0 {
    public static final NetworkApiFactory INSTANCE = new NetworkApiFactory();

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }

    public NetworkApiFactory() {
        super(0);
    }
}
