/*
 * Zero-argument function whose invoke builds a ChatApi service with RetrofitClient.createService;
 * RedeemViewModel passes INSTANCE to lazy, so the service is built on first use.
 */
package app.redeem.data;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }

    public ApiServiceProvider() {
        super(0);
    }
}
