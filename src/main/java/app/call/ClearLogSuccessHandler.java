/*
 * Success callback for clearLastCallLog's request: after logging, it calls
 * WalletManager.refreshWallet so wallet data is reloaded once the previous call log has been
 * cleared.
 */
package app.call;

import app.capture.LogFile;
import app.wallet.WalletManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearLogSuccessHandler extends Lambda implements Function1 {
    public static final ClearLogSuccessHandler INSTANCE = new ClearLogSuccessHandler();

    public ClearLogSuccessHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        LogFile.Companion.logInfo("agore", "\u6e05\u7a7a\u4e0a\u6b21\u901a\u8bdd\u8bb0\u5f55\u6210\u529f");
        WalletManager.Companion.getInstance().refreshWallet();
        return Unit.INSTANCE;
    }
}
