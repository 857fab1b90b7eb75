/*
 * Failure handler that FemaleGuideManager.sendAssistantGuide passes for the type 101 guide
 * request. It turns the error code and message into one line in the about_chat log. A null message
 * makes it throw instead of logging.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import app.capture.LogFile;

public final class AssistantFailureLogger extends Lambda implements Function2 {
    public static final AssistantFailureLogger INSTANCE = new AssistantFailureLogger();

    public AssistantFailureLogger() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        // The code arrives boxed as an Object, so any value that is not a Number fails this cast.
        int intValue = ((Number) code).intValue();
        if (message != null) {
            LogFile.Companion.logToFile("about_chat", "\u5973\u6027\u6ce8\u518c\u8c03\u8d77\u5973\u6027\u5f15\u5bfc(\u5c0f\u52a9\u624b\u9996\u6b21\u5f15\u5bfc) \u5931\u8d25 " + intValue + " : " + ((String) message));
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(null, "s");
        throw null;
    }
}
