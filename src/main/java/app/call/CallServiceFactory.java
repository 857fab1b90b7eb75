/*
 * Supplies the ChatApi client for CallManager's lazy serviceDelegate, building it through
 * RetrofitClient on the first getService call.
 */
package app.call;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallServiceFactory extends Lambda implements Function0 {
    public static final CallServiceFactory INSTANCE = new CallServiceFactory();

    public CallServiceFactory() {
        super(0);
    }

    @Override
    public ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
