/*
 * Supplies the ChatApi for QuickVideoCoverModel's lazy service field; invoke builds it through
 * RetrofitClient, and the Lazy calls it only on first use.
 */
package com.tech.chat.minoVia.model;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceLocator extends Lambda implements Function0 {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public ServiceLocator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
