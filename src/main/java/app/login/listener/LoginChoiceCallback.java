/*
 * Handles the account-id lookup for LoginChoiceActivity: the account_id from the JSON success body
 * is stored on the activity, then a server login is subscribed. LoginSuccessHandler and
 * LoginFailureHandler decide what happens after that login. A failure logs the status code, shows
 * the message or "error", and hides the loading indicator.
 */
package app.login.listener;

import com.qb.account.login.callback.QBStringCallback;
import com.tech.chat.login.ui.LoginChoiceActivity;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.capture.LogFile;
import app.chat.listener.ChatUtilsKt;
import app.util.ext.CommonExtensionsKt;

import org.json.JSONObject;

public final class LoginChoiceCallback implements QBStringCallback {
    public final LoginChoiceActivity activity;

    public LoginChoiceCallback(LoginChoiceActivity loginChoiceActivity) {
        this.activity = loginChoiceActivity;
    }

    @Override
    public void onSuccess(String str) {
        try {
            if (str != null) {
                JSONObject jSONObject = new JSONObject(str);
                // Logs the previous account id, before it is replaced.
                CommonExtensionsKt.logDebug(this, activity.getAccountId());
                activity.setAccountId(jSONObject.optString("account_id"));
                ChatUtilsKt.subscribe(activity.getAccountService().login(new BaseRequest()), null, activity, true, new LoginSuccessHandler(activity), new LoginFailureHandler(activity));
            }
        } catch (Throwable th) {
            // A JSONException from a malformed body escapes unchecked and unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onFailure(int i, String str) {
        LogFile.Companion.error("LoginChoiceActivity", "state code = " + i + " error = " + str);
        activity.showErrorMsg(str == null ? "error" : str);
        activity.hideLoading();
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
