package app.chat.listener;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer for apiServiceDelegate. The ChatApi service is created by RetrofitClient on
 * the first getApiService call.
 */
public final class ApiLookup extends Lambda<ChatApi> implements Function0<ChatApi> {
    public static final ApiLookup INSTANCE = new ApiLookup();

    public ApiLookup() {
        super(0);
    }

    @Override
    public final ChatApi invoke() {
        return RetrofitClient.INSTANCE.createService(ChatApi.class);
    }
}
