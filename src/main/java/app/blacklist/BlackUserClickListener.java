/*
 * Row click handler for the blacklist screen. It keeps the adapter, the row's user and that row's
 * position. On click it asks the adapter's activity for its presenter and has it remove that user
 * by id and position.
 */
package app.blacklist;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.setting.black.BlackUserActivity;

public final class BlackUserClickListener implements View.OnClickListener {
    public final BlackUserActivity.BlackUserAdapter adapter;
    public final UserShowInfo userInfo;
    public final int position;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        BlackUserPresenter presenter = adapter.activity.getPresenter();
        // With no presenter the removal is skipped, but the Sensors analytics tracking below still
        // runs.
        if (presenter != null) {
            presenter.removeUser(userInfo.getUserId(), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public BlackUserClickListener(BlackUserActivity.BlackUserAdapter adapter, UserShowInfo userInfo, int position) {
        this.adapter = adapter;
        this.userInfo = userInfo;
        this.position = position;
    }
}
