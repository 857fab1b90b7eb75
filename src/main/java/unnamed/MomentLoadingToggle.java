package unnamed;

import com.tech.chat.moment.ui.view.MomentLoadingView;
import com.tech.mvpframework.adapter.CommonViewHolder;

/**
 * Mode 0 shows the moment_loading view in the holder (VISIBLE) and mode 1 hides it (GONE). Other
 * modes throw a NullPointerException.
 */
public final class MomentLoadingToggle extends y0.u.c.i implements y0.u.b.a {
    public final int mode;
    public final Object holder;

    @Override
    public final Object invoke() {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((MomentLoadingView) ((CommonViewHolder) holder).getView(com.nearby.chat.social.online.R.id.moment_loading)).setVisibility(8);
            return y0.o.a;
        }
        ((MomentLoadingView) ((CommonViewHolder) holder).getView(com.nearby.chat.social.online.R.id.moment_loading)).setVisibility(0);
        return y0.o.a;
    }

    public MomentLoadingToggle(int mode, Object obj) {
        super(0);
        this.mode = mode;
        holder = obj;
    }
}
