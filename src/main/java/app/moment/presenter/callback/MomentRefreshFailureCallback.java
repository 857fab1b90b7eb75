/*
 * Failure callback tied to the presenter's loading-more flag. It clears that flag and sets the
 * view's refresh indicator to the captured flag, ignoring the error code and the message.
 */
package app.moment.presenter.callback;

import app.moment.contract.MomentListPageView;

import com.tech.chat.moment.presenter.MomentPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MomentRefreshFailureCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final MomentPresenter presenter;
    public final boolean refresh;

    public MomentRefreshFailureCallback(MomentPresenter presenter, boolean refresh) {
        super(2);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        // Cleared before the view lookup, so the flag resets even when no view is attached.
        MomentPresenter.setLoadingMore(presenter, false);
        MomentListPageView view = presenter.getView();
        if (view != null) {
            view.setRefreshing(refresh);
        }
        return Unit.INSTANCE;
    }
}
