/*
 * Opens the gift panel from a chat screen when a relationship prompt is acted on. invoke()
 * collapses the input layout, shows the gift panel tagged with a source type, and records a
 * relationship pop-up event. Mode 0 tags the panel as FromSendRelationship and mode 1 as
 * FromRequestRelationship; any other mode throws.
 */
package unnamed;

import com.tech.chat.chat.ChatActivity;

import app.chat.media.ChatEventTracker;

public final class ChatRelationshipAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object owner;

    @Override
    public final Object invoke() {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((ChatActivity) owner).toggleInputLayout(200L);
            ((ChatActivity) owner).showGiftPanel(ChatActivity.GiftSourceType.FromRequestRelationship);
            ChatEventTracker.INSTANCE.trackRelationPopUp();
            return kotlin.Unit.INSTANCE;
        }
        ((ChatActivity) owner).toggleInputLayout(200L);
        ((ChatActivity) owner).showGiftPanel(ChatActivity.GiftSourceType.FromSendRelationship);
        ChatEventTracker.INSTANCE.trackRelationPopUp();
        return kotlin.Unit.INSTANCE;
    }

    public ChatRelationshipAction(int mode, Object obj) {
        super(0);
        this.mode = mode;
        owner = obj;
    }
}
