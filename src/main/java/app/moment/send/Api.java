package app.moment.send;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

/**
 * Builds the ChatApi service behind PunishmentChecker's api field.
 */
public final class Api extends y0.u.c.i implements y0.u.b.a {
    public static final Api INSTANCE = new Api();

    public Api() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }
}
