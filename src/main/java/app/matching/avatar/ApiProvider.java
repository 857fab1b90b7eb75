/*
 * A no-argument function singleton that creates the ChatApi service through RetrofitClient;
 * AvatarPool uses it as the initializer of its lazy API.
 */
package app.matching.avatar;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiProvider extends Lambda implements Function0 {
    public static final ApiProvider INSTANCE = new ApiProvider();

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }

    public ApiProvider() {
        super(0);
    }
}
