/*
 * Keeps the report dialog's submit button and free-text reason in step with the et_input field:
 * every edit enables btn_ok only for non-empty text and copies that text into selectedReason.
 */
package chat.detail.ui.dialog.anim;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import app.util.ext.CommonExtensionsKt;

import com.tech.chat.R;
import com.tech.chat.detail.ui.dialog.ReportDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ReportInputWatcher implements TextWatcher {
    public final ReportDialog dialog;

    public ReportInputWatcher(ReportDialog reportDialog) {
        this.dialog = reportDialog;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Button button = (Button) this.dialog.findViewById(R.id.btn_ok);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_ok");
        button.setEnabled(!(editable == null || editable.length() == 0));
        boolean z = false;
        if (editable == null || editable.length() == 0) {
            z = true;
        }
        // Empty text leaves selectedReason at its previous value; for example, deleting "ab" one
        // character at a time stores "a", then keeps "a" once the field is empty while btn_ok
        // turns disabled.
        if (!z) {
            this.dialog.selectedReason = editable.toString();
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CommonExtensionsKt.logDebug(this, String.valueOf(charSequence));
    }
}
