/*
 * Gift-send callback for a gift request in the chat. On result code 1 it tracks two events with
 * the message's relation value, marks the activity's relationship message as dealt with and
 * redraws the message list.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;

import app.chat.media.ChatEventTracker;
import app.gift.send.GiftManager;

public final class RelationshipSendListener implements GiftManager.GiftCallback {
    public final ChatActivity activity;

    public RelationshipSendListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, CustomMessage customMessage, float localId) {
        if (code == 1) {
            ChatEventTracker.INSTANCE.trackRequestGiftNofSuccess(customMessage.getRel());
            ChatEventTracker.INSTANCE.trackRequestGiftTipSuccess(customMessage.getRel());
            IMMessage relationshipMessage = activity.getRelationshipMessage();
            // The activity may hold no relationship message; the flag update is then skipped, but
            // the list is still redrawn.
            if (relationshipMessage != null) relationshipMessage.upDataRelationshipTipsDealStatus(true);
            // A full data-set refresh is needed so the tip row shows its new handled state.
            activity.getContentAdapter().notifyDataSetChanged();
        }
    }
}
