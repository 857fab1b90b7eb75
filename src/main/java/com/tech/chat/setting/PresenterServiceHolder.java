/*
 * Zero-argument factory for SettingPresenter's ChatApi; invoke calls RetrofitClient.createService,
 * and LazyKt.lazy in the presenter calls it at most once.
 */
package com.tech.chat.setting;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenterServiceHolder extends Lambda implements Function0 {
    public static final PresenterServiceHolder INSTANCE = new PresenterServiceHolder();

    @Override
    public Object invoke() {
        Object service = RetrofitClient.createService(ChatApi.class);
        return (ChatApi) service;
    }

    public PresenterServiceHolder() {
        super(0);
    }
}
