/*
 * Callbacks a login screen implements so a presenter can show loading, errors, toasts, expiry,
 * unavailability and update prompts.
 */
package app.login;

import androidx.annotation.StringRes;

public interface LoginView {
   void accountIsUnavailable();

   void hideLoading();

   void loginExpire();

   void needUpdate(String message);

   void showErrorMsg(String message);

   void showLoading();

   void showNetworkError();

   void showToast(@StringRes int resId, int duration);

   void showToast(String text, int duration);
}
