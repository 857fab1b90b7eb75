/*
 * Click listener that opens the gift-count popup anchored on the tv_gift_sum label; onClick passes
 * the view to a shared click helper and records the click for analytics, while onClickEvent shows
 * the popup.
 */
package app.chat.listener;

import android.view.View;
import android.widget.TextView;

import app.capture.DeviceInfo;
import app.gift.popup.ClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

public final class GiftSumPopupClickListener implements ClickListener {
    public final ChatActivity activity;

    public GiftSumPopupClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ChatUtilsKt.handleClick(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClickEvent(View view) {
        // The y offset is minus 220 dp converted to pixels, which shifts the popup up from the
        // anchor; 48 is the value of Gravity.TOP.
        activity.getGiftSendHelper().showAsDropDown((TextView) this.activity._$_findCachedViewById(R.id.tv_gift_sum), 0, -DeviceInfo.Companion.dpToPx(this.activity, 220.0f), 48);
    }
}
