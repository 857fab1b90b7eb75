/*
 * A zero-argument Kotlin function whose shared INSTANCE asks RetrofitClient for a ChatApi service,
 * so it can serve as a lazy initializer.
 */
package com.tech.chat.dailycheck;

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
