/*
 * Supplier behind FemaleGuideManager's lazy chatService. Each invoke builds a new ChatApi through
 * RetrofitClient, so only the lazy wrapper keeps it to one per manager.
 */
package app.chat.media;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

public final class ChatApiProvider extends Lambda implements Function0 {
    public static final ChatApiProvider INSTANCE = new ChatApiProvider();

    public ChatApiProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
