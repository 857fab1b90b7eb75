/*
 * Result handler for a sent gift. On any code other than 1, it only forwards the code to the
 * wrapped listener. On 1, it marks the request as handled and posts the reply, addressed to
 * targetId, on the EventBus. It then adds the gift value to the stored relationship, saves the row
 * and reports success.
 */
package com.tech.chat.agore.audio;

import com.tech.im.message.bean.CustomMessage;

import app.gift.send.GiftManager;
import app.chat.db.UserConversationExt;
import app.chat.db.UserConversationExtDao;
import app.chat.db.UserConversationExtDaoImpl;
import app.event.bean.ExternalImSend;

import java.math.BigDecimal;

public final class GiftBalanceCallback implements GiftManager.GiftCallback {

    public final CustomMessage requestMessage;

    public final String targetId;

    public final UserConversationExtDao dao;

    public final UserConversationExt relation;

    public final GiftManager.GiftCallback listener;

    public GiftBalanceCallback(CustomMessage iMMessage, String str, UserConversationExtDao userConversationExtDao, UserConversationExt userConversationExt, GiftManager.GiftCallback giftCallback) {
        this.requestMessage = iMMessage;
        this.targetId = str;
        this.dao = userConversationExtDao;
        this.relation = userConversationExt;
        this.listener = giftCallback;
    }

    @Override
    public void onResult(int i, CustomMessage iMMessage, float f) {
        // The failure path forwards the code with amount 0 and leaves both the request and the
        // relationship untouched.
        if (i != 1) {
            this.listener.onResult(i, iMMessage, 0.0f);
            return;
        }
        this.requestMessage.upDataGiftAcceptDealStatus(true);
        if (iMMessage != null) {
            iMMessage.setUserID(this.targetId.toString());
            org.greenrobot.eventbus.EventBus.getDefault().post(new ExternalImSend(iMMessage));
        }
        // Raise the stored relationship value by the worth of the sent gifts
        UserConversationExtDao userConversationExtDao = this.dao;
        UserConversationExt userConversationExt = this.relation;
        BigDecimal bigDecimal = userConversationExt.relationship;
        // The value added is the gift's degree times its count; for example, degree 2.5 and count
        // 4 give 10, so a relationship of 3 becomes 13.
        BigDecimal multiply = GiftManager.INSTANCE.getGiftDegree(this.requestMessage.getInst_gift_id()).multiply(new BigDecimal(this.requestMessage.getInst_gift_sum()));
        BigDecimal add = bigDecimal.add(multiply);
        userConversationExt.relationship = add;
        ((UserConversationExtDaoImpl) userConversationExtDao).insert(userConversationExt);
        // Success is reported only after saving, and always with amount 0.0.
        this.listener.onResult(1, iMMessage, 0.0f);
    }
}
