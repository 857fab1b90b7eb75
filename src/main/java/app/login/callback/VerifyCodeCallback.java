/*
 * Receives the result of checking whether an account exists before a verification code is sent. A
 * true result asks LoginPresenter to request the code for the stored account and code type. A
 * false result or a failure hides the loading indicator and reports an error on the presenter's
 * view, if one is attached.
 */
package app.login.callback;

import com.nearby.chat.social.online.R;
import com.qb.account.register.QBGetCodeType;
import com.qb.account.register.callback.QBAccountCallback;
import com.tech.chat.login.presenter.LoginPresenter;

import app.chat.listener.ChatUtilsKt;
import app.login.contract.LoginView;
import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyCodeCallback implements QBAccountCallback {
    public final LoginPresenter presenter;
    public final String account;
    public final QBGetCodeType codeType;

    public VerifyCodeCallback(LoginPresenter loginPresenter, String account, QBGetCodeType codeType) {
        this.presenter = loginPresenter;
        this.account = account;
        this.codeType = codeType;
    }

    @Override
    public void onFailure(int i, String str, Exception exc) {
        CommonExtensionsKt.logDebugWithTag(this, "login", "校验手机号失败!!状态码:" + i + ",错误码:" + str + ",错误信息:" + (exc != null ? exc.getMessage() : null));
        LoginView o = presenter.getView();
        if (o != null) {
            o.hideLoading();
        }
        LoginView d = presenter.getView();
        if (d != null) {
            if (str == null) {
                // A null error code falls back to the exception message; String.valueOf turns a
                // missing exception or message into the text "null".
                str = String.valueOf(exc != null ? exc.getMessage() : null);
            }
            d.showErrorMsg(str);
        }
    }

    @Override
    public void onSuccess(Object o) {
        Boolean isExist = (Boolean) o;
        CommonExtensionsKt.logDebugWithTag(this, "login", "校验手机号成功!!" + account + "是否存在:" + isExist);
        if (isExist == null) {
            // The result must be a Boolean; a null result throws here rather than counting as a
            // missing account.
            Intrinsics.throwNpe();
        }
        if (isExist) {
            // Loading is not hidden on this path.
            LoginPresenter.requestPhoneCodeOf(presenter, account, codeType);
        } else {
            LoginView t = presenter.getView();
            if (t != null) {
                t.hideLoading();
            }
            LoginView v = presenter.getView();
            if (v != null) {
                ChatUtilsKt.showToast(v, R.string.login_verify_code_error, 0, 2, null);
            }
        }
    }
}
