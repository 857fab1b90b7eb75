/*
 * Shows a dialog with the VIP message-card layout in the SecondSureDialog style and dismisses it
 * when fl_main is tapped. It records the f000_mescard_vipget_show tracking event during
 * construction, before the dialog is actually shown.
 */
package com.tech.chat.subscription;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;

import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import org.jetbrains.annotations.NotNull;

public final class VipGetMessageCardDlg extends AppCompatDialog {

    public VipGetMessageCardDlg(Context c) {
        super(requireContext(c), R.style.SecondSureDialog);
        setContentView(R.layout.dialog_vip_get_message_card);

        findViewById(R.id.fl_main).setOnClickListener(v -> dismiss());

        final BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_mescard_vipget_show";
        CommonExtensionsKt.trackInsert104(trackData);
    }

    /**
     * Rejects a null context with a NullPointerException named "c" before the superclass
     * constructor runs.
     */
    private static Context requireContext(@NotNull Context c) {
        if (c == null) {
            throw new NullPointerException("c");
        } else {
            return c;
        }
    }
}
