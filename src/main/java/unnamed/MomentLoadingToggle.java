/*
 * Shows (mode 0) or hides (mode 1) the moment loading view of the item held in holder. The view is
 * looked up by R.id.moment_loading on each call.
 */
package unnamed;

import android.view.View;

import com.tech.chat.moment.ui.view.MomentLoadingView;
import com.tech.mvpframework.adapter.CommonViewHolder;

public final class MomentLoadingToggle extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object holder;

    @Override
    public final Object invoke() {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((MomentLoadingView) ((CommonViewHolder) holder).getView(com.nearby.chat.social.online.R.id.moment_loading)).setVisibility(View.GONE);
            return kotlin.Unit.INSTANCE;
        }
        ((MomentLoadingView) ((CommonViewHolder) holder).getView(com.nearby.chat.social.online.R.id.moment_loading)).setVisibility(View.VISIBLE);
        return kotlin.Unit.INSTANCE;
    }

    public MomentLoadingToggle(int mode, Object obj) {
        super(0);
        this.mode = mode;
        holder = obj;
    }
}
