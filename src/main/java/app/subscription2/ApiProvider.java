/*
 * Supplies a ChatApi built by RetrofitClient.createService as a zero-argument Kotlin function,
 * used to initialize SubscriptionUploader's lazy API field.
 */
package app.subscription2;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiProvider extends Lambda implements Function0 {
    public static final ApiProvider INSTANCE = new ApiProvider();

    @Override
    public final Object invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }

    public ApiProvider() {
        super(0);
    }
}
