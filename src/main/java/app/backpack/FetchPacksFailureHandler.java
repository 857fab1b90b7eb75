/*
 * Failure callback for GiftPackManager.fetchGiftPacks: it logs the error code and message and
 * still answers the caller's callback, so a failed request reaches the caller as an empty list.
 */
package app.backpack;

import com.tech.chat.bean.GiftPack;

import java.util.ArrayList;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FetchPacksFailureHandler extends Lambda implements Function2 {
    public final /* synthetic */ Function1 callback;

    public FetchPacksFailureHandler(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object codeArg, Object messageArg) {
        int code = ((Number) codeArg).intValue();
        String msg = (String) messageArg;
        if (msg != null) {
            LogFile.Companion logger = LogFile.Companion;
            String logStr = ChatUtils.concatStringIntCharString("开始拉取礼物礼包失败 ", code, ' ', msg);
            logger.logInfo("about_gift", logStr);

            // Failure is reported as an empty list, the same shape FetchPacksSuccessHandler sends
            // when no pack matches the requested id.
            callback.invoke(new ArrayList<GiftPack>());
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(msg, "s");
        throw null;
    }
}
