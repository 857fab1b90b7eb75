/*
 * Watches the nickname field. After each edit it enables the confirm button only for non-empty
 * text, shows the current character count, and copies the text into the activity's nickname.
 */
package app.register.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.register.ui.RegisterActivity;

public final class NameTextWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public NameTextWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        View view = this.activity._$_findCachedViewById(R.id.btn_name_ok);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "btn_name_ok");
        view.setEnabled(!(editable == null || editable.length() == 0));
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_edit_input_num);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tv_edit_input_num");
        // isEmpty starts true and is cleared only for non-null, non-empty text, so clearing the
        // field stores an empty string rather than null.
        boolean isEmpty = true;
        // The counter shows the length, for example "5" after typing five characters, and "0" for
        // null or empty text.
        textView.setText((editable == null || editable.length() == 0) ? "0" : String.valueOf(editable.length()));
        RegisterActivity registerActivity = this.activity;
        if (editable != null && editable.length() != 0) {
            isEmpty = false;
        }
        registerActivity.nickname = isEmpty ? "" : editable.toString();
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
