/*
 * Hides the optional view's loading state, then forwards each emitted value unchanged to the
 * success callback, which must not be null.
 */
package app.net.callback;

import app.login.LoginView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class SuccessConsumer<T> implements Consumer<T> {
   public final Function1 successCallback;
   public final LoginView view;

   @Override
   public final void accept(T value) {
      LoginView view = this.view;
      if (view != null) {
         view.hideLoading();
      }

      this.successCallback.invoke(value);
   }

   public SuccessConsumer(LoginView view, Function1 successCallback) {

      this.view = view;
      this.successCallback = successCallback;
   }
}
