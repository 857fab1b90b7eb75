/*
 * Tells a list diff which user entries are the same item, by comparing getUserId with ==, and
 * whether their contents changed, judged by UserShowInfo equality through Intrinsics.areEqual.
 */
package com.tech.chat.main.ui.adapter.callback;

import com.tech.chat.bean.UserShowInfo;
import com.tech.mvpframework.adapter.BaseDiffCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LikeMeDiffCallback extends BaseDiffCallback<UserShowInfo> {

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(getOldList().get(oldItemPosition), getNewList().get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return getOldList().get(oldItemPosition).getUserId() == getNewList().get(newItemPosition).getUserId();
    }
}
