/*
 * Kotlin two-argument callback for a failed moment request. It ignores the error code and the
 * message, and only sets the view's refresh indicator to the flag captured when it was built.
 */
package app.moment.presenter.callback;

import app.moment.contract.MomentListPageView;

import com.tech.chat.moment.presenter.MomentPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MomentErrorCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final MomentPresenter presenter;
    public final boolean refresh;

    public MomentErrorCallback(MomentPresenter presenter, boolean refresh) {
        super(2);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        MomentListPageView view = presenter.getView();
        if (view != null) {
            // Passes the captured flag rather than false, so a callback built with refresh=true
            // leaves the indicator on after the failure.
            view.setRefreshing(refresh);
        }
        return Unit.INSTANCE;
    }
}
