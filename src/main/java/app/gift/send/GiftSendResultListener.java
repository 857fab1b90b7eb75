package app.gift.send;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;

import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.util.gift.GiftSendActivity;
import com.tech.im.message.bean.CustomMessage;

import app.event.bean.ExternalImSend;

public final class GiftSendResultListener implements GiftManager.GiftCallback {
    public final GiftSendActivity activity;

    public GiftSendResultListener(GiftSendActivity giftSendActivity) {
        this.activity = giftSendActivity;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float amount) {
        this.activity.hideLoading();
        // Both branches call setResult with 200. The result_code extra, 200 or 202, is what tells
        // success from failure.
        if (result == 1) {
            // On success with a message, it is readdressed to targetId and posted as an
            // ExternalImSend event.
            if (customMessage != null) {
                customMessage.setUserID(this.activity.targetId);
                EventBus.getDefault().post(new ExternalImSend(customMessage));
            }
            Intent intent = new Intent();
            intent.putExtra("result_code", 200);
            Integer valueOf;
            GiftVo selectedGift = this.activity.selectedGift;
            if (selectedGift != null) {
                valueOf = Integer.valueOf(selectedGift.getId());
            } else {
                valueOf = null;
            }
            // This is a null Integer when no gift is selected.
            intent.putExtra("gift_id", valueOf);
            intent.putExtra("gift_sum", this.activity.ordinaryGiftSum);
            intent.putExtra("type", this.activity.sendType);
            this.activity.setResult(200, intent);
            this.activity.finish();
            return;
        }
        Intent intent2 = new Intent();
        intent2.putExtra("result_code", 202);
        this.activity.setResult(200, intent2);
        this.activity.finish();
    }
}
