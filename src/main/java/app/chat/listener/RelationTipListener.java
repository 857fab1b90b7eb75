/*
 * Gift result callback for a relationship tip message, where only a reason of 1 counts. In that
 * case it records the success for the message's relation, marks the tip as dealt with and
 * refreshes the whole content list.
 */
package app.chat.listener;

import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;
import app.chat.media.ChatEventTracker;
import app.gift.send.GiftManager;

public final class RelationTipListener implements GiftManager.GiftCallback {
    public final ChatItemClickHandler owner;
    public final IMMessage message;

    public RelationTipListener(ChatItemClickHandler owner, IMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onResult(int reason, CustomMessage backendCode, float balance) {
        if (reason == 1) {
            ChatEventTracker.trackRequestGiftTipSuccess(this.message.getRel());
            this.message.upDataRelationshipTipsDealStatus(true);
            this.owner.activity.getContentAdapter().notifyDataSetChanged();
        }
    }
}
