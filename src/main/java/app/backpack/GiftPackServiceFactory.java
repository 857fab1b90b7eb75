/*
 * Factory run by GiftPackManager's lazy service holder; each invoke builds a new ChatApi through
 * RetrofitClient, so reuse comes from the lazy, not from here.
 */
package app.backpack;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GiftPackServiceFactory extends Lambda implements Function0 {
    public static final GiftPackServiceFactory INSTANCE = new GiftPackServiceFactory();

    public GiftPackServiceFactory() {
        super(0);
    }

    @Override
    public final ChatApi invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
