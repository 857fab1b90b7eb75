/*
 * Drives the notification permission guide shown in MessageFragment: mode 1 sends the user to the
 * system notification settings and mode 0 closes the guide. Both paths record a tracking event
 * with their own operate code and then report the click to the Sensors helper. Closing also stores
 * the current app version code in the fragment's ignoreVersionPref.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.main.ui.fragment.MessageFragment;

import app.ui.dialog2.PermissionHelper;
import app.capture.DeviceInfo;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

public final class NotificationGuideClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            FragmentActivity activity = ((MessageFragment) owner).getActivity();
            // When the fragment is detached, getActivity() is null and throwNpe throws, so neither
            // the settings screen nor the tracking event happens.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            PermissionHelper.openNotificationSettings(activity);
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_chat_ntfc_guide_click";
            CommonExtensionsKt.trackInsert104(baseTrackData);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The guide row is found through the fragment's cached view lookup; a null result fails
        // the non-null check on the next line.
        RelativeLayout rl_push_permission = (RelativeLayout) ((MessageFragment) owner)._$_findCachedViewById(R.id.rl_push_permission);
        Intrinsics.checkExpressionValueIsNotNull(rl_push_permission, "rl_push_permission");
        // The row is hidden at once, before the activity check below, so it stays hidden even when
        // that check throws.
        rl_push_permission.setVisibility(View.GONE);

        MessageFragment fragment = (MessageFragment) owner;
        DeviceInfo.Companion deviceUtils = DeviceInfo.companion;
        FragmentActivity activity2 = fragment.getActivity();
        if (activity2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
        int versionCode = deviceUtils.versionCode(activity2);

        // Remembers the app version at which the guide was closed
        fragment.ignoreVersionPref.setValue(MessageFragment.properties[0], Integer.valueOf(versionCode));
        BaseTrackData baseTrackData2 = new BaseTrackData();
        baseTrackData2.operateCode = "c000_chat_ntfc_guide_close";
        CommonExtensionsKt.trackInsert104(baseTrackData2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public NotificationGuideClickListener(int i, Object obj) {
        mode = i;
        owner = obj;
    }
}
