/*
 * Lazily supplies the chat API client. PendantCache wraps the shared instance in a Kotlin lazy, so
 * invoke runs once, on first use, to create the Retrofit service.
 */
package app.image.scan;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function0 {

    public static final ApiServiceProvider instance = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
