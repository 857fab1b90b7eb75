/*
 * Logs feedback results through LogFile under the tag "feedback". The shared resultInstance (mode
 * 0) writes a debug line, and feedbackInstance (mode 1) writes the raw string as an error. A null
 * argument fails the Kotlin non-null check for "it", so nothing is logged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import app.capture.LogFile;

public final class FeedbackResultLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final FeedbackResultLogger resultInstance = new FeedbackResultLogger(0);
    public static final FeedbackResultLogger feedbackInstance = new FeedbackResultLogger(1);

    public final int mode;

    @Override
    public final Object invoke(Object obj) {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            String str = (String) obj;
            if (str != null) {
                LogFile.companion.error("feedback", str);
                return kotlin.Unit.INSTANCE;
            }
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }
        String result = (String) obj;
        if (result != null) {
            // For an argument "ok" the debug message is "result = ok".
            LogFile.companion.debug("feedback", "result = " + result);
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(null, "it");
        throw null;
    }

    public FeedbackResultLogger(int i) {
        super(1);
        mode = i;
    }
}
