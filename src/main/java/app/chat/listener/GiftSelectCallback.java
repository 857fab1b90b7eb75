/*
 * Handles a count picked in a GiftSumPopup. For backpack gifts, the count is checked against
 * BackpackManager and applied only if enough are owned; otherwise a toast is shown and the popup
 * stays open. For other gift kinds, the count is applied and the popup closed. In every case the
 * gift count and relationship views are refreshed afterwards.
 */
package app.chat.listener;

import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;
import app.backpack.BackpackManager;
import app.gift.GiftUiHelper;
import app.gift.dialog.GiftSumPopup;

public final class GiftSelectCallback implements GiftSumPopup.SumPickListener {
    public final GiftSumPopup dialog;
    public final GiftSelectContext outer;

    public GiftSelectCallback(GiftSumPopup giftSumPopup, GiftSelectContext giftSelectContext) {
        this.dialog = giftSumPopup;
        this.outer = giftSelectContext;
    }

    @Override
    public void onSumPicked(int i) {
        if (this.outer.activity.getGiftKind() == ChatActivity.GiftKind.backpack) {
            // Backpack gifts can only be picked up to the owned amount.
            BackpackManager backpackManager = BackpackManager.INSTANCE;
            GiftVo selectedGift = this.outer.activity.getSelectedGift();
            // With no selected gift, id 1 is checked. For example, picking 5 applies only if
            // hasEnoughGift(id, 5) returns true.
            if (backpackManager.hasEnoughGift(selectedGift != null ? selectedGift.getId() : 1, i)) {
                this.outer.activity.setPageNumber(i);
                this.dialog.dismiss();
            } else {
                ChatUtilsKt.showToast$default(this.outer.activity, "The number of gifts is not enough.", 0, 2, null);
            }
        } else {
            this.outer.activity.setGiftCount(i);
            this.dialog.dismiss();
        }
        GiftUiHelper.updateGiftSumSelectShow(this.outer.activity);
        GiftUiHelper.updateGiftRelationShip(this.outer.activity);
    }
}
