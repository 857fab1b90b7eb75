/*
 * Failure callback for GiftPackManager.buyGiftPack: it logs the code and message, releases the
 * pending deduction added before the request, and maps the server code to the caller's result
 * value.
 */
package app.backpack;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;
import app.wallet.WalletManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseFailureHandler extends Lambda implements Function2 {
    public final /* synthetic */ float $price;
    public final /* synthetic */ Function1 $callback;

    public PurchaseFailureHandler(float price, Function1 callback) {
        super(2);
        this.$price = price;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int code = ((Number) obj).intValue();
        // A null message becomes empty, so the log line and callback still run.
        String msg = obj2 != null ? (String) obj2 : "";
        if (msg != null) {
            LogFile.Companion.logInfo("about_gift", ChatUtils.concatStringIntCharString("购买礼包失败 ", code, ' ', msg));
            WalletManager.Companion.getInstance().addDeduction(-$price);
            // Codes 8000 and 8001 are reported as result 3; every other failure as 1, distinct
            // from the success result 0.
            if (code == 8000 || code == 8001) {
                $callback.invoke(3);
            } else {
                $callback.invoke(1);
            }

            return Unit.INSTANCE;
        }
        // Not reached: a null message is handled above as an empty one.
        Intrinsics.checkParameterIsNotNull(msg, "s");
        throw null;
    }
}
