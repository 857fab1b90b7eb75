/*
 * Supplies the initializer behind ChatEventTracker's lazy ChatApi. Invoking it asks RetrofitClient
 * to create a ChatApi service, so the service is built only on first use.
 */
package app.chat.media;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

public final class ConversationServiceProvider extends Lambda implements Function0 {
    public static final ConversationServiceProvider INSTANCE = new ConversationServiceProvider();

    public ConversationServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
