/*
 * Function0 callback that, when the ChatActivity has a ChatView, binds the other user's avatar
 * into the iv_avatar_other image of a relationship dialog. Kind 0 expects a
 * RelationshipDialogNoAgore and kind 1 a RelationshipDialog, and both look up the same view id.
 */
package unnamed;

import chat.view.ChatView;
import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.dialog.relationshipDialog.RelationshipDialog;
import com.tech.chat.chat.ui.dialog.relationshipDialog.RelationshipDialogNoAgore;
import com.tech.chat.widget.imageview.PendantImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RelationshipDialogLambda extends Lambda implements Function0 {
    public final int kind;
    /**
     * Cast to the dialog class that matches kind; a mismatch throws ClassCastException.
     */
    public final Object dialog;
    public final Object activity;

    public RelationshipDialogLambda(int kind, Object dialog, Object activity) {
        super(0);
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChatView chatView;
        switch (kind) {
            case 0:
                chatView = ((ChatActivity) activity).getChatView();
                // With no ChatView the avatar stays unbound, and Unit is still returned.
                if (chatView != null) {
                    chatView.bindAvatar((ChatActivity) activity, (PendantImageView) ((RelationshipDialogNoAgore) dialog).findViewById(R.id.iv_avatar_other));
                }
                return Unit.INSTANCE;
            case 1:
                chatView = ((ChatActivity) activity).getChatView();
                if (chatView != null) {
                    chatView.bindAvatar(((ChatActivity) activity), (PendantImageView) ((RelationshipDialog) dialog).findViewById(R.id.iv_avatar_other));
                }
                return Unit.INSTANCE;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }
}
