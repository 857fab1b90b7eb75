/*
 * Supplies the deferred ImageView lookups that ItemInviteListViewHolder wraps in Kotlin lazy
 * delegates, so each view is found by id only when it is first read. The index picks one of four
 * ids under the holder's itemView. The holder is kept as Object and cast on every call, so it must
 * be an ItemInviteListViewHolder.
 */
package com.tech.chat.minoVia.ui.adapter;

import com.nearby.chat.social.online.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageViewLookup extends Lambda implements Function0 {
    public final int index;
    public final Object holder;

    /**
     * @param index 0 for avatarView, 1 for levelView, 2 for selectView, 3 for vipView
     * @param holder The ItemInviteListViewHolder instance
     */
    public ImageViewLookup(int index, Object holder) {
        super(0);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Lookup avatarView
                return ((ItemInviteListAdapter.ItemInviteListViewHolder) holder).itemView.findViewById(R.id.miv_avatar);
            case 1:
                // Lookup levelView
                return ((ItemInviteListAdapter.ItemInviteListViewHolder) holder).itemView.findViewById(R.id.iv_level);
            case 2:
                // Lookup selectView
                return ((ItemInviteListAdapter.ItemInviteListViewHolder) holder).itemView.findViewById(R.id.iv_select);
            case 3:
                // Lookup vipView
                return ((ItemInviteListAdapter.ItemInviteListViewHolder) holder).itemView.findViewById(R.id.iv_vip);
            default:
                // Any index outside 0 to 3 throws a NullPointerException, since throwing null does
                // so; the holder only ever passes 0, 1, 2 and 3.
                throw null;
        }
    }

}
