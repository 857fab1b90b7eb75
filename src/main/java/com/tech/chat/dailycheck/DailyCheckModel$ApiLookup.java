package com.tech.chat.dailycheck;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DailyCheckModel$ApiLookup extends Lambda implements Function0 {
    public static final DailyCheckModel$ApiLookup instance = new DailyCheckModel$ApiLookup();

    public DailyCheckModel$ApiLookup() {
        super(0);
    }

    /**
     * Each call asks RetrofitClient for a ChatApi; DailyCheckModel reaches it through its Lazy
     * field.
     */
    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
