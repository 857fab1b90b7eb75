/*
 * Builds the sensitive-words tip dialog in the SecondSureDialog style and attaches
 * SensitiveWordsClickListener to cancel (code 0) and OK (code 1); both buttons dismiss it.
 */
package com.tech.chat.chat.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.Intrinsics;

public final class SensitiveWordsTipDialog extends AppCompatDialog {

    public SensitiveWordsTipDialog(Context c) {
        super(c, R.style.SecondSureDialog);
        if (c == null) {
            Intrinsics.checkParameterIsNotNull(c, "c");
            throw null;
        }
        setContentView(R.layout.dialog_chat_sensitive_word_tip);
        // Taps outside don't close it, so the buttons or the back key must.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(com.tech.chat.R.id.tv_cancel)).setOnClickListener(new SensitiveWordsClickListener(0, this));
        ((TextView) findViewById(com.tech.chat.R.id.tv_ok)).setOnClickListener(new SensitiveWordsClickListener(1, this));
    }
}
