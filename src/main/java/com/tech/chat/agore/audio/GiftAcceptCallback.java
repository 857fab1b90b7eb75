/*
 * Result handler for a refused gift request. Whatever the code, the original request message is
 * marked as dealt with. When the code is 1 and a reply message is present, the reply is addressed
 * to targetId and posted on the EventBus as ExternalImSend.
 */
package com.tech.chat.agore.audio;

import com.tech.im.message.bean.CustomMessage;

import app.gift.send.GiftManager;
import app.event.bean.ExternalImSend;

public final class GiftAcceptCallback implements GiftManager.GiftCallback {

    public final CustomMessage requestMessage;

    public final String targetId;

    public GiftAcceptCallback(CustomMessage iMMessage, String str) {
        this.requestMessage = iMMessage;
        this.targetId = str;
    }

    @Override
    public void onResult(int i, CustomMessage iMMessage, float f) {
        this.requestMessage.upDataGiftAcceptDealStatus(true);
        if (i == 1 && iMMessage != null) {
            iMMessage.setUserID(this.targetId);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ExternalImSend(iMMessage));
        }
    }
}
