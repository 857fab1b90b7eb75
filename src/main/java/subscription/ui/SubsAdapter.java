/*
 * Banner source like the Christmas one, but it uses the subscription item layout and the bean's
 * regular banner image, and hides the title when it is empty. Each bind sets the title's
 * visibility in both cases, because RecyclerView reuses holders. A title hidden for one bean must
 * therefore be shown again when the holder is reused for another.
 */
package subscription.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nearby.chat.social.online.R;
import com.tech.chat.subscription.view.SubscriptionHolder;

import java.util.List;

import app.subscription2.SubsBannerBean;

import kotlin.jvm.internal.Intrinsics;

public final class SubsAdapter implements BannerSource<SubscriptionHolder> {
    public final List<SubsBannerBean> items;

    public SubsAdapter(List<SubsBannerBean> list) {
        if (list != null) {
            this.items = list;
        } else {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
    }

    @Override
    public SubscriptionHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            // Inflated with the parent for layout params but not attached, since RecyclerView
            // attaches the view itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_subs_item, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare…subs_item, parent, false)");
            return new SubscriptionHolder(inflate);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void bindViewHolder(SubscriptionHolder subscriptionHolder, int position) {
        if (subscriptionHolder != null) {
            // position is a data index mapped by LoopAdapter; an index outside the list throws
            // IndexOutOfBoundsException.
            SubsBannerBean subsBannerBean = this.items.get(position);
            subscriptionHolder.getImageBanner().setImageResource(subsBannerBean.bannerResId);
            // Only an exact empty string hides the title; a null title is not equal to "", so it
            // takes the visible branch.
            if (Intrinsics.areEqual((Object) subsBannerBean.title, (Object) "")) {
                subscriptionHolder.getTitle().setVisibility(View.GONE);
            } else {
                subscriptionHolder.getTitle().setVisibility(View.VISIBLE);
                subscriptionHolder.getTitle().setText(subsBannerBean.title);
            }
            subscriptionHolder.getDesc().setText(subsBannerBean.description);
            return;
        }
        Intrinsics.checkParameterIsNotNull(subscriptionHolder, "holder");
        throw null;
    }
}
