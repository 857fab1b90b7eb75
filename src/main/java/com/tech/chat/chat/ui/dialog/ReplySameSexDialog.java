/*
 * Shows a full-screen dialog with a message, a reject button and an OK button. The constructor
 * sizes the window, clears its background, loads the layout and attaches ReplySameSexClickListener
 * with codes 0 and 1. Callers set the text through setMessage or getMessageView and supply the
 * reject behaviour through setRejectAction; only OK dismisses the dialog itself.
 */
package com.tech.chat.chat.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReplySameSexDialog extends AppCompatDialog {

    /**
     * Run by the reject button's listener; while it is null, reject only records the click.
     */
    public Function0<Unit> rejectAction;

    public final void setRejectAction(Function0<Unit> action) {
        this.rejectAction = action;
    }

    /**
     * Kotlin's parameter check throws on null text, so the view only ever receives a real string.
     */
    public final void setMessage(String text) {
        if (text == null) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            throw null;
        }
        TextView messageView = (TextView) this.findViewById(com.tech.chat.R.id.tv_message);
        Intrinsics.checkExpressionValueIsNotNull(messageView, "tv_message");
        messageView.setText(text);
    }

    public final TextView getMessageView() {
        TextView messageView = (TextView) this.findViewById(com.tech.chat.R.id.tv_message);
        Intrinsics.checkExpressionValueIsNotNull(messageView, "tv_message");
        return messageView;
    }

    public final Function0<Unit> getRejectAction() {
        return this.rejectAction;
    }

    public ReplySameSexDialog(final Context context) {
        super(context, R.style.DefaultDialogTheme);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window != null ? window.getAttributes() : null;
        if (attrs != null) {
            // -1 is MATCH_PARENT, so the width and height both fill the screen; edits to attrs
            // take effect only when they are passed back through setAttributes below.
            attrs.width = -1;
        }

        if (attrs != null) {
            attrs.height = -1;
        }

        Window attrWindow = this.getWindow();
        if (attrWindow != null) {
            attrWindow.setAttributes(attrs);
        }

        window = this.getWindow();
        if (window != null) {
            // A ColorDrawable with no color is transparent, and it replaces the themed window
            // background.
            window.setBackgroundDrawable(new ColorDrawable());
        }

        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_same_sex);
        ((TextView) this.findViewById(com.tech.chat.R.id.tv_reject)).setOnClickListener(new ReplySameSexClickListener(0, this));
        ((TextView) this.findViewById(com.tech.chat.R.id.btn_ok)).setOnClickListener(new ReplySameSexClickListener(1, this));
    }
}
