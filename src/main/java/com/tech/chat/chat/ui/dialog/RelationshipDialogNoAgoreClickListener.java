package com.tech.chat.chat.ui.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dispatches the clicks of RelationshipDialogNoAgore by a clickType fixed at construction: 0
 * closes the dialog and then runs okCallback, 1 only closes it, and 2 runs avatarClickCallback
 * with the dialog left open. Each handled click is then reported through
 * SensorsDataAutoTrackHelper. The dialog is held as Object and cast on every click.
 */
public final class RelationshipDialogNoAgoreClickListener implements View.OnClickListener {
    // 0: ok button, 1: close button, 2: other user's avatar
    public final int clickType;
    public final Object dialog;

    public RelationshipDialogNoAgoreClickListener(int i, Object obj) {
        this.clickType = i;
        this.dialog = obj;
    }

    @SensorsDataInstrumented
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickType;
        // Dismissal happens before okCallback runs. A null callback means the button only closes
        // the dialog.
        if (i == 0) {
            ((RelationshipDialogNoAgore) this.dialog).dismiss();
            Function0<Unit> okCallback = ((RelationshipDialogNoAgore) this.dialog).getOkCallback();
            if (okCallback != null) {
                okCallback.invoke();
            }
        } else if (i == 1) {
            ((RelationshipDialogNoAgore) this.dialog).dismiss();
        } else if (i == 2) {
            // Tapping the avatar keeps the dialog open and calls avatarClickCallback only when it
            // is set.
            Function0<Unit> avatarClickCallback = ((RelationshipDialogNoAgore) this.dialog).getAvatarClickCallback();
            if (avatarClickCallback != null) {
                avatarClickCallback.invoke();
            }
        } else {
            throw null;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
