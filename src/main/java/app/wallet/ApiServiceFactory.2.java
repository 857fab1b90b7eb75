package app.wallet;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for UserInfo's apiService lazy. It runs on the first getService call, and that
 * ChatApi is then reused.
 */
public final class ApiServiceFactory extends Lambda implements Function0 {
    public static final ApiServiceFactory instance = new ApiServiceFactory();

    @Override
    public Object invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }

    public ApiServiceFactory() {
        super(0);
    }
}
