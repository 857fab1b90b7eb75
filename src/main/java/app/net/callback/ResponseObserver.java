/*
 * Observes a request that returns a BaseResponse envelope and drives a LoginView and two callbacks
 * from it. On subscription it can show loading, registers the disposable with the presenter, and
 * cancels at once when no network is available. Each emitted envelope hides loading first and is
 * then dispatched by error code: zero goes to the success callback, 1002, 2000 and 2001/2002 go to
 * dedicated view calls, and anything else goes to a mapped message. A stream error prints the
 * trace, hides loading, shows the raw message and reports -1.
 */
package app.net.callback;

import app.chat.listener.ChatUtilsKt;
import app.login.LoginView;
import app.login.Presenter;
import net.network.NetworkUtils;
import app.util.ext.CommonExtensionsKt;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.network.entity.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseObserver implements Observer {
   public final Function1 successCallback;
   public final Function2 errorCallback;
   /**
    * This flag only gates showLoading; the hideLoading calls run whatever its value.
    */
   public final boolean shouldShowLoading;
   public final Presenter requestListener;
   public final LoginView view;

   /**
    * Nothing happens on completion; loading is hidden only by onNext, by onError or by the offline
    * branch of onSubscribe.
    */
   @Override
   public void onComplete() {
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // A null disposable fails the Kotlin parameter check, which throws before the following
      // throw is reached.
      if (disposable == null) {
         Intrinsics.checkParameterIsNotNull(disposable, "d");
         throw null;
      }

      if (this.shouldShowLoading) {
         LoginView view = this.view;
         if (view != null) {
            view.showLoading();
         }
      }

      Presenter presenter = this.requestListener;
      if (presenter != null) {
         // Registration happens before the network check, so the presenter receives the disposable
         // even on the offline path, where it is disposed straight away.
         presenter.addDisposable(disposable);
      }

      // This runs after the disposable is registered and loading is shown. When offline, this path
      // cancels the request, hides loading and reports -1.
      if (!NetworkUtils.Companion.isNetworkAvailable(BaseApplication.Companion.getInstance())) {
         CommonExtensionsKt.logError(this, "Network Unavailable!!!");
         // Disposing stops the request. The view then gets both hideLoading and showNetworkError,
         // and the callback gets -1 with the same text that is logged.
         disposable.dispose();
         LoginView view = this.view;
         if (view != null) {
            view.hideLoading();
            view.showNetworkError();
         }

         Function2 onError = this.errorCallback;
         if (onError != null) {
            Unit result = (Unit)onError.invoke(-1, "Network Unavailable!!!");
         }
      }

   }

   @Override
   public void onError(Throwable error) {
      // A null throwable fails the Kotlin parameter check instead of being reported.
      if (error != null) {
         error.printStackTrace();
         LoginView view = this.view;
         if (view != null) {
            view.hideLoading();
         }

         view = this.view;
         if (view != null) {
            // Unlike the code paths in onNext, this shows the throwable's raw message.
            // String.valueOf turns a missing message into the text "null".
            view.showErrorMsg(String.valueOf(error.getMessage()));
         }

         Function2 onError = this.errorCallback;
         if (onError != null) {
            Unit result = (Unit)onError.invoke(-1, String.valueOf(error.getMessage()));
         }

      } else {
         Intrinsics.checkParameterIsNotNull(error, "t");
         throw null;
      }
   }

   @Override
   public void onNext(Object value) {
      BaseResponse response = (BaseResponse)value;
      if (response == null) {
         Intrinsics.checkParameterIsNotNull(response, "t");
         throw null;
      }

      LoginView view = this.view;
      if (view != null) {
         // Loading is hidden here before dispatch, whereas ResponseConsumer hides it after the
         // callbacks.
         view.hideLoading();
      }

      int code = response.getErrorCode();
      Unit result;
      if (code != 0) {
         result = null;
         // 1002: update required, 2000: account unavailable, 2001/2002: login expired
         if (code != 1002) {
            if (code != 2000) {
               if (code != 2001 && code != 2002) {
                  CommonExtensionsKt.logError(this, response.getErrorMsg());
                  view = this.view;
                  if (view != null) {
                     view.showErrorMsg(ChatUtilsKt.errorMessageForCode(response.getErrorCode()));
                  }

                  Function2 onError = this.errorCallback;
                  if (onError != null) {
                     result = (Unit)onError.invoke(response.getErrorCode(), response.getErrorMsg());
                  }
               } else {
                  view = this.view;
                  if (view != null) {
                     view.showErrorMsg(ChatUtilsKt.errorMessageForCode(response.getErrorCode()));
                  }

                  view = this.view;
                  if (view != null) {
                     view.loginExpire();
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
            view = this.view;
            if (view != null) {
               // Code 1002 passes the server's text straight to needUpdate rather than the text
               // mapped from the code.
               view.needUpdate(response.getErrorMsg());
            }

            Function2 onError = this.errorCallback;
            if (onError != null) {
               result = (Unit)onError.invoke(response.getErrorCode(), response.getErrorMsg());
            }
         }
      } else {
         Function1 onSuccess = this.successCallback;
         Object data = response.getData();
         // The payload is passed without a null check, and the success callback itself must be
         // non-null.
         onSuccess.invoke(data);
      }

   }

   public ResponseObserver(boolean shouldShowLoading, LoginView view, Presenter requestListener, Function2 errorCallback, Function1 successCallback) {

      this.shouldShowLoading = shouldShowLoading;
      this.view = view;
      this.requestListener = requestListener;
      this.errorCallback = errorCallback;
      this.successCallback = successCallback;
   }
}
