/*
 * Supplies the chat API service built by the Retrofit client; PriceManager hands this single
 * instance to a lazy holder, so the service is created only on first use.
 */
package app.wallet;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

public final class ApiServiceProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
