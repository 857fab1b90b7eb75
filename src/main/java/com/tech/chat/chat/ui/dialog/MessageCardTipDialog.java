/*
 * Builds a tip dialog from the message-card tip layout in the SecondSureDialog style and wires its
 * close icon; the caller creates it and calls show(). Each close tap dismisses the dialog and then
 * reports the click to Sensors analytics.
 */
package com.tech.chat.chat.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

public final class MessageCardTipDialog extends AppCompatDialog {
    public MessageCardTipDialog(Context c) {
        super(c, R.style.SecondSureDialog);
        if (c == null) {
            Intrinsics.checkParameterIsNotNull(c, "c");
            throw null;
        }
        setContentView(R.layout.dialog_chat_message_card_tip);
        // Taps outside no longer close it, which leaves the close icon or the back key.
        setCanceledOnTouchOutside(false);
        ((ImageView)findViewById(com.tech.chat.R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
