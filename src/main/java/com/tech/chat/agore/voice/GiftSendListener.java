/*
 * Handles the result of sending a requested gift and relays it to the caller's callback. On
 * success it marks the request handled, publishes the returned message, raises the stored
 * relationship value by the gift's degree times its count, and saves the record before reporting
 * success. On failure it only forwards the code.
 */
package com.tech.chat.agore.voice;

import com.tech.im.message.bean.CustomMessage;

import app.chat.db.UserConversationExt;
import app.chat.db.UserConversationExtDao;
import app.chat.db.UserConversationExtDaoImpl;
import app.event.bean.ExternalImSend;
import app.gift.send.GiftManager;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送礼物的回调
 */
public final class GiftSendListener implements GiftManager.GiftCallback {
    private final CustomMessage giftMessage;
    private final UserConversationExtDao dao;
    private final UserConversationExt conversation;
    private final GiftManager.GiftCallback callback;
    private final String targetId;

    public GiftSendListener(CustomMessage message, String targetId,
                            UserConversationExtDao dao, UserConversationExt conversation,
                            GiftManager.GiftCallback callback) {
        this.giftMessage = message;
        this.targetId = targetId;
        this.dao = dao;
        this.conversation = conversation;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, CustomMessage imMsg, float remindOverSales) {
        if (resultCode != 1) {
            // Failures pass the code and message through but replace the third value with 0.
            this.callback.onResult(resultCode, imMsg, 0.0F);
        } else {
            this.giftMessage.upDataGiftAcceptDealStatus(true);
            if (imMsg != null) {
                imMsg.setUserID(this.targetId.toString());
                EventBus.getDefault().post(new ExternalImSend(imMsg));
            }

            //礼物赠送成功
            UserConversationExtDao dao = this.dao;
            UserConversationExt conversation = this.conversation;
            BigDecimal current = conversation.relationship;
            // The relationship grows by degree × count: for example, current 10, degree 2.5 and
            // count 3 give 10 + 7.5 = 17.5. The record object is changed in place and then written
            // back with insert.
            BigDecimal added = GiftManager.INSTANCE.getGiftDegree(this.giftMessage.getInst_gift_id()).multiply(new BigDecimal(this.giftMessage.getInst_gift_sum()));
            BigDecimal total = current.add(added);
            conversation.relationship = total;
            ((UserConversationExtDaoImpl)dao).insert(conversation);
            this.callback.onResult(1, imMsg, 0.0F);
        }
    }
}
