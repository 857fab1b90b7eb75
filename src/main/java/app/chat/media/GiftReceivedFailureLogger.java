/*
 * Failure handler that FemaleGuideManager.sendGiftReceivedGuide passes for the type 102 request.
 * It logs the error code and message to the about_chat log. A null message makes it throw instead
 * of logging.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import app.capture.LogFile;

public final class GiftReceivedFailureLogger extends Lambda implements Function2 {
    public static final GiftReceivedFailureLogger INSTANCE = new GiftReceivedFailureLogger();

    public GiftReceivedFailureLogger() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        // A code that is not a Number fails this cast before anything is logged.
        int intValue = ((Number) code).intValue();
        if (message != null) {
            LogFile.Companion.logToFile("about_chat", "\u5973\u6027\u6ce8\u518c\u8c03\u8d77\u5973\u6027\u5f15\u5bfc(\u793c\u7269\u63a5\u53d7\u5f15\u5bfc) \u5931\u8d25 " + intValue + " : " + ((String) message));
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(null, "s");
        throw null;
    }
}
