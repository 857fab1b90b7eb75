/*
 * Handles a tap on one pendant cell of the LevelAvatarActivity pendant list. Tapping the pendant
 * the activity already has selected clears that cell's flag and the preview. Tapping any other
 * pendant clears every item's flag, previews the tapped pendant and marks its cell. Either way the
 * whole list is redrawn, then the click is reported to the analytics helper.
 */
package app.level.avatar;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.level.avatar.LevelAvatarActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarClickListener implements View.OnClickListener {
    public final LevelAvatarActivity.PendantAdapter adapter;
    public final LevelAvatarActivity.PendantItem avatar;

    public AvatarClickListener(LevelAvatarActivity.PendantAdapter pendantAdapter, LevelAvatarActivity.PendantItem pendantItem) {
        this.adapter = pendantAdapter;
        this.avatar = pendantItem;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // The choice rests on the activity's selectedPendant, not on this item's own flag;
        // areEqual is null-safe, so a null selection simply counts as a different pendant.
        if (Intrinsics.areEqual(this.adapter.activity.selectedPendant, this.avatar.pendant)) {
            this.avatar.selected = false;
            this.adapter.activity.setAvatarPreview(null);
            this.adapter.notifyDataSetChanged();
        } else {
            // Clearing all flags first keeps at most one cell marked after the tap.
            for (LevelAvatarActivity.PendantItem item : this.adapter.items) {
                item.selected = false;
            }
            this.adapter.activity.setAvatarPreview(this.avatar.pendant);
            this.avatar.selected = true;
            this.adapter.notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
