package app.net.callback;

import app.login.LoginView;

import y0.u.b.l;

/**
 * Hides loading, then passes the value on unchanged. successCallback must be non-null.
 */
public final class SuccessConsumer<T> implements v0.b.y.c<T> {
   public final l successCallback;
   public final LoginView view;

   @Override
   public final void accept(T value) {
      LoginView view = this.view;
      if (view != null) {
         view.hideLoading();
      }

      this.successCallback.invoke(value);
   }

   public SuccessConsumer(LoginView view, l successCallback) {
      this.view = view;
      this.successCallback = successCallback;
   }
}
