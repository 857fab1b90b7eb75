/*
 * Click listener shared by guide popups: the type set at construction picks the branch, and types
 * 0 and 1 both cast the target to SecretPhotoGiftGuidePopup and dismiss it before the click goes
 * to the analytics helper.
 */
package app.chat.guide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class GuideClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public GuideClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                ((SecretPhotoGiftGuidePopup) this.target).dismiss();
            } else {
                // Any other type throws a NullPointerException here, so the tracking call below is
                // skipped.
                throw null;
            }
        } else {
            ((SecretPhotoGiftGuidePopup) this.target).dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
