package app.gift.send;

import app.capture.LogFile;
import app.wallet.WalletManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a failed charge. It takes amount back out of the used amount, then reports 2 for codes
 * 8000 and 8001, and 3 for any other code.
 */
public final class PaymentErrorHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final float amount;
    public final GiftManager.GiftCallback callback;

    public PaymentErrorHandler(float amount, GiftManager.GiftCallback giftCallback) {
        super(2);
        this.amount = amount;
        callback = giftCallback;
    }

    @Override
    public Unit invoke(Integer codeValue, String reason) {
        int code = codeValue;
        // A null reason is handled as an empty one.
        reason = reason != null ? reason : "";
        if (reason != null) {
            LogFile.Companion.info("about_chat", "\u6263\u8d39\u5931\u8d25 code" + code + " \u539f\u56e0" + reason);
            WalletManager.Companion.getInstance().addUsedAmount(-amount);
            if (code == 8001 || code == 8000) {
                GiftManager.GiftCallback giftCallback = callback;
                if (giftCallback != null) {
                    // Only this branch passes the amount on. The other branch reports 0.0.
                    giftCallback.onResult(2, null, amount);
                }
            } else {
                GiftManager.GiftCallback giftCallback = callback;
                if (giftCallback != null) {
                    giftCallback.onResult(3, null, 0.0f);
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(reason, "s");
        throw null;
    }
}
