/*
 * Runnable that puts a conversation's user ID into the message fragment's search text and then
 * shows the fragment's block-confirm dialog, reaching the fragment through the
 * MessageItemClickListener it was built with.
 */
package app.chat.ui.fragment;

import com.tech.chat.main.ui.fragment.MessageFragment;
import com.tech.im.conversation.bean.Conversation;
import com.tech.mvpframework.dialog.CommonDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShowUserDialogTask implements Runnable {
    public final MessageItemClickListener adapter;
    public final Conversation conversation;

    public ShowUserDialogTask(MessageItemClickListener messageItemClickListener, Conversation conversation) {
        this.adapter = messageItemClickListener;
        this.conversation = conversation;
    }

    public void run() {
        MessageFragment messageFragment = this.adapter.fragment;
        String userID = this.conversation.getUserID();
        // A conversation with no user ID throws through Intrinsics.throwNpe before the dialog is
        // shown.
        if (userID != null) {
            messageFragment.setSearchText(userID);
            ((CommonDialog) this.adapter.fragment.blockConfirmDialog.getValue()).show();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
