/*
 * Bundles a match adapter, a banner, a view holder and a user's info as one
 * CardTouchViewGroup.Listener. All four references are set once at construction and exposed as
 * public final fields.
 */
package app.ui.animation;

import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.match.ui.MatchAdapter;
import com.tech.chat.widget.cardswipe.CardTouchViewGroup;
import com.tech.mvpframework.adapter.CommonViewHolder;
import com.youth.banner.Banner;

public final class CardSwipeHolder implements CardTouchViewGroup.Listener {
    public final MatchAdapter adapter;
    public final Banner banner;
    public final CommonViewHolder holder;
    public final UserShowInfo info;

    public CardSwipeHolder(
            MatchAdapter adapter, Banner banner, CommonViewHolder holder, UserShowInfo info) {
        this.adapter = adapter;
        this.banner = banner;
        this.holder = holder;
        this.info = info;
    }
}
