/*
 * A shared zero-argument function that builds the ChatApi Retrofit service. DailyCheckModel's lazy
 * delegate calls it on first use.
 */
package com.tech.chat.dailycheck;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DailyCheckApiProvider extends Lambda implements Function0 {
    public static final DailyCheckApiProvider instance = new DailyCheckApiProvider();

    public DailyCheckApiProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
