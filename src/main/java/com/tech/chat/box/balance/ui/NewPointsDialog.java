/*
 * A dialog that shows newly earned points with two decimals. It has a close button and an
 * invite-more button, both wired through ActionClickListener, and it records a show event. The
 * constructor does all of the setup, so the dialog is ready to show once built.
 */
package com.tech.chat.box.balance.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.chat.helper.ChatUtils;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import com.nearby.chat.social.online.R;


import java.util.Arrays;

public final class NewPointsDialog extends AppCompatDialog {

    public NewPointsDialog(Context context, float points) {
        super(context);

        setContentView(R.layout.dialog_redeem_new_pionts);

        // The params stay null when there is no window, and each later step checks for that.
        WindowManager.LayoutParams params = null;

        Window topW = getWindow();

        if (topW != null) {
            params = topW.getAttributes();
        }

        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (params != null) {
            params.gravity = Gravity.CENTER;
        }

        Window w2 = getWindow();
        if (w2 != null) {
            // A null background removes the window's default drawable, so only the layout's own
            // background shows.
            w2.setBackgroundDrawable(null);
        }

        Window w3 = getWindow();
        if (w3 != null) {
            // The edited width, height and gravity take effect only when they are written back
            // with setAttributes.
            w3.setAttributes(params);
        }

        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        ((ImageView) findViewById(com.tech.chat.R.id.iv_close))
                .setOnClickListener(new ActionClickListener(0, (Object)this));

        ((TextView)findViewById(com.tech.chat.R.id.tv_invite_more)).setOnClickListener(
            new ActionClickListener(1, (Object)context)
        );

        TextView pointsView = (TextView)findViewById(com.tech.chat.R.id.tv_points);
        Object[] formatArgs = new Object[]{points};
        // String.format uses the default locale, so 12.5 becomes "12.50" or "12,50" depending on
        // the device.
        String pointsText = String.format("%.2f", Arrays.copyOf(formatArgs, formatArgs.length));

        pointsView.setText(pointsText);

        BaseTrackData data = new BaseTrackData();
        data.operateCode = "f000_me_invite_invitesuc_popshow";

        Object[] statisticArgs = new Object[]{points};

        // The same two-decimal text is stored as the event's statisticsObj.
        data.statisticsObj = ChatUtils.formatArgs(statisticArgs, statisticArgs.length, "%.2f",
                "java.lang.String.format(format, *args)");

        // The event is recorded as soon as the dialog is constructed, whether or not it is ever
        // shown.
        CommonExtensionsKt.trackInsert104(data);
    }
}
