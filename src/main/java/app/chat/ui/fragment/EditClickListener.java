/*
 * Opens the edit screen when clicked. An Intent for EditActivity is built from the message
 * fragment's activity and started from it, and then the click is reported to the Sensors Data
 * auto-track helper.
 */
package app.chat.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.edit.ui.EditActivity;
import com.tech.chat.main.ui.fragment.MessageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditClickListener implements View.OnClickListener {
    public final MessageFragment fragment;

    public EditClickListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @SensorsDataInstrumented
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        // Both activity lookups must return non-null. If either is null, the method ends in
        // Intrinsics.throwNpe and the click is not tracked.
        if (activity != null) {
            Intent intent = new Intent(activity, EditActivity.class);
            Activity activity2 = this.fragment.getActivity();
            if (activity2 != null) {
                activity2.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
