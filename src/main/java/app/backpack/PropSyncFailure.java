/*
 * Failure callback for the backpack prop request, logging the error code and message under
 * about_gift; the stored props are left as they were.
 */
package app.backpack;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PropSyncFailure extends Lambda implements Function2 {

    public static final PropSyncFailure INSTANCE = new PropSyncFailure();

    public PropSyncFailure() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The code arrives boxed, so it is read through Number.
        int code = ((Number) p1).intValue();
        String message = (String) p2;
        StringBuffer strings = new StringBuffer();
        strings.append(ChatUtils.concatStringIntTwoStrings("初始化和更新，拉背包道具 失败 ", code, "  ", message));

        LogFile.Companion.logInfo("about_gift", strings.toString());
        return Unit.INSTANCE;
    }
}
