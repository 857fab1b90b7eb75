/*
 * Shared, stateless callback that writes each feedback submission result to the log under the
 * "feedback" tag; ReportSubmitListener passes its single INSTANCE as the success handler of the
 * feedback request.
 */
package chat.detail.ui.dialog.anim;

import kotlin.jvm.internal.Intrinsics;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedbackResultLogger extends Lambda<Unit> implements Function1<String, Unit> {
    public static final FeedbackResultLogger INSTANCE = new FeedbackResultLogger();

    public FeedbackResultLogger() {
        super(1);
    }

    @Override
    public Unit invoke(String str) {
        String result = str;
        // A null result fails the Kotlin non-null check and throws instead of logging.
        if (result == null) {
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }
        LogFile.log("feedback", "result = " + result);
        return Unit.INSTANCE;
    }
}
