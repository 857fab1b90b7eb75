package app.moment.send;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the ChatApi service used by MomentSendManager. It runs through apiServiceDelegate on
 * first use.
 */
public final class ApiServiceFactory extends Lambda implements Function0 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public ApiServiceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
