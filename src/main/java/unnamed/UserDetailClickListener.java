/*
 * Click listener that opens UserDetailActivity for the clicked user's id through
 * startDetailPage$default, passing the adapter's activity, and then reports the click to Sensors
 * Data. Types 0 and 1 run identical code.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.setting.black.BlackUserActivity;

/**
 * Opens the detail page of a user shown in the blocked-users adapter. owner must be a
 * BlackUserActivity.BlackUserAdapter and user a UserShowInfo.
 */
public final class UserDetailClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object user;
    /**
     * Only 0 and 1 are handled; any other value throws NullPointerException on click.
     */
    public final int type;


    public UserDetailClickListener(int type, Object owner, Object user) {
        this.type = type;
        this.owner = owner;
        this.user = user;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                // 17 and 28 are passed as they stand. The user id comes from getUserId on the cast
                // UserShowInfo, and a wrong owner or user type throws ClassCastException.
                UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, ((BlackUserActivity.BlackUserAdapter) owner).activity, 17, null, 0, null, ((UserShowInfo) user).getUserId(), 28);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 1:
                UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, ((BlackUserActivity.BlackUserAdapter) owner).activity, 17, null, 0, null, ((UserShowInfo) user).getUserId(), 28);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            default:
                throw null;
        }

    }
}
