/*
 * Handles a claim response. A non-null reward list first triggers refreshes of missions, wallet
 * and backpack props, then hides loading and passes the list to showRewardDialog. A null response
 * or a null list shows the localized reward-error text and then hides loading. Each view call
 * fetches presenter.getView() again and is skipped when it returns null. The handler returns Unit
 * in both cases.
 */
package app.reward;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.mvpframework.base.BaseApplication;

import app.backpack.BackpackManager;
import app.wallet.MissionManager;
import app.wallet.WalletManager;

import java.util.List;

import com.tech.chat.dailycheck.DailyCheckPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClaimSuccessHandler extends Lambda implements Function1 {
    public final DailyCheckPresenter presenter;

    public ClaimSuccessHandler(DailyCheckPresenter presenterRef) {
        super(1);
        this.presenter = presenterRef;
    }

    @Override
    public Object invoke(Object result) {
        AddAssestResponse response = (AddAssestResponse) result;
        List<MissionRewardContent> reward_content_list = response != null ? response.getReward_content_list() : null;
        if (reward_content_list != null) {
            // A non-null but empty list still takes this success path.
            MissionManager.Companion.getInstance().fetchMissions();
            WalletManager.Companion.getInstance().refreshWallet();
            BackpackManager.instance.fetchProps();
            DailyRewardView dailyRewardView = presenter.getView();
            if (dailyRewardView != null) {
                dailyRewardView.hideLoading();
            }
            DailyRewardView dailyRewardView2 = presenter.getView();
            if (dailyRewardView2 != null) {
                dailyRewardView2.showRewardDialog(reward_content_list);
            }
        } else {
            DailyRewardView dailyRewardView3 = presenter.getView();
            if (dailyRewardView3 != null) {
                String string = BaseApplication.Companion.getContext().getString(R.string.task_get_reward_error);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "BaseApplication.context.…ng.task_get_reward_error)");
                dailyRewardView3.showErrorMsg(string);
            }
            DailyRewardView dailyRewardView4 = presenter.getView();
            if (dailyRewardView4 != null) {
                dailyRewardView4.hideLoading();
            }
        }
        return Unit.INSTANCE;
    }
}
