package app.gift.send;

import app.capture.LogFile;
import app.chat.Extensions;
import app.util.Strings;
import app.wallet.WalletManager;

import y0.u.b.p;

/**
 * Handles a failed charge. It takes amount back out of the used amount, then reports 2 for codes
 * 8000 and 8001, and 3 for any other code.
 */
public final class PaymentErrorHandler extends y0.u.c.i implements p {
    public final float amount;
    public final GiftManager.GiftCallback callback;

    public PaymentErrorHandler(float amount, GiftManager.GiftCallback giftCallback) {
        super(2);
        this.amount = amount;
        callback = giftCallback;
    }

    @Override
    public Object invoke(Object codeValue, Object reasonValue) {
        int code = ((Number) codeValue).intValue();
        String reason = (String) reasonValue;
        // A null reason throws, and no rollback or callback happens.
        if (reason != null) {
            LogFile.Companion.info("about_chat", Strings.concat("\u6263\u8d39\u5931\u8d25 code", code, " \u539f\u56e0", reason));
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
                    Extensions.onResult$default(giftCallback, 3, null, 0.0f, 4, null);
                }
            }
            return y0.o.a;
        }
        y0.u.c.h.a("s");
        throw null;
    }
}
