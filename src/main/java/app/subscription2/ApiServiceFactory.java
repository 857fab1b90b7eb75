/*
 * Supplies the ChatApi behind VipHelper's lazy apiService: invoke asks RetrofitClient to build the
 * service, and the default Kotlin lazy wrapper calls it only once, on first use.
 */
package app.subscription2;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceFactory extends Lambda<ChatApi> implements Function0<ChatApi> {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public ApiServiceFactory() {
        super(0);
    }

    @Override
    public ChatApi invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }
}
