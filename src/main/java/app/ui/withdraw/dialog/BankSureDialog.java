/*
 * Confirmation dialog that shows a bank redeem message with the given price filled in and closes
 * when OK is tapped. The constructor does all the setup: layout, a centered full-width window
 * sized to its content, the OK handler and the message text. The dialog is therefore ready as soon
 * as it is constructed.
 */
package app.ui.withdraw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

public final class BankSureDialog extends Dialog {
    public final String price;

    public BankSureDialog(Context context, String price) {
        super(context, R.style.SecondSureDialog);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        if (price == null) {
            Intrinsics.checkParameterIsNotNull(null, "price");
            throw null;
        }
        // The field keeps the price, but the message below reads the constructor argument
        // directly.
        this.price = price;


        setContentView(R.layout.dlg_bank_sure);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        if (lp != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full screen width, with the height taken
            // from the layout.
            lp.width = -1;
        }
        if (lp != null) {
            lp.height = -2;
        }
        if (lp != null) {
            lp.gravity = Gravity.CENTER;
        }
        Window w = getWindow();
        if (w != null) {
            w.setAttributes(lp);
        }

        ((TextView) findViewById(com.tech.chat.R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                BankSureDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        TextView textView = (TextView) findViewById(com.tech.chat.R.id.tv_content);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_content");
        // price fills the format placeholder of redeem_bank_select_sure; for example, "10" is
        // inserted as the text 10 wherever the resource places its argument.
        String string = context.getString(R.string.redeem_bank_select_sure, price);
        textView.setText(string);
    }
}
