/*
 * Supplies a ChatApi service built by RetrofitClient; MatchSettings passes the shared INSTANCE to
 * lazy, so the service is created on first use.
 */
package app.chat.popup;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

public final class ApiProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ApiProvider INSTANCE = new ApiProvider();

    public ApiProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
