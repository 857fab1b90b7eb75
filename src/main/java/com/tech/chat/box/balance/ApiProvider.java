/*
 * Builds the ChatApi Retrofit service when invoked; BalanceModel hands INSTANCE to LazyKt.lazy, so
 * the service is created on the first getApi call.
 */
package com.tech.chat.box.balance;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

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
