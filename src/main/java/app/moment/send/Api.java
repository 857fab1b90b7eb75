/*
 * Lazy initializer that builds the ChatApi Retrofit service for PunishmentChecker; it runs once,
 * on the first api.getValue call.
 */
package app.moment.send;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

public final class Api extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final Api INSTANCE = new Api();

    public Api() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
