/*
 * Handles the OK, close and other-avatar taps of RelationshipDialog, picking the branch by the
 * type code given at construction and casting target to that dialog. OK dismisses and then runs
 * okAction; close only dismisses; the avatar runs avatarAction and leaves the dialog open. Each
 * handled tap ends with a Sensors analytics click report.
 */
package com.tech.chat.chat.ui.dialog.relationshipDialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RelationshipClickListener implements View.OnClickListener {
    // 0: ok button, 1: close button, 2: other user's avatar
    public final int type;
    public final Object target;
    @Override
    @SensorsDataInstrumented
    public final void onClick(View it) {
        switch (type) {
            case 0:
                ((RelationshipDialog) target).dismiss();
                Function0<Unit> okAction = ((RelationshipDialog) target).getOkAction();
                if (okAction != null) {
                    okAction.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 1:
                ((RelationshipDialog) target).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 2:
                Function0<Unit> action = ((RelationshipDialog) target).getAvatarAction();
                if (action != null) {
                    action.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            default:
                // Other codes throw.
                throw null;
        }
    }
    public RelationshipClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
