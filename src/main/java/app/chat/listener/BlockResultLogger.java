/*
 * Result handler for FriendChatHelper.blockUser that only writes the Boolean result to the
 * about_chat log.
 */
package app.chat.listener;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockResultLogger extends Lambda implements Function1 {
    public static final BlockResultLogger INSTANCE = new BlockResultLogger();

    public BlockResultLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Boolean) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Boolean result) {
        // A null result is written as the text null in the log line.
        LogFile.Companion.log("about_chat", "拉黑结果：" + result);
    }
}
