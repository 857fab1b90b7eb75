package app.gift.send;

import com.tech.chat.chat.util.gift.GiftSendActivity;

import app.gift.dialog.GiftSumPopup;

public final class GiftCountCallback implements GiftSumPopup.SumPickListener {
    public final GiftSumPopup popup;
    public final GiftSendActivity launcher;

    public GiftCountCallback(GiftSumPopup popup, GiftSendActivity launcher) {
        this.popup = popup;
        this.launcher = launcher;
    }

    @Override
    public void onSumPicked(int sum) {
        // The popup is dismissed before the pick is applied.
        popup.dismiss();
        GiftSendActivity activity = launcher;
        // The picked sum goes only to the counter of the tab that is active now. The other counter
        // keeps its value.
        if (activity.currentTab == GiftSendActivity.GiftTab.backpack) {
            activity.backpackGiftSum = sum;
        } else {
            activity.ordinaryGiftSum = sum;
        }
        // Refreshes the displayed count and the relationship gain after the field has been updated.
        launcher.updateGiftSumText();
        launcher.updateRelationshipText();
    }
}
