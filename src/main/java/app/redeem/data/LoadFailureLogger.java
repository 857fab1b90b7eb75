/*
 * Failure handler that RedeemViewModel.fetchGoods passes to subscribeSingleResponse; it takes a
 * numeric code and a message and writes both to the user_info log.
 */
package app.redeem.data;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadFailureLogger extends Lambda implements Function2 {
    public static final LoadFailureLogger INSTANCE = new LoadFailureLogger();
    public LoadFailureLogger() {
        super(2);
    }

    @Override
    public Object invoke(Object t, Object t2) {
        // The first argument must be a Number and the second a String; a null message reaches the
        // parameter check, which throws instead of logging.
        int code = ((Number) t).intValue();
        if (t2 != null) {
            String str = (String) t2;
            LogFile.Companion.logInfo("user_info", ChatUtils.concatStringIntCharString("拉取可兑换的商品列表失败 ", code, ' ', str));
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(t2, "s");
        throw null;
    }
}
