/*
 * Success callback for the add-assets request. A non-null reward list in the response counts as
 * success: it asks for fresh missions, wallet and props, hides loading and hands the list to the
 * view. A null response or a null list is handled like the error callback, which shows the
 * reward-error string and hides loading.
 */
package app.mission.task;

import com.tech.chat.task.TaskPresenter;
import com.nearby.chat.social.online.R;
import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.mvpframework.base.BaseApplication;

import app.backpack.BackpackManager;
import app.login.LoginView;
import app.wallet.MissionManager;
import app.wallet.WalletManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AddAssetsHandler extends Lambda implements Function1 {
   public final TaskPresenter presenter;

   @Override
   public Object invoke(Object result) {
      AddAssestResponse response = (AddAssestResponse) result;
      List<MissionRewardContent> rewardContentList;
      if (response != null) {
         rewardContentList = response.getReward_content_list();
      } else {
         rewardContentList = null;
      }

      // An empty but non-null list still takes the success path, so the view can receive an empty
      // reward list.
      if (rewardContentList != null) {
         MissionManager.Companion.getInstance().fetchMissions();
         WalletManager.Companion.getInstance().refreshWallet();
         BackpackManager.INSTANCE.fetchProps();
         LoginView loadingView = this.presenter.getView();
         if (loadingView != null) {
            loadingView.hideLoading();
         }

         // The same getView() result is used both as a LoginView and as a MissionView. Each read
         // is null-checked, and a missing view just skips that step.
         MissionView missionView = this.presenter.getView();
         if (missionView != null) {
            missionView.showRewards(rewardContentList);
         }
      } else {
         LoginView errorView = this.presenter.getView();
         if (errorView != null) {
            String string = BaseApplication.Companion.getContext().getString(R.string.task_get_reward_error);
            errorView.showErrorMsg(string);
         }
         LoginView loadingView = this.presenter.getView();
         if (loadingView != null) {
            loadingView.hideLoading();
         }
      }

      return Unit.INSTANCE;
   }

   public AddAssetsHandler(TaskPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }
}
