/*
 * Failure callback for the auto-popup pack request made by GiftPackManager.autoPopupGiftPack; it
 * logs the error code and message under the about_gift tag and leaves GiftPackManager.giftPacks as
 * it was.
 */
package app.backpack;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AutoPopupFailureHandler extends Lambda implements Function2 {
    public static final AutoPopupFailureHandler INSTANCE = new AutoPopupFailureHandler();

    public AutoPopupFailureHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object codeArg, Object messageArg) {
        int code = ((Number) codeArg).intValue();
        String msg = (String) messageArg;
        if (msg != null) {
            String logStr = ChatUtils.concatStringIntCharString("开始拉取礼物礼包自动弹出失败 ", code, ' ', msg);
            LogFile.Companion.logInfo("about_gift", logStr);
            return Unit.INSTANCE;
        }
        // A null message fails Kotlin's parameter null check, which throws before anything is
        // logged.
        Intrinsics.checkParameterIsNotNull(msg, "s");
        throw null;
    }
}
