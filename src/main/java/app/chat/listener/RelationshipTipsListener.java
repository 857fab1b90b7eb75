/*
 * Gift-send callback for a relationship tip. On result code 1 it tracks the tip event, marks the
 * relationship message handled if one exists, and refreshes the list.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;

import app.chat.media.ChatEventTracker;
import app.gift.send.GiftManager;

public final class RelationshipTipsListener implements GiftManager.GiftCallback{
    public final ChatActivity activity;

    public RelationshipTipsListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int idx, CustomMessage customMessage, float localId) {
        if (idx == 1) {
            ChatEventTracker.INSTANCE.trackTipSendGiftSendSuccess(customMessage.getRel());
            IMMessage relationshipMessage = activity.getRelationshipMessage();
            // When there is no relationship message, only the tracking call and the adapter
            // refresh take effect.
            if (relationshipMessage != null) relationshipMessage.upDataRelationshipTipsDealStatus(true);
            activity.getContentAdapter().notifyDataSetChanged();
        }
    }
}
