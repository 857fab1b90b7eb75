/*
 * Receives a payment result for the PayPal screen reached through host.activity and acts on that
 * activity. Loading is hidden on every result. On success the phone field is saved and, when the
 * activity has a presenter, PayPal is opened with i2. On failure, code 8010 clears the phone field
 * and shows an error dialog. Code 8002 stores the current server time under "keyRedeemLastDay" and
 * shows a once-a-day toast. Any other code does nothing more.
 */
package app.paypal;

import android.widget.EditText;
import android.widget.Toast;

import com.tech.chat.R;
import com.tech.chat.box.paypal.PayPalActivity;
import com.tech.chat.box.paypal.PayPalModel;
import com.tech.chat.db.UsersDatabase;

import app.chat.db.UserRelated;
import app.redeem.PayPalPresenter;
import app.ui.withdraw.dialog.PaymentErrorDialog;
import app.wallet.ServerTimeSync;

import app.chat.helper.ChatUtils;

public final class PayPalResultListener implements PayPalModel.Listener {
    public final PayPalActivity.ConfirmListener host;

    public void onPaymentResult(boolean z, int i, String str, int i2) {
        this.host.activity.hideLoading();
        if (z) {
            PayPalActivity payPalActivity = this.host.activity;
            // Only a successful result saves the phone field text as the account value, and it
            // does so before PayPal is opened.
            payPalActivity.userPayPalAccountPref.setValue(payPalActivity, PayPalActivity.accountProperties[0], ChatUtils.getEditTextString((EditText) payPalActivity._$_findCachedViewById(R.id.et_phone), "et_phone"));
            PayPalPresenter payPalPresenter = this.host.activity.getPresenter();
            if (payPalPresenter != null) {
                payPalPresenter.openPayPal(this.host.activity, i2);
                return;
            }
            return;
        }
        if (i == 8010) {
            ((EditText) this.host.activity._$_findCachedViewById(R.id.et_phone)).setText("");
            new PaymentErrorDialog(this.host.activity, 0).show();
        } else if (i == 8002) {
            UsersDatabase.Companion.getInstance().otherUserInfoDao().insert(new UserRelated("keyRedeemLastDay", String.valueOf(ServerTimeSync.Companion.getInstance().currentServerTime())));
            Toast.makeText(this.host.activity, "Each account is allowed to redeem points only once a day!", 0).show();
        }
    }

    public PayPalResultListener(PayPalActivity.ConfirmListener payAction) {
        this.host = payAction;
    }
}
