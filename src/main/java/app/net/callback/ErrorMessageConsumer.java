/*
 * Reports a failed stream. The throwable's message, or "unknown error" when it has none, is logged
 * against the scheduler object, shown on the view after loading is hidden, and passed to the
 * optional one-argument callback. An HTTP 401 also shows the localized login-expired text on the
 * view.
 */
package app.net.callback;

import com.tech.mvpframework.R;
import com.tech.mvpframework.base.BaseApplication;

import app.login.LoginView;
import app.util.ext.CommonExtensionsKt;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageConsumer<T> implements Consumer {
   public final Single scheduler;
   public final Function1 errorCallback;
   public final LoginView view;

   @Override
   public void accept(Object value) {
      Throwable error = (Throwable)value;
      // The fallback keeps every later step on a non-null string, so the view and callback never
      // receive null.
      String message = error.getMessage();
      if (message == null) {
         message = "unknown error";
      }

      CommonExtensionsKt.logError(this.scheduler, message);
      LoginView view = this.view;
      if (view != null) {
         view.hideLoading();
      }

      view = this.view;
      if (view != null) {
         view.showErrorMsg(message);
      }

      Function1 onError = this.errorCallback;
      if (onError != null) {
         Unit result = (Unit)onError.invoke(message);
      }

      // HTTP 401: the login has expired
      if (error instanceof retrofit2.HttpException && ((retrofit2.HttpException)error).code() == 401) {
         LoginView expiredView = this.view;
         if (expiredView != null) {
            String toast = BaseApplication.Companion.getContext().getString(R.string.login_expired_toast);
            Intrinsics.checkExpressionValueIsNotNull(toast, "BaseApplication.context.…ring.login_expired_toast)");
            expiredView.showErrorMsg(toast);
         }
      }

   }

   public ErrorMessageConsumer(Single scheduler, LoginView view, Function1 errorCallback) {

      this.scheduler = scheduler;
      this.view = view;
      this.errorCallback = errorCallback;
   }
}
