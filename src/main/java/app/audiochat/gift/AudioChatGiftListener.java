package app.audiochat.gift;

import com.tech.chat.agore.audio.AgoreAudioChatActivity;
import com.tech.im.message.bean.CustomMessage;

import app.gift.send.GiftManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

/**
 * Handles the result of a gift request sent from the audio chat screen.
 */
public final class AudioChatGiftListener implements GiftManager.GiftCallback {

    // Instance of the activity to access
    public final AgoreAudioChatActivity activity;

    /**
     * Keeps a strong reference to the activity for as long as this listener is held.
     */
    public AudioChatGiftListener(AgoreAudioChatActivity activity) {
        this.activity = activity;
    }


    /**
     * Plays the animation and tracks only for status 1, a success. Only a non-null sent message is added. Without
     * a request message, ids fall back to 1 and 1.
     */
    @Override
    public void onResult(int error, CustomMessage messageSent, float amount) {

        // Show message sent gift
        if (messageSent != null) {
            activity.addGiftMessage(messageSent);
        }

        // Hide loading
        activity.hideLoading();

        if (error != 1) {
            return;
        }

        // Show gift popup
        activity.showGiftAnimation(activity.requestGiftMessage != null ? activity.requestGiftMessage.getInst_gift_id() : 1,
                activity.requestGiftMessage != null ? activity.requestGiftMessage.getInst_gift_sum() : 1,
                true, false);
        // Track gift request
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_chat_livechat_reqsend_suc";
        // Entrance 1 marks the audio screen. The video listener reports 2.
        trackData.entrance = String.valueOf(1);
        CommonExtensionsKt.trackInsert104(trackData);
    }

}
