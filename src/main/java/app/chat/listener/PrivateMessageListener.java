/*
 * Gift-send callback that passes the sent message and the chat activity to
 * GiftUiHelper.showBySendDynamic when status is 1. Any other status is ignored, and so is value.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.CustomMessage;

import app.gift.GiftUiHelper;
import app.gift.send.GiftManager;

public final class PrivateMessageListener implements GiftManager.GiftCallback {
    public final ChatActivity activity;

    public PrivateMessageListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onResult(int status, CustomMessage customMessage, float value) {
        if (status == 1) {
            GiftUiHelper.showBySendDynamic(this.activity, customMessage);
        }
    }
}
