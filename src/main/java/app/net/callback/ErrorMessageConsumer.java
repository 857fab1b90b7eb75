package app.net.callback;

import com.tech.mvpframework.R;
import com.tech.mvpframework.base.BaseApplication;

import app.login.LoginView;
import app.util.ext.CommonExtensionsKt;

import v0.b.r;

import y0.o;
import y0.u.b.l;
import y0.u.c.h;

/**
 * Unlike ErrorConsumer, the view shows the throwable's own message, and errorCallback takes only
 * that string, with no code.
 */
public final class ErrorMessageConsumer<T> implements v0.b.y.c {
   public final r scheduler;
   public final l errorCallback;
   public final LoginView view;

   @Override
   public void accept(Object value) {
      Throwable error = (Throwable)value;
      String message = error.getMessage();
      // A throwable without a message is logged, shown and reported as "unknown error".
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

      l onError = this.errorCallback;
      if (onError != null) {
         o result = (o)onError.invoke(message);
      }

      // HTTP 401: the login has expired
      if (error instanceof d1.l && ((d1.l)error).a == 401) {
         // By now the generic message has been shown and errorCallback has run. A 401 adds the
         // expiry toast after them.
         LoginView expiredView = this.view;
         if (expiredView != null) {
            String toast = BaseApplication.Companion.getContext().getString(R.string.login_expired_toast);
            h.a((Object)toast, "BaseApplication.context.…ring.login_expired_toast)");
            expiredView.showErrorMsg(toast);
         }
      }

   }

   public ErrorMessageConsumer(r scheduler, LoginView view, l errorCallback) {
      this.scheduler = scheduler;
      this.view = view;
      this.errorCallback = errorCallback;
   }
}
