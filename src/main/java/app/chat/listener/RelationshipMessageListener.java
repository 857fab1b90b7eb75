/*
 * Gift-send callback that, on result code 1, tracks a one-gift notification success tagged with
 * the message's relation value.
 */
package app.chat.listener;

import com.tech.im.message.bean.CustomMessage;

import app.chat.media.ChatEventTracker;
import app.gift.send.GiftManager;

public final class RelationshipMessageListener implements GiftManager.GiftCallback {

    @Override
    public void onResult(int code, CustomMessage message, float localId) {
        if (code == 1) {
            ChatEventTracker.INSTANCE.trackSendOneGiftNofSuccess(message.getRel());
        }
    }
}
