/*
 * Handles the invite screen's taps with one listener class and picks the action from the actionId
 * given at construction. 0 goes back, 1 shares the invite text through a chooser, 2 copies the
 * invite code, and 3 opens the rules dialog. Each of these branches casts target to InviteActivity
 * and reads or updates its fields. Each one ends by reporting the click to the analytics
 * auto-track helper.
 */
package com.tech.chat.invite.ui.female;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.capture.DeviceInfo;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    /**
     * InviteActivity.initListener creates one instance per button with ids 0 to 3 and itself as
     * the target.
     */
    public ActionClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ((InviteActivity) this.target).onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // ignore taps within a second of the last share
                if (Math.abs(System.currentTimeMillis() - ((InviteActivity) this.target).lastShareClickTime) < 1000) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ((InviteActivity) this.target).lastShareClickTime = System.currentTimeMillis();
                ((InviteActivity) this.target).trackInviteEvent();
                InviteActivity inviteActivity = (InviteActivity) this.target;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                Resources resources = ((InviteActivity) this.target).getResources();
                int i = R.string.share_content;
                Object[] objArr = new Object[1];
                Context context = (InviteActivity) this.target;
                String inviteCode3 = UserInfo.companion.getInstance().getInviteCode();
                // The share text is built in two steps: the invite code fills R.string.share_link,
                // and that link then fills R.string.share_content.
                String string = context.getResources().getString(R.string.share_link, new Object[]{inviteCode3});
                objArr[0] = string;
                intent.putExtra("android.intent.extra.TEXT", resources.getString(i, objArr));
                // Request code 100 comes back through InviteActivity.onActivityResult, which
                // records a share event when the result is RESULT_OK.
                inviteActivity.startActivityForResult(Intent.createChooser(intent, ""), 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                // Copies getInviteCode, while the screen's code label shows getInviteCode3.
                DeviceInfo.utils.copyToClipboard((InviteActivity) this.target, UserInfo.companion.getInstance().getInviteCode());
                ChatUtilsKt.showToastWithDefaults((InviteActivity) this.target, "Success", 0, 2, null);
                InviteActivity.trackCopyClick((InviteActivity) this.target);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // The rules dialog is built lazily on the first tap and reused on later taps.
            case 3:
                ((InviteRuleDialog) ((InviteActivity) this.target).ruleDialog.getValue()).show();
                ((InviteActivity) this.target).trackRuleEvent();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                throw null;
        }
    }
}
