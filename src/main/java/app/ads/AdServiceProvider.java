package app.ads;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for adServiceDelegate. It runs only when that delegate is first read.
 */
public final class AdServiceProvider extends Lambda implements Function0 {

    public static final AdServiceProvider INSTANCE = new AdServiceProvider();

    public AdServiceProvider() {
        super(0);
    }

    @Override
    public final ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
