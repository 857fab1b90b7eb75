/*
 * Supplies the payment API for PayManager2's lazy service field, creating the ChatApi through
 * RetrofitClient only when getPayApi first reads it.
 */
package app.pay.goods;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda<ChatApi> implements Function0<ChatApi> {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public final ChatApi invoke() {
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }
}
