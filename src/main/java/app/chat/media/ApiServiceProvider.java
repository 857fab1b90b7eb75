/*
 * Lazily supplies the ChatApi service: MessageSender's lazy delegate calls invoke on first use,
 * and invoke asks RetrofitClient to build a ChatApi implementation.
 */
package app.chat.media;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda<ChatApi> implements Function0<ChatApi> {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public final ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
