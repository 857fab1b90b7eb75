/*
 * Dispatches a server envelope by its error code. Zero passes the data payload to the success
 * callback. 1002, 2000 and 2001/2002 each trigger a dedicated view reaction. Any other code shows
 * the message mapped from the code and logs the server text. Each non-zero branch also passes the
 * code and server message to the optional error callback, and loading is hidden last on every
 * path, after the callbacks have run.
 */
package app.net.callback;

import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.listener.ChatUtilsKt;
import app.login.LoginView;
import app.util.ext.CommonExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResponseConsumer<T> implements Consumer {
   public final Observable source;
   public final Function1 successCallback;
   public final LoginView view;
   public final Function2 errorCallback;

   /**
    * The view and error callback may be null and are checked at each use; the success callback is
    * invoked without a check.
    */
   public ResponseConsumer(Observable source, Function1 successCallback, LoginView view, Function2 errorCallback) {
      this.source = source;
      this.successCallback = successCallback;
      this.view = view;
      this.errorCallback = errorCallback;
   }

   @Override
   public void accept(Object value) {
      // The cast assumes the stream emits BaseResponse objects.
      BaseResponse response = (BaseResponse)value;
      int code = response.getErrorCode();
      Unit result;
      if (code != 0) {
         result = null;
         // 1002: update required, 2000: account unavailable, 2001/2002: login expired
         if (code != 1002) {
            if (code != 2000) {
               if (code != 2001 && code != 2002) {
                  LoginView errorView = this.view;
                  if (errorView != null) {
                     errorView.showErrorMsg(ChatUtilsKt.errorMessageForCode(response.getErrorCode()));
                  }

                  // Only this catch-all branch logs; the special codes go to the view without a
                  // log entry.
                  CommonExtensionsKt.logError(this.source, response.getErrorMsg());
                  Function2 onError = this.errorCallback;
                  if (onError != null) {
                     result = (Unit)onError.invoke(response.getErrorCode(), response.getErrorMsg());
                  }
               } else {
                  // For code 2002, for example, the view first gets the text mapped from 2002,
                  // then loginExpire, and then the callback receives 2002 with the server message.
                  LoginView expiredView = this.view;
                  if (expiredView != null) {
                     expiredView.showErrorMsg(ChatUtilsKt.errorMessageForCode(response.getErrorCode()));
                  }

                  expiredView = this.view;
                  if (expiredView != null) {
                     expiredView.loginExpire();
                  }

                  Function2 onError = this.errorCallback;
                  if (onError != null) {
                     result = (Unit)onError.invoke(response.getErrorCode(), response.getErrorMsg());
                  }
               }
            } else {
               LoginView unavailableView = this.view;
               if (unavailableView != null) {
                  unavailableView.accountIsUnavailable();
               }

               Function2 onError = this.errorCallback;
               if (onError != null) {
                  result = (Unit)onError.invoke(response.getErrorCode(), response.getErrorMsg());
               }
            }
         } else {
            LoginView updateView = this.view;
            if (updateView != null) {
               // The server's own message, not a mapped one, is handed to needUpdate.
               updateView.needUpdate(response.getErrorMsg());
            }

            Function2 onError = this.errorCallback;
            if (onError != null) {
               result = (Unit)onError.invoke(response.getErrorCode(), response.getErrorMsg());
            }
         }
      } else {
         Function1 onSuccess = this.successCallback;

         // The payload is passed on as returned, without a null check.
         Object data = response.getData();
         onSuccess.invoke(data);
      }

      LoginView view = this.view;
      if (view != null) {
         view.hideLoading();
      }

   }
}
