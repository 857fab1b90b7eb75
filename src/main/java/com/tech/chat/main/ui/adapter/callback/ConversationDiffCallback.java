/*
 * Tells a list diff which conversations are the same item and whether their contents changed.
 * Items match on userID through Intrinsics.areEqual, which also counts two null IDs as equal, and
 * contents match on Conversation equality.
 */
package com.tech.chat.main.ui.adapter.callback;

import com.tech.im.conversation.bean.Conversation;
import com.tech.mvpframework.adapter.BaseDiffCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationDiffCallback extends BaseDiffCallback<Conversation> {

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(getOldList().get(oldItemPosition), getNewList().get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual((Object) getOldList().get(oldItemPosition).getUserID(), (Object) getNewList().get(newItemPosition).getUserID());
    }
}
