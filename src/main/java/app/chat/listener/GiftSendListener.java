/*
 * Gift-send callback for a recommended-gift dialog. On result code 1 it records the gift for the
 * chat's target user, tracks the event, hides the recommended gift, closes the dialog and plays
 * the send effect. Any other code does nothing.
 */
package app.chat.listener;

import com.tech.chat.bean.GiftVo;
import com.tech.im.message.bean.CustomMessage;

import app.chat.media.ChatEventTracker;
import app.chat.media.RecommendGiftMgr;
import app.gift.GiftUiHelper;
import app.gift.send.GiftManager;

public final class GiftSendListener implements GiftManager.GiftCallback {

    public final GiftVo gift;
    public final RecGiftSendCallback dialog;

    public GiftSendListener(GiftVo gift, RecGiftSendCallback dialog) {
        this.gift = gift;
        this.dialog = dialog;
    }

    @Override
    public void onResult(int idx, CustomMessage m, float localId) {
        if (idx == 1) {
            // The target user id is parsed with Integer.parseInt, so an id that is not a decimal
            // int throws NumberFormatException and stops the rest of this branch.
            RecommendGiftMgr.INSTANCE.saveRecommendGift(Integer.parseInt(dialog.owner.outer.getTargetUserId()), gift);
            ChatEventTracker.INSTANCE.trackLimitTipSendGiftSuccess();
            ChatViewUtils.hideRecommendGift(dialog.owner.outer);
            this.dialog.dialog.dismiss();
            // The send effect is played with the returned message after the dialog is dismissed.
            GiftUiHelper.showBySendDynamic(dialog.owner.outer, m);

        }
    }
}
