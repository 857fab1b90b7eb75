/*
 * Success callback for the daily-check request. It hides loading first, then treats a response
 * with a non-empty reward map as valid. A valid response is stored on the UserInfo singleton and
 * passed to the presenter to render.
 */
package app.mission.task;

import com.tech.chat.task.TaskPresenter;
import com.tech.chat.bean.DailyCheckResponse;

import app.login.LoginView;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DailyCheckHandler extends Lambda implements Function1 {
   public final TaskPresenter presenter;

   @Override
   public Object invoke(Object value) {
      DailyCheckResponse result = (DailyCheckResponse) value;
      LoginView loadingView = this.presenter.getView();
      if (loadingView != null) {
         loadingView.hideLoading();
      }

      // A null response and an empty reward map both end in showNoReward on the view.
      if (result != null && !result.getReward_content_map().isEmpty()) {
         UserInfo.Companion.getInstance().setDailyCheck(result);
         this.presenter.renderDailyCheck(result);
      } else {
         MissionView missionView = this.presenter.getView();
         if (missionView != null) {
            missionView.showNoReward();
         }
      }

      return Unit.INSTANCE;
   }

   public DailyCheckHandler(TaskPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }
}
