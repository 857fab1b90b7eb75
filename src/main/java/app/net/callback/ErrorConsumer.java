/*
 * Handles a failed stream: it prints the throwable's stack trace, hides the view's loading state,
 * shows the generic message for code 0, and passes -1 with the throwable's message to the optional
 * two-argument callback.
 */
package app.net.callback;

import app.chat.listener.ChatUtilsKt;
import app.login.LoginView;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorConsumer<T> implements Consumer {
   public final Function2 errorCallback;
   public final LoginView view;

   @Override
   public void accept(Object value) {
      // The cast is unchecked, so the stream must deliver a Throwable.
      Throwable error = (Throwable)value;
      error.printStackTrace();
      LoginView view = this.view;
      if (view != null) {
         view.hideLoading();
      }

      view = this.view;
      if (view != null) {
         view.showErrorMsg(ChatUtilsKt.errorMessageForCode(0));
      }

      Function2 onError = this.errorCallback;
      if (onError != null) {
         Unit result = (Unit)onError.invoke(-1, String.valueOf(error.getMessage()));
      }

   }

   public ErrorConsumer(LoginView view, Function2 errorCallback) {

      this.view = view;
      this.errorCallback = errorCallback;
   }
}
