/*
 * Sets the progress of the moment_loading view in the captured holder. The single untyped argument
 * must be a Number and is converted to float.
 */
package moment.adapter.listeners;

import com.nearby.chat.social.online.R;
import com.tech.chat.moment.ui.view.MomentLoadingView;
import com.tech.mvpframework.adapter.CommonViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadingProgressLambda extends Lambda implements Function1 {

    public final CommonViewHolder holder;

    public LoadingProgressLambda(CommonViewHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o1) {
        float n = ((Number)o1).floatValue();
        ((MomentLoadingView) holder.getView(R.id.moment_loading)).setProgress(n);
        return Unit.INSTANCE;
    }
}
