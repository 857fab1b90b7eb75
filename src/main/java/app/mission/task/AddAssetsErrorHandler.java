/*
 * Error callback for the add-assets request: it ignores the code and message, shows the fixed
 * reward-error string on the presenter's view and then hides the loading indicator. Each step is
 * skipped when getView() returns null, and it returns Unit as Kotlin function types expect.
 */
package app.mission.task;

import com.tech.chat.task.TaskPresenter;
import com.nearby.chat.social.online.R;
import com.tech.mvpframework.base.BaseApplication;

import app.login.LoginView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddAssetsErrorHandler extends Lambda implements Function2 {
   public final TaskPresenter presenter;

   @Override
   public Object invoke(Object code, Object msg) {
      LoginView errorView = this.presenter.getView();
      if (errorView != null) {
         String string = BaseApplication.Companion.getContext().getString(R.string.task_get_reward_error);
         errorView.showErrorMsg(string);
      }

      LoginView loadingView = this.presenter.getView();
      if (loadingView != null) {
         loadingView.hideLoading();
      }

      return Unit.INSTANCE;
   }

   public AddAssetsErrorHandler(TaskPresenter presenter) {
      super(2);
      this.presenter = presenter;
   }
}
