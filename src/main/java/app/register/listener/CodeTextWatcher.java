/*
 * Watches the invite-code field. After each edit it enables the confirm button only when text is
 * present, and it resets the activity's step state.
 */
package app.register.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.register.ui.RegisterActivity;

public final class CodeTextWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public CodeTextWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        View view = this.activity._$_findCachedViewById(R.id.btn_code_ok);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "btn_code_ok");
        // Null or empty text disables the button, and one character or more enables it.
        view.setEnabled(!(editable == null || editable.length() == 0));
        RegisterActivity registerActivity = this.activity;
        // Every edit pins loginStep to 2 and clears autoAdvanced, including an edit that empties
        // the field.
        registerActivity.loginStep = 2;
        registerActivity.autoAdvanced = false;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
