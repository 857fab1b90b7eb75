package app.reward;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.base.BaseApplication;

import y0.o;
import y0.u.b.p;
import y0.u.c.h;
import y0.u.c.i;

public final class ClaimErrorHandler extends i implements p {
    public final ClaimPresenterRef presenter;

    public ClaimErrorHandler(ClaimPresenterRef presenterRef) {
        super(2);
        this.presenter = presenterRef;
    }

    @Override
    public Object invoke(Object num, Object str) {
        ((Number) num).intValue();
        if ((String) str != null) {
            DailyRewardView dailyRewardView = (DailyRewardView) presenter.this$0.getView();
            if (dailyRewardView != null) {
                String string = BaseApplication.Companion.getContext().getString(R.string.task_get_reward_error);
                h.a((Object) string, "BaseApplication.context.…ng.task_get_reward_error)");
                dailyRewardView.showErrorMsg(string);
            }
            DailyRewardView dailyRewardView2 = (DailyRewardView) presenter.this$0.getView();
            if (dailyRewardView2 != null) {
                dailyRewardView2.hideLoading();
            }
            return o.a;
        }
        h.a("msg");
        throw null;
    }
}
