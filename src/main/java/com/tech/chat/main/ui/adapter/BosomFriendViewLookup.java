/*
 * Supplies the lazily found text views of a bosom-friend list row: viewKind picks which view
 * invoke finds in the holder's item view, with 0 for the heat label and 1 for the name label.
 */
package com.tech.chat.main.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.nearby.chat.social.online.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BosomFriendViewLookup extends Lambda implements Function0 {
    public final int viewKind;
    public final Object holder;

    @Override
    public final Object invoke() {
        int type = viewKind;
        if (type == 0) { // heatViewLazy
            View itemView = ((MessageBosomFriendAdapter.BosomFriendViewHolder) holder).itemView;
            return (TextView) itemView.findViewById(R.id.tv_heat);
        } else if (type == 1) { // nameViewLazy
            View itemView2 = ((MessageBosomFriendAdapter.BosomFriendViewHolder) holder).itemView;
            return (TextView) itemView2.findViewById(R.id.tv_name);
        } else {
            // Only kinds 0 and 1 are handled, and any other value ends in a NullPointerException.
            throw null;
        }
    }

    /**
     * holder must be a MessageBosomFriendAdapter.BosomFriendViewHolder, because invoke casts it.
     */
    public BosomFriendViewLookup(int viewKind, Object holder) {
        super(0);
        this.viewKind = viewKind;
        this.holder = holder;
    }
}
