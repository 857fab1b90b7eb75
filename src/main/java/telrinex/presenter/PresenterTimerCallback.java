/*
 * Tick callback given to TelriNexPresenter.TimerThread. It unboxes a long delay and a Boolean flag
 * and posts a RechargeCheckTask to the presenter's handler, so the check runs on that handler's
 * thread and not on the timer's.
 */
package telrinex.presenter;

import com.tech.chat.agore.telrinex.activity.TelriNexPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PresenterTimerCallback extends Lambda implements Function2 {
    public final TelriNexPresenter presenter;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long delayMs = ((Number) obj).longValue();
        boolean allowRecharge = ((Boolean) obj2).booleanValue();


        this.presenter.handler.post(new RechargeCheckTask(this, delayMs, allowRecharge));
        return Unit.INSTANCE;
    }


    public PresenterTimerCallback(TelriNexPresenter speeddatingpresenter) {
        super(2);
        this.presenter = speeddatingpresenter;
    }
}
