package com.tech.chat.chat.ui.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Routes the relationship dialog's three clicks, chosen by clickType at construction, to dismissal
 * and to the dialog's callbacks. It then reports the click through SensorsDataAutoTrackHelper. The
 * dialog is held as Object and cast to RelationshipDialog on each click.
 */
public final class RelationshipDialogClickListener implements View.OnClickListener {
    // 0: ok button, 1: close button, 2: other user's avatar
    public final int clickType;
    public final Object dialog;

    public RelationshipDialogClickListener(int i, Object obj) {
        this.clickType = i;
        this.dialog = obj;
    }

    @SensorsDataInstrumented
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickType;
        // The ok button dismisses first and then runs okCallback, so the callback runs with the
        // dialog already closed. If no callback is set, the dialog just closes.
        if (i == 0) {
            ((RelationshipDialog) this.dialog).dismiss();
            Function0<Unit> okCallback = ((RelationshipDialog) this.dialog).getOkCallback();
            if (okCallback != null) {
                okCallback.invoke();
            }
        } else if (i == 1) {
            ((RelationshipDialog) this.dialog).dismiss();
        } else if (i == 2) {
            // An avatar tap leaves the dialog open and only runs avatarClickCallback when one is
            // set.
            Function0<Unit> avatarClickCallback = ((RelationshipDialog) this.dialog).getAvatarClickCallback();
            if (avatarClickCallback != null) {
                avatarClickCallback.invoke();
            }
        } else {
            throw null;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
