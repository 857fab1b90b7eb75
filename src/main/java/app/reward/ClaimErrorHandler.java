/*
 * Callback for a failed reward claim that takes a numeric code and a message, and ignores the
 * code. With a non-null message, it shows the localized reward-error text on the presenter's view,
 * then hides loading, and returns Unit. A null message fails Kotlin's parameter null check and
 * throws. Each step fetches the view again and is skipped while the view is null.
 */
package app.reward;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.base.BaseApplication;

import com.tech.chat.dailycheck.DailyCheckPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClaimErrorHandler extends Lambda implements Function2 {
    public final DailyCheckPresenter presenter;

    public ClaimErrorHandler(DailyCheckPresenter presenterRef) {
        super(2);
        this.presenter = presenterRef;
    }

    @Override
    public Object invoke(Object num, Object str) {
        ((Number) num).intValue();
        if ((String) str != null) {
            DailyRewardView dailyRewardView = presenter.getView();
            if (dailyRewardView != null) {
                String string = BaseApplication.Companion.getContext().getString(R.string.task_get_reward_error);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "BaseApplication.context.…ng.task_get_reward_error)");
                dailyRewardView.showErrorMsg(string);
            }
            DailyRewardView dailyRewardView2 = presenter.getView();
            if (dailyRewardView2 != null) {
                dailyRewardView2.hideLoading();
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(str, "msg");
        throw null;
    }
}
