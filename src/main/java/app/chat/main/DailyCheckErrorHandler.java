/*
 * Error callback for the daily check request, taking a numeric code and a message. It reads the
 * code without using its value. On a non-null message it clears the presenter's isFetching flag,
 * just as DailyCheckHandler does on success.
 */
package app.chat.main;

import com.tech.chat.main.presenter.MainPresenter.MainRequestTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DailyCheckErrorHandler extends Lambda implements Function2 {
    public final MainRequestTask task;

    public DailyCheckErrorHandler(MainRequestTask mainRequestTask) {
        super(2);
        this.task = mainRequestTask;
    }

    @Override
    public final Object invoke(Object codeArg, Object messageArg) {
        ((Number) codeArg).intValue();
        String str = (String) messageArg;
        if (str != null) {
            this.task.presenter.isFetching = false;
            return Unit.INSTANCE;
        }
        // A null message fails the Kotlin parameter check, which throws before isFetching is
        // reset.
        Intrinsics.checkParameterIsNotNull(str, "msg");
        throw null;
    }
}
