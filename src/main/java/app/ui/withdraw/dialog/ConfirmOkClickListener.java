/*
 * Handles OK on ConfirmDialog by starting a PayPal withdrawal through the activity behind the
 * dialog's listener. It always dismisses first. If a listener is set, it shows a network error
 * when offline. Otherwise it shows loading, logs the key point and calls the presenter's pay with
 * the et_phone text, the key point and a PayPalResultListener that wraps the listener.
 */
package app.ui.withdraw.dialog;

import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.box.paypal.PayPalActivity;

import app.capture.LogFile;
import app.paypal.PayPalResultListener;
import app.redeem.PayPalPresenter;
import net.network.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmOkClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmOkClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    @SensorsDataInstrumented
        public void onClick(View view) {
        // Dismissing before the work means the dialog closes even when no listener is set or the
        // network is down.
        dialog.dismiss();
        ConfirmDialog.Listener listener = dialog.listener;
        if (listener != null) {
            PayPalActivity.ConfirmListener c = (PayPalActivity.ConfirmListener) listener;
            if (!NetworkUtils.Companion.isNetworkAvailable(c.activity)) {
                c.activity.showNetworkError();
            } else {
                c.activity.showLoading();
                String logPrefix = "真正的提现 商品id：" + PayPalActivity.getKeyPoint(c.activity) + "  paypal:";
                EditText phoneText = (EditText) c.activity._$_findCachedViewById(com.tech.chat.R.id.et_phone);
                Intrinsics.checkExpressionValueIsNotNull((Object) phoneText, "et_phone");
                // The key point is logged before the request is made; the entered PayPal
                // account is not written to the log.
                LogFile.Companion.logInfo("xx", logPrefix);
                // With no presenter, the loading state is shown but no pay request is made.
                PayPalPresenter presenter = c.activity.getPresenter();
                if (presenter != null) {
                    EditText editText = (EditText) c.activity._$_findCachedViewById(com.tech.chat.R.id.et_phone);
                    Intrinsics.checkExpressionValueIsNotNull((Object) editText, "et_phone");
                    // String.valueOf turns a null Editable into "null" rather than throwing.
                    String valueOf = String.valueOf(editText.getText());
                    String keyPoint = PayPalActivity.getKeyPoint(c.activity);
                    presenter.pay(valueOf, keyPoint, new PayPalResultListener(c));
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
