/*
 * Supplies a Kotlin zero-argument function that builds the ChatApi Retrofit service through
 * RetrofitClient; InviteModel passes the shared INSTANCE to a lazy delegate.
 */
package com.tech.chat.invite.model;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceFactory extends Lambda implements Function0 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public ApiServiceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
