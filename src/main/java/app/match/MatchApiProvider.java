package app.match;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import y0.u.b.a;
import y0.u.c.i;

/**
 * Creates the ChatApi service through RetrofitClient each time invoke runs.
 */
public final class MatchApiProvider extends i implements a<ChatApi> {
    public static final MatchApiProvider INSTANCE = new MatchApiProvider();
    
    public MatchApiProvider() {
        super(0);
    }
    
    @Override
    public ChatApi invoke() {
        return (ChatApi)RetrofitClient.createService(ChatApi.class);
    }
}
