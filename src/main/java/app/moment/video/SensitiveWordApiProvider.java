/*
 * Supplies the Retrofit ChatApi service for SensitiveWordFilter's lazy apiProvider, so the service
 * is built on first use and not when the class loads.
 */
package app.moment.video;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SensitiveWordApiProvider extends Lambda<ChatApi> implements Function0<ChatApi> {
    public static final SensitiveWordApiProvider INSTANCE = new SensitiveWordApiProvider();

    public SensitiveWordApiProvider() {
        super(0);
    }

    @Override
    public ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
