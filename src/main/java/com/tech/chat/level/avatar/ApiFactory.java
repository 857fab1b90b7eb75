/*
 * Lazy initialiser that builds the ChatApi service through RetrofitClient; LevelAvatarModel holds
 * it so the service is created once, on first use.
 */
package com.tech.chat.level.avatar;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiFactory extends Lambda implements Function0 {
    public static final ApiFactory INSTANCE = new ApiFactory();

    public ApiFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
