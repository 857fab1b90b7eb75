/*
 * Creates a ChatApi client through RetrofitClient.createService each time invoke runs; INSTANCE is
 * the single shared function object, and the activity's constructor passes it to LazyKt.lazy.
 */
package com.tech.chat.box.redeem;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
