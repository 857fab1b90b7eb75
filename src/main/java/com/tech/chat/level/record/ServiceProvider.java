/*
 * Provides the ChatApi service as a lazy initializer: LevelRecordModel's lazy field runs invoke to
 * build it through RetrofitClient.
 */
package com.tech.chat.level.record;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Creates the {@link ChatApi} service for {@link LevelRecordModel}'s lazy field. */
public final class ServiceProvider extends Lambda<ChatApi> implements Function0<ChatApi> {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    @Override
    public ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }

    public ServiceProvider() {
        // The arity of 0 matches Function0, which takes no arguments.
        super(0);
    }
}
