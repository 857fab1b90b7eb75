package chat.detail.ui.dialog.anim;

import kotlin.jvm.internal.Intrinsics;

import app.capture.LogFile;

import y0.o;
import y0.u.b.l;
import y0.u.c.h;
import y0.u.c.i;

public final class FeedbackResultLogger extends i implements l<String, o> {
    public static final FeedbackResultLogger INSTANCE = new FeedbackResultLogger();

    public FeedbackResultLogger() {
        super(1);
    }

    @Override
    public o invoke(String str) {
        String str2 = str;
        if (str2 == null) {
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }
        // Logs each feedback result under the "feedback" tag; a null result throws instead of
        // logging.
        LogFile.log("feedback", "result = " + str2);
        return o.a;
    }
}
