/*
 * Error callback for the daily-check request: it ignores the code and message, hides the loading
 * indicator when a view is attached, shows no error text, and returns Unit.
 */
package app.mission.task;

import com.tech.chat.task.TaskPresenter;
import app.login.LoginView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DailyCheckErrorHandler extends Lambda implements Function2 {
   public final TaskPresenter presenter;

   @Override
   public Object invoke(Object code, Object msg) {
      LoginView loadingView = this.presenter.getView();
      if (loadingView != null) {
         loadingView.hideLoading();
      }

      return Unit.INSTANCE;
   }

   public DailyCheckErrorHandler(TaskPresenter presenter) {
      super(2);
      this.presenter = presenter;
   }
}
