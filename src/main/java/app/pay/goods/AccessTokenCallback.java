/*
 * Receives the result of an access-token request and, once a token arrives, sends a recharge
 * pre-order to the payment API. PayManager2.startRecharge builds one of these with all the order
 * values and passes it to QBAccountSdkApi.getAccessToken, so the fields carry the request across
 * the asynchronous token call. The pre-order response then goes to VerifyOrderCallback. On failure
 * only the view is updated, and the onError function is not invoked.
 */
package app.pay.goods;

import com.nearby.chat.social.online.R;
import com.qb.account.QBGetAccessTokenCallback;
import com.tech.chat.bean.AttachInfo;
import com.tech.chat.bean.PreOderRequest;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.DeviceInfo;
import app.capture.Preference;
import app.chat.listener.ChatUtilsKt;
import app.login.LoginView;

import kotlin.jvm.functions.Function1;

public final class AccessTokenCallback implements QBGetAccessTokenCallback {
    public final LoginView view;
    public final int payType;
    public final float amount;
    public final String currencyCode;
    public final String productId;
    public final String body;
    public final Function1 onSuccess;
    public final Function1 onError;
    public final String extra;

    public AccessTokenCallback(LoginView loginView, int payType, float amount, String currencyCode, String productId, String body, Function1 onSuccess, Function1 onError, String extra) {
        this.view = loginView;
        this.payType = payType;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.productId = productId;
        this.body = body;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.extra = extra;
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        LoginView loginView = this.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        LoginView loginView2 = this.view;
        if (loginView2 != null) {
            String string = BaseApplication.Companion.getContext().getResources().getString(R.string.server_busy_toast);
            loginView2.showErrorMsg(string);
        }
    }

    @Override
    public void onSuccess(String token) {
        // The token is stored under "TOKEN_KEY" before the pre-order is built, and a null token is
        // saved as an empty string. Unlike PayManager2's fields, this Preference is created per
        // call and written with a null property reference.
        Preference preference = new Preference<>("TOKEN_KEY", "");
        String key = "TOKEN_KEY";
        preference.setValue(null, token != null ? token : "");
        PayManager2 payManager2 = PayManager2.INSTANCE;
        int payType = this.payType;
        float amount = this.amount;
        String currencyCode = this.currencyCode;
        String productId = this.productId;
        String body = this.body;
        LoginView loginView = this.view;
        Function1 onSuccess = this.onSuccess;
        Function1 onError = this.onError;
        String extra = this.extra;
        // The attach info carries the pay type as text, the device id and extra. The same onError
        // is given both to subscribeSingleResponse and to VerifyOrderCallback, so an error at
        // either stage reaches the caller's function.
        ChatUtilsKt.subscribeSingleResponse(payManager2.getPayApi().createGooglePreOrder(new PreOderRequest("VCOIN_RECHARGE", amount, currencyCode, productId, body, "none", new AttachInfo(String.valueOf(payType), DeviceInfo.utils.getDeviceId(BaseApplication.Companion.getContext()), extra))), loginView, true, new VerifyOrderCallback(productId, payType, loginView, onSuccess, onError), onError);
    }
}
