package app.wallet;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;
import kotlin.jvm.functions.Function0;

public final class ApiServiceFactory implements Function0<ChatApi> {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    @Override
    public ChatApi invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }

    public ApiServiceFactory() {
    }
}
