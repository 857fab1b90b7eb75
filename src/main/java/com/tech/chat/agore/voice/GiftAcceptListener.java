/*
 * Handles the result of refusing a gift request. On code 1 with a returned message, it marks the
 * original request as dealt with, addresses the returned message to the peer and posts it on the
 * default EventBus as an ExternalImSend; any other result is ignored.
 */
package com.tech.chat.agore.voice;

import com.tech.im.message.bean.CustomMessage;

import app.event.bean.ExternalImSend;
import app.gift.send.GiftManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 收到礼物的回调
 */
public final class GiftAcceptListener implements GiftManager.GiftCallback {
    private final CustomMessage giftMessage;
    private final String targetId;

    public GiftAcceptListener(CustomMessage message, String targetId) {
        this.giftMessage = message;
        this.targetId = targetId;
    }

    @Override
    public void onResult(int code, CustomMessage m, float otherValue) {
        if (code == 1 && m != null) {
            this.giftMessage.upDataGiftAcceptDealStatus(true);
            m.setUserID(this.targetId);
            EventBus.getDefault().post(new ExternalImSend(m));
        }

    }
}
