/*
 * A single click handler whose action depends on actionId, and the payload's type must match that
 * action. Action 0 treats the payload as a NewPointsDialog and dismisses it. Action 1 treats it as
 * a Context and opens a share chooser with invite text built from the user's invite code. Any
 * other id reaches throw null, which raises a NullPointerException before the click is tracked.
 */
package com.tech.chat.box.balance.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import app.wallet.UserInfo;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object payload;

    public ActionClickListener(int actionId, Object payload) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {

        if (this.actionId != 0) {
            if (this.actionId == 1) {

                Context c = (Context)this.payload;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");

                Resources resources = ((Context)this.payload).getResources();
                Object[] shareArgs = new Object[1];

                Context payloadContext = (Context)this.payload;
                String code = UserInfo.Companion.getInstance().getInviteCode();

                // The invite code fills share_link, and that link is then the single argument
                // formatted into share_content.
                String shareLink = payloadContext.getResources()
                    .getString(R.string.share_link, code);

                shareArgs[0] = shareLink;
                String shareText = resources.getString(R.string.share_content, shareArgs);
                intent.putExtra("android.intent.extra.TEXT", shareText);
                // The chooser is created with an empty title.
                c.startActivity(Intent.createChooser(intent, ""));
            } else {
                throw null;
            }
        } else {
            ((NewPointsDialog)this.payload).dismiss();
        }

        // Tracking runs only after action 0 or 1 has completed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
