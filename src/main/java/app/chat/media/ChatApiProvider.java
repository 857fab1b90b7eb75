package app.chat.media;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

/**
 * Supplies the ChatApi service built by RetrofitClient.createService when invoked.
 */
public final class ChatApiProvider extends y0.u.c.i implements y0.u.b.a {
    public static final ChatApiProvider INSTANCE = new ChatApiProvider();

    public ChatApiProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }
}
