/*
 * Success callback for endCall's end record: it logs and calls refreshWallet, so wallet data is
 * reloaded after the balance that endCall settled locally from reserved minutes.
 */
package app.call;

import com.tech.chat.bean.CallLogResponse;

import app.capture.LogFile;
import app.wallet.WalletManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EndCallSuccessHandler extends Lambda implements Function1 {
    public static final EndCallSuccessHandler INSTANCE = new EndCallSuccessHandler();

    public EndCallSuccessHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        CallLogResponse callLogResponse = (CallLogResponse) response;
        LogFile.Companion.logInfo("agore", "*************\u8c03\u7528\u901a\u8bdd\u7ed3\u675f\u6210\u529f");
        WalletManager.Companion.getInstance().refreshWallet();
        return Unit.INSTANCE;
    }
}
