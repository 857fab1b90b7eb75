/*
 * Lazily supplies the ChatApi service. MatchPoolManager.apiLazy wraps the shared INSTANCE, so
 * RetrofitClient.createService runs once, on the first getApi call.
 */
package app.call.prompt;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiProvider extends Lambda implements Function0 {
    public final static ApiProvider INSTANCE = new ApiProvider();

    @Override
    public final Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }

    public ApiProvider() {
        super(0);
    }
}
