/*
 * Supplies a ChatApi service built by RetrofitClient as a zero-argument function; BankAccountModel
 * passes the shared INSTANCE to a lazy delegate, so the service is created only on first use.
 */
package com.tech.chat.box.bank;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function0 {

    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
