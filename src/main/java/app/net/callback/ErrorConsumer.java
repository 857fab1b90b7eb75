package app.net.callback;

import app.chat.listener.ChatUtilsKt;
import app.login.LoginView;

import y0.o;
import y0.u.b.p;

public final class ErrorConsumer<T> implements v0.b.y.c {
   public final p errorCallback;
   public final LoginView view;

   @Override
   public void accept(Object value) {
      Throwable error = (Throwable)value;
      error.printStackTrace();
      LoginView view = this.view;
      if (view != null) {
         view.hideLoading();
      }

      view = this.view;
      if (view != null) {
         // The view always gets the message mapped from code 0, whatever the throwable. Only
         // errorCallback sees the raw text, paired with -1.
         view.showErrorMsg(ChatUtilsKt.errorMessageForCode(0));
      }

      p onError = this.errorCallback;
      if (onError != null) {
         o result = (o)onError.invoke(-1, String.valueOf(error.getMessage()));
      }

   }

   public ErrorConsumer(LoginView view, p errorCallback) {
      this.view = view;
      this.errorCallback = errorCallback;
   }
}
