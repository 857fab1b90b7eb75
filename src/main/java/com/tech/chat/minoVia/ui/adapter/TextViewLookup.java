/*
 * Supplies the deferred TextView lookups behind ItemInviteListViewHolder's lazy name, offline and
 * online fields, finding each by id under the holder's itemView on first read. The holder is kept
 * as Object and cast on each call, so it must be an ItemInviteListViewHolder.
 */
package com.tech.chat.minoVia.ui.adapter;

import com.nearby.chat.social.online.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextViewLookup extends Lambda implements Function0 {
    public final int index;
    public final Object holder;

    /**
     * @param index 0 for nameView, 1 for offlineView, 2 for onlineView
     * @param holder The ItemInviteListViewHolder instance
     */
    public TextViewLookup(int index, Object holder) {
        super(0);
        this.index = index;
        this.holder = holder;
    }
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Lookup nameView
                return ((ItemInviteListAdapter.ItemInviteListViewHolder) holder).itemView.findViewById(R.id.tv_name);
            case 1:
                // Lookup offlineView
                return ((ItemInviteListAdapter.ItemInviteListViewHolder) holder).itemView.findViewById(R.id.tv_offline);
            case 2:
                // Lookup onlineView
                return ((ItemInviteListAdapter.ItemInviteListViewHolder) holder).itemView.findViewById(R.id.tv_online);
            default:
                // Indexes other than 0 to 2 throw a NullPointerException; the holder passes only
                // 0, 1 and 2.
                throw null;
        }
    }
}
