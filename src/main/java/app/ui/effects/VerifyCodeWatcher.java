package app.ui.effects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qb.account.register.QBGetCodeType;
import com.tech.chat.R;
import com.tech.chat.login.ui.LoginVerifyCodeActivity;
import com.tech.chat.widget.VerifyCodeView;

import app.login.contract.VerifyCodePresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps a VerifyCodeView's digit cells and confirm button in step with its EditText on every edit.
 */
public final class VerifyCodeWatcher implements TextWatcher {
    public final VerifyCodeView view;

    public VerifyCodeWatcher(VerifyCodeView verifyCodeView) {
        this.view = verifyCodeView;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            Intrinsics.checkParameterIsNotNull(null, "editable");
            throw null;
        }
        VerifyCodeView verifyCodeView = this.view;
        EditText editText = verifyCodeView.editText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        // editContent is refreshed first, because the listener check and the cell loop below both
        // read it.
        verifyCodeView.editContent = editText.getText().toString();
        VerifyCodeView.InputCompleteListener inputCompleteListener = this.view.inputCompleteListener;
        if (inputCompleteListener != null) {
            String str = this.view.editContent;
            if (str != null) {
                // Once input reaches codeLength characters, the button is enabled and the code is
                // sent with country code plus phone number for LOGIN. Every further edit at full
                // length sends again.
                if (str.length() >= this.view.codeLength) {
                    if (inputCompleteListener != null) {
                        LoginVerifyCodeActivity verifyCodeActivity = ((LoginVerifyCodeActivity.CodeInputListener) inputCompleteListener).activity;
                        Button button = (Button) verifyCodeActivity._$_findCachedViewById(R.id.btn_code_ok);
                        Intrinsics.checkExpressionValueIsNotNull((Object) button, "btn_code_ok");
                        button.setEnabled(true);
                        VerifyCodePresenter verifyCodePresenter = verifyCodeActivity.getPresenter();
                        if (verifyCodePresenter != null) {
                            verifyCodePresenter.sendCodeOfType(String.valueOf(((VerifyCodeView) verifyCodeActivity._$_findCachedViewById(R.id.verify_code_view)).editContent), verifyCodeActivity.phoneCode + verifyCodeActivity.phoneNum, QBGetCodeType.LOGIN);
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else if (inputCompleteListener != null) {
                    Button button2 = (Button) ((LoginVerifyCodeActivity.CodeInputListener) inputCompleteListener).activity._$_findCachedViewById(R.id.btn_code_ok);
                    Intrinsics.checkExpressionValueIsNotNull((Object) button2, "btn_code_ok");
                    button2.setEnabled(false);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Cell i shows character i of the input and cells past its end are cleared. For "12" with
        // codeLength 4 the cells show 1, 2, empty, empty. Characters beyond codeLength are never
        // shown.
        int i = this.view.codeLength;
        for (int i2 = 0; i2 < i; i2++) {
            String str2 = this.view.editContent;
            if (str2 == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (i2 < str2.length()) {
                TextView textView = this.view.codeViews[i2];
                if (textView != null) {
                    String str3 = this.view.editContent;
                    if (str3 != null) {
                        textView.setText(String.valueOf(str3.charAt(i2)));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                TextView textView2 = this.view.codeViews[i2];
                if (textView2 != null) {
                    textView2.setText("");
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(null, "charSequence");
            throw null;
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(null, "charSequence");
            throw null;
        }
    }
}
