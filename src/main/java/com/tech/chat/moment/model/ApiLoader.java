/*
 * Singleton zero-argument function that builds the ChatApi Retrofit service, used as the lazy
 * initializer in MomentBaseModel.
 */
package com.tech.chat.moment.model;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiLoader extends Lambda implements Function0 {
    public static final ApiLoader INSTANCE = new ApiLoader();

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }

    public ApiLoader() {
        super(0);
    }
}
