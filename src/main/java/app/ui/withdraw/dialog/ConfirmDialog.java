/*
 * Two-button confirmation dialog whose OK and cancel taps go to ConfirmOkClickListener and
 * ConfirmCancelClickListener, both holding this dialog.
 */
package app.ui.withdraw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends Dialog {
    /**
     * Must be set before OK is tapped; the OK handler casts it to PayPalActivity.ConfirmListener,
     * so any other implementation fails with ClassCastException.
     */
    public Listener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.SecondSureDialog);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        setContentView(R.layout.dlg_second_sure);
        ((TextView) findViewById(com.tech.chat.R.id.tv_ok)).setOnClickListener(new ConfirmOkClickListener(this));
        ((TextView) findViewById(com.tech.chat.R.id.tv_cancel)).setOnClickListener(new ConfirmCancelClickListener(this));
    }

    public interface Listener {
    }
}
