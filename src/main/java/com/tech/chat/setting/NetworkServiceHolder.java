/*
 * Supplies a lazy factory: invoke builds a ChatApi through RetrofitClient.createService, and
 * SettingModel wraps the singleton in LazyKt.lazy so this runs once, on first use.
 */
package com.tech.chat.setting;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkServiceHolder extends Lambda implements Function0 {
    public static final NetworkServiceHolder INSTANCE = new NetworkServiceHolder();

    @Override
    public Object invoke() {
        Object serviceInstance = RetrofitClient.createService(ChatApi.class);
        return (ChatApi) serviceInstance;
    }

    public NetworkServiceHolder() {
        super(0);
    }

}
