package app.chat.media;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

/**
 * Supplies the ChatApi for ChatEventTracker.chatApiLazy through RetrofitClient.createService.
 */
public final class ConversationServiceProvider extends y0.u.c.i implements y0.u.b.a {
    public static final ConversationServiceProvider INSTANCE = new ConversationServiceProvider();

    public ConversationServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
