/*
 * Supplies a ChatApi service built by RetrofitClient on every call, in the form of a no-argument
 * Kotlin function that a lazy delegate can invoke.
 */
package com.tech.chat.box.currency;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiHolder extends Lambda implements Function0 {
    public static final ApiHolder INSTANCE = new ApiHolder();

    public ApiHolder() {
        super(0);
    }

    @Override
    public final ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
