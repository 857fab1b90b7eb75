/*
 * Handles the account-id lookup for LoginPresenter: the account_id from a JSON success body is
 * saved into the presenter's account-id preference before performLogin runs. A failure shows its
 * message on the view, if one is attached.
 */
package app.login.callback;

import com.qb.account.login.callback.QBStringCallback;
import com.tech.chat.login.presenter.LoginPresenter;

import app.login.contract.LoginView;

import org.json.JSONObject;

public final class LoginIdCallback implements QBStringCallback {
    public final LoginPresenter presenter;

    public LoginIdCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onSuccess(String str) {
        try {
            if (str != null) {
                JSONObject jSONObject = new JSONObject(str);
                // optString gives an empty string when account_id is absent, so the preference is
                // still overwritten.
                presenter.accountIdPref.setValue(LoginPresenter.delegatedProperties[1], jSONObject.optString("account_id"));
                presenter.performLogin();
            }
        } catch (Throwable th) {
            // A malformed body raises JSONException, which rethrowUnchecked passes on without
            // wrapping.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onFailure(int i, String str) {
        LoginView o = presenter.getView();
        if (o != null) {
            if (str == null) {
                str = "error";
            }
            o.showErrorMsg(str);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
