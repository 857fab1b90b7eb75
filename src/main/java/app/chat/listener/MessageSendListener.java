/*
 * Gift-send callback for the chat screen. On result code 1 it plays the send effect for the
 * returned message. It tracks the relationship popup event only when the gift came from the
 * send-relationship source.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.CustomMessage;

import app.chat.media.ChatEventTracker;
import app.gift.GiftUiHelper;
import app.gift.send.GiftManager;

public final class MessageSendListener implements GiftManager.GiftCallback {

    public final ChatActivity activity;

    public MessageSendListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int idx, CustomMessage m, float localId) {
        if (idx == 1) {
            GiftUiHelper.showBySendDynamic(activity, m);
            // Any other source type shows the effect but records no tracking event.
            if (activity.getSourceType() == ChatActivity.GiftSourceType.FromSendRelationship)
                ChatEventTracker.INSTANCE.trackRelatPopupSendSuccess();
        }
    }
}
