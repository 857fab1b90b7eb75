/*
 * A shared zero-argument function passed to kotlin.lazy by SquareModel; each invoke builds a
 * ChatApi with RetrofitClient.createService.
 */
package com.tech.chat.main.model;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SquareServiceProvider extends Lambda implements Function0 {
    public static final SquareServiceProvider INSTANCE;

    static {
        SquareServiceProvider squareservicerovider = new SquareServiceProvider();
        INSTANCE = squareservicerovider;
    }

    public SquareServiceProvider() {
        // super(0) declares arity zero for the Kotlin Lambda base.
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
