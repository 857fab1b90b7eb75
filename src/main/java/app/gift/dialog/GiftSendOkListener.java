/*
 * OK-button handler for GiftSendDialog that sends the gift named by the chat activity's pending
 * message. It requires the dialog's sendListener to be a DialogCallbackListener and reaches the
 * activity through it. It then finds the matching normal gift and sends it only after the
 * network/IM, sendability and balance checks pass. Whatever the outcome, the listener's picker is
 * dismissed and the click is tracked.
 */
package app.gift.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.CustomMessage;

import app.chat.listener.DialogCallbackListener;
import app.chat.listener.GiftAcceptListener;
import com.tech.chat.chat.presenter.ChatPresenter;
import app.gift.send.GiftManager;
import app.gift.GiftUiHelper;

import java.util.Iterator;

public final class GiftSendOkListener implements View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(View it) {
        GiftSendDialog.GiftSendListener sendListener = this.dialog.sendListener;
        // With no listener set, nothing is checked, sent or dismissed, and only the click is
        // tracked.
        if (sendListener != null) {
            // This cast throws ClassCastException if any other GiftSendListener implementation was
            // assigned.
            DialogCallbackListener callbackListener = (DialogCallbackListener) sendListener;
            ChatActivity activity = callbackListener.callback.activity;

            // Look up the gift requested by the pending message
            GiftVo gift = null;
            Iterator<GiftVo> iterator = GiftManager.INSTANCE.getNormalGifts().iterator();
            while (iterator.hasNext()) {
                GiftVo candidate = iterator.next();
                int id = candidate.getId();
                CustomMessage pending = activity.getPendingMessage();
                // Without a pending message no gift matches, so gift stays null. Otherwise the
                // first normal gift whose id equals the pending gift id is chosen.
                if (pending != null && id == pending.getInst_gift_id()) {
                    gift = candidate;
                    break;
                }
            }

            if (GiftUiHelper.isNetAndImConnect(activity, activity) && GiftUiHelper.isCanSendSub(activity, activity, gift)) {
                CustomMessage message = activity.getPendingMessage();
                // The balance check uses the pending count, or 1 when there is no pending message,
                // which is the same count later passed to sendGift.
                if (GiftUiHelper.isEnoughMoney(activity, activity, gift, message != null ? message.getInst_gift_sum() : 1)
                        && gift != null) {
                    ChatPresenter chatView = activity.getChatView();
                    if (chatView != null) {
                        CustomMessage pendingMessage = activity.getPendingMessage();
                        int sum = pendingMessage != null ? pendingMessage.getInst_gift_sum() : 1;
                        chatView.sendGift(gift, sum, new GiftAcceptListener(activity));
                    }
                }
            }

            callbackListener.picker.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public GiftSendOkListener(GiftSendDialog dialog) {
        this.dialog = dialog;
    }

    public final GiftSendDialog dialog;
}
