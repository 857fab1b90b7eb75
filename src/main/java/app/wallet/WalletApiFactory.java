package app.wallet;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Run by walletApiDelegate on the first getWalletApi call to build the ChatApi service through
 * RetrofitClient.
 */
public final class WalletApiFactory extends Lambda implements Function0 {
    public static final WalletApiFactory INSTANCE = new WalletApiFactory();

    public WalletApiFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.createService(ChatApi.class);
    }
}
