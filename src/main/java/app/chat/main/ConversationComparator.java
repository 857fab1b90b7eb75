/*
 * Orders Conversation objects for a list. It first compares pin status, then whether each is VIP
 * with unread messages, then draft timestamp with the newest first. A null argument throws through
 * Kotlin's throwNpe.
 */
package app.chat.main;

import com.tech.im.conversation.bean.Conversation;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationComparator implements Comparator {
    // Pinned conversations first; among unpinned ones, VIP conversations with unread messages first;
    // otherwise the newer draft timestamp first.
    @Override
    public int compare(Object o, Object o2) {
        Conversation conversation = (Conversation) o;
        Conversation conversation2 = (Conversation) o2;
        if (conversation == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        boolean top = conversation.getTop();
        if (conversation2 == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (top == conversation2.getTop()) {
            // When both are pinned, the VIP rule is skipped and only draft timestamps decide.
            if (conversation.getTop()) {
                if (conversation.getDraftTimestamp() > conversation2.getDraftTimestamp()) {
                    return -1;
                }
                return conversation.getDraftTimestamp() < conversation2.getDraftTimestamp() ? 1 : 0;
            } else if ((conversation.getVipStatus() && conversation.getUnreadCount() > 0) != (conversation2.getVipStatus() && conversation2.getUnreadCount() > 0)) {
                return (conversation.getVipStatus() && conversation.getUnreadCount() > 0) ? -1 : 1;
            } else {
                // Equal timestamps return 0, so a stable sort such as List.sort keeps tied
                // conversations in their existing order.
                if (conversation.getDraftTimestamp() > conversation2.getDraftTimestamp()) {
                    return -1;
                }
                return conversation.getDraftTimestamp() < conversation2.getDraftTimestamp() ? 1 : 0;
            }
        } else if (conversation.getTop()) {
            return -1;
        } else {
            return 1;
        }
    }
}
