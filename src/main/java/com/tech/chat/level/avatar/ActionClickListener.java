/*
 * One listener class serves two buttons of LevelAvatarActivity. The button is chosen by the index
 * given at construction, and the host is cast to that activity on each click. Any other index
 * throws when clicked.
 */
package com.tech.chat.level.avatar;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.level.avatar.AvatarPresenter;

public final class ActionClickListener implements View.OnClickListener {
    public ActionClickListener(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }

    public final int index;
    public final Object host;

    // 0 saves the selected pendant, 1 closes the screen
    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // With no presenter nothing is saved. Otherwise it sends the pendant last recorded
                // by setAvatarPreview, which may be null.
                AvatarPresenter presenter = ((LevelAvatarActivity) host).getPresenter();
                if (presenter != null) {
                    presenter.setPendant(((LevelAvatarActivity) host).selectedPendant);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                ((LevelAvatarActivity) host).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                throw null;
        }
    }
}
