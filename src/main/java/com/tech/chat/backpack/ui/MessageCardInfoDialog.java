/*
 * Shows the message card info layout as a dialog that spans the full window width. Its close icon
 * and OK text each dismiss the dialog through a ClickHandler.
 */
package com.tech.chat.backpack.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.Intrinsics;

public final class MessageCardInfoDialog extends AppCompatDialog {

    /**
     * Construct a {@link MessageCardInfoDialog}
     *
     * @param context the parent {@link Context}
     */
    public MessageCardInfoDialog(final Context context) {
        // The context is null-checked in a static helper because no other statement may run before
        // the superclass constructor call.
        super(checkContext(context), R.style.SecondSureDialog);
    }

    private static Context checkContext(final Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_card_info);
        WindowManager.LayoutParams param = null;
        if (null != getWindow()) {
            param = getWindow().getAttributes();
        }

        if (null != param) {
            // -1 is the value of WindowManager.LayoutParams.MATCH_PARENT, so the dialog fills the
            // window's width.
            param.width = -1;
        }
        if (null != getWindow()) {
            // Writing the attributes back is the step that applies the changed width to the
            // window.
            getWindow().setAttributes(param);
        }
        ((ImageView) findViewById(com.tech.chat.R.id.iv_close)).setOnClickListener(new ClickHandler(0, this));
        ((TextView) findViewById(com.tech.chat.R.id.tv_ok)).setOnClickListener(new ClickHandler(1, this));

    }
}
