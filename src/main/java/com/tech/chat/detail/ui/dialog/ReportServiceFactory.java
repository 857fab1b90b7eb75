/*
 * Zero-argument function whose single shared instance builds a ChatApi through RetrofitClient on
 * every call; ReportDialog's lazy delegate calls it once per dialog.
 */
package com.tech.chat.detail.ui.dialog;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportServiceFactory extends Lambda<ChatApi> implements Function0<ChatApi> {
    public static final ReportServiceFactory instance = new ReportServiceFactory();

    public ReportServiceFactory() {
        super(0);
    }

    @Override
    public ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
