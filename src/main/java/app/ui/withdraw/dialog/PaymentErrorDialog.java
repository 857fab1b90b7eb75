/*
 * Error dialog for a failed withdrawal. The constructor builds it fully: a centered full-width
 * window sized to its content, a cancel button that dismisses it, and a description chosen by
 * errorType.
 */
package app.ui.withdraw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentErrorDialog extends Dialog {
    public PaymentErrorDialog(Context context, int errorType) {
        super(context, R.style.SecondSureDialog);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        // The layout must be set before the findViewById calls below; otherwise the button and
        // text lookups return null.
        setContentView(R.layout.dialog_error_paypal);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        if (lp != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the params are written back only when a
            // window exists.
            lp.width = -1;
        }
        if (lp != null) {
            lp.height = -2;
        }
        if (lp != null) {
            lp.gravity = Gravity.CENTER;
        }
        Window win = getWindow();
        if (win != null) {
            win.setAttributes(lp);
        }

        ((Button) findViewById(com.tech.chat.R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                PaymentErrorDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        // 0 表示 PayPal 提现失败，其余为银行提现失败
        if (errorType == 0) {
            TextView textView = (TextView) findViewById(com.tech.chat.R.id.tv_text);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_text");
            String string = context.getString(R.string.paypal_error_des);
            textView.setText(string);
        } else {
            TextView textView = (TextView) findViewById(com.tech.chat.R.id.tv_text);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_text");
            String string = context.getString(R.string.bank_error_des);
            textView.setText(string);
        }
    }
}
