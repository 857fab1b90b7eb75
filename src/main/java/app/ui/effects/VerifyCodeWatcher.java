/*
 * Keeps a VerifyCodeView in step with its hidden EditText. After each edit it copies the text into
 * editContent. It enables or disables the login activity's confirm button depending on whether
 * codeLength characters are present. When the code is complete it asks the activity's presenter to
 * send it with the phone number for the LOGIN code type. It then shows each typed character in its
 * own cell TextView and clears the cells beyond the typed length. The listener is cast to
 * LoginVerifyCodeActivity.CodeInputListener, so any other listener type throws ClassCastException.
 */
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
        // editText is set later than construction; reading it before the view sets it throws
        // UninitializedPropertyAccessException.
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        // The text is read from the EditText rather than the Editable argument, and the rest of
        // the method works only from this stored field.
        verifyCodeView.editContent = editText.getText().toString();
        VerifyCodeView.InputCompleteListener inputCompleteListener = this.view.inputCompleteListener;
        // With no listener the button logic is skipped, but the cells below still update.
        if (inputCompleteListener != null) {
            String str = this.view.editContent;
            if (str != null) {
                // A length at or above codeLength counts as complete. With codeLength 6, typing
                // the sixth digit enables the button and sends the code, and deleting one digit
                // disables it again.
                if (str.length() >= this.view.codeLength) {
                    if (inputCompleteListener != null) {
                        LoginVerifyCodeActivity verifyCodeActivity = ((LoginVerifyCodeActivity.CodeInputListener) inputCompleteListener).activity;
                        Button button = (Button) verifyCodeActivity._$_findCachedViewById(R.id.btn_code_ok);
                        Intrinsics.checkExpressionValueIsNotNull((Object) button, "btn_code_ok");
                        button.setEnabled(true);
                        VerifyCodePresenter verifyCodePresenter = verifyCodeActivity.getPresenter();
                        if (verifyCodePresenter != null) {
                            // The code is read back from the activity's own verify_code_view, and
                            // the recipient is phoneCode followed directly by phoneNum with no
                            // separator.
                            verifyCodePresenter.sendCodeOfType(String.valueOf(((VerifyCodeView) verifyCodeActivity._$_findCachedViewById(R.id.verify_code_view)).editContent), verifyCodeActivity.phoneCode + verifyCodeActivity.phoneNum, QBGetCodeType.LOGIN);
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else if (inputCompleteListener != null) {
                    Button okButton = (Button) ((LoginVerifyCodeActivity.CodeInputListener) inputCompleteListener).activity._$_findCachedViewById(R.id.btn_code_ok);
                    Intrinsics.checkExpressionValueIsNotNull((Object) okButton, "btn_code_ok");
                    okButton.setEnabled(false);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        int codeLength = this.view.codeLength;
        // Example: with codeLength 4 and text "12", the cells show 1, 2, blank, blank. codeViews
        // must hold at least codeLength non-null cells, or this loop throws.
        for (int index = 0; index < codeLength; index++) {
            String editContent = this.view.editContent;
            if (editContent == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (index < editContent.length()) {
                TextView textView = this.view.codeViews[index];
                if (textView != null) {
                    String latestContent = this.view.editContent;
                    if (latestContent != null) {
                        textView.setText(String.valueOf(latestContent.charAt(index)));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                TextView emptyCell = this.view.codeViews[index];
                if (emptyCell != null) {
                    emptyCell.setText("");
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(null, "charSequence");
            throw null;
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(null, "charSequence");
            throw null;
        }
    }
}
