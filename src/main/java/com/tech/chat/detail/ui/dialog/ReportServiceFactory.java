package com.tech.chat.detail.ui.dialog;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;

import y0.u.b.Function0;
import y0.u.c.Lambda;

/**
 * One shared, stateless instance. Each invoke builds a new ChatApi, and the dialog's lazy delegate
 * keeps the first.
 */
public final class ReportServiceFactory extends Lambda implements Function0<ChatApi> {
    public static final ReportServiceFactory instance = new ReportServiceFactory();

    public ReportServiceFactory() {
        super(0);
    }

    @Override
    public ChatApi invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }
}
