package app.videochat.gift;

import com.tech.chat.agore.voice.AgoreVideoChatActivity;
import com.tech.im.message.bean.CustomMessage;

import app.gift.GiftUiHelper;
import app.gift.send.GiftManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

/**
 * Handles the result of a gift request sent from the video chat screen.
 */
public final class VideoChatGiftListener implements GiftManager.GiftCallback {

    // Instance of the activity to access
    public final AgoreVideoChatActivity activity;

    /**
     * Keeps a strong reference to the activity for as long as this listener is held.
     */
    public VideoChatGiftListener(AgoreVideoChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the gift popup and tracks the request only when the code is 1 (success). Only a non-null sent message is added to the
     * screen. Without a request message, the popup uses gift id 1 and count 1.
     */
    @Override
    public void onResult(int error, CustomMessage messageSent, float amount) {

        // Show message sent gift
        if (messageSent != null) {
            activity.showSentGift(messageSent);
        }

        // Hide loading
        activity.hideLoading();

        if (error != 1) {
            return;
        }

        // Show gift popup
        activity.showGiftAnimation(
                activity.requestMessage != null ? activity.requestMessage.getInst_gift_id() : 1,
                activity.requestMessage != null ? activity.requestMessage.getInst_gift_sum() : 1,
                true, false);
        // Track gift request
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_chat_livechat_reqsend_suc";
        // Entrance 2 marks the video screen. The audio listener reports 1 for the same event code.
        trackData.entrance = String.valueOf(2);
        CommonExtensionsKt.trackInsert104(trackData);
    }

}
