package app.net.callback;

import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.listener.ChatUtilsKt;
import app.login.LoginView;
import app.util.ext.CommonExtensionsKt;

import v0.b.k;

import y0.o;
import y0.u.b.l;
import y0.u.b.p;

/**
 * Uses the same code dispatch as ResponseObserver, but loading is hidden only after dispatch, so
 * an exception from either callback leaves it shown. successCallback must be non-null.
 */
public final class ResponseConsumer<T> implements v0.b.y.c {
   public final k source;
   public final l successCallback;
   public final LoginView view;
   public final p errorCallback;

   public ResponseConsumer(k source, l successCallback, LoginView view, p errorCallback) {
      this.source = source;
      this.successCallback = successCallback;
      this.view = view;
      this.errorCallback = errorCallback;
   }

   @Override
   public void accept(Object value) {
      BaseResponse response = (BaseResponse)value;
      // The response is not null-checked, so a null value fails here.
      int code = response.getErrorCode();
      o result;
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

                  // Errors are logged against source, not against this consumer.
                  CommonExtensionsKt.logError(this.source, response.getErrorMsg());
                  p onError = this.errorCallback;
                  if (onError != null) {
                     result = (o)onError.invoke(response.getErrorCode(), response.getErrorMsg());
                  }
               } else {
                  LoginView expiredView = this.view;
                  if (expiredView != null) {
                     expiredView.showErrorMsg(ChatUtilsKt.errorMessageForCode(response.getErrorCode()));
                  }

                  expiredView = this.view;
                  if (expiredView != null) {
                     expiredView.loginExpire();
                  }

                  p onError = this.errorCallback;
                  if (onError != null) {
                     result = (o)onError.invoke(response.getErrorCode(), response.getErrorMsg());
                  }
               }
            } else {
               LoginView unavailableView = this.view;
               if (unavailableView != null) {
                  unavailableView.accountIsUnavailable();
               }

               p onError = this.errorCallback;
               if (onError != null) {
                  result = (o)onError.invoke(response.getErrorCode(), response.getErrorMsg());
               }
            }
         } else {
            LoginView updateView = this.view;
            if (updateView != null) {
               updateView.needUpdate(response.getErrorMsg());
            }

            p onError = this.errorCallback;
            if (onError != null) {
               result = (o)onError.invoke(response.getErrorCode(), response.getErrorMsg());
            }
         }
      } else {
         l onSuccess = this.successCallback;
         Object data = response.getData();
         onSuccess.invoke(data);
      }

      LoginView view = this.view;
      if (view != null) {
         view.hideLoading();
      }

   }
}
