/*
 * Kotlin Function0 that builds the ChatApi Retrofit service. MatchActionManager.apiLazy holds
 * INSTANCE, so the service is created on first use in refreshMatchLimit.
 */
package app.match;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchApiProvider extends Lambda<ChatApi> implements Function0<ChatApi> {
    public static final MatchApiProvider INSTANCE = new MatchApiProvider();
    
    public MatchApiProvider() {
        super(0);
    }
    
    @Override
    public ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
