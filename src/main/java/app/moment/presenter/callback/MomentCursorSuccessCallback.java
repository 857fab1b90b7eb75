/*
 * Kotlin one-argument callback for a moment page response. It passes the response's moments and
 * the server's cursor to the presenter's current view. A null response or a detached view does
 * nothing, and it returns Unit in every case.
 */
package app.moment.presenter.callback;

import app.moment.contract.MomentListPageView;

import com.tech.chat.bean.MomentResponse;
import com.tech.chat.moment.presenter.MomentPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MomentCursorSuccessCallback extends Lambda<Unit> implements Function1<MomentResponse, Unit> {
    public final MomentPresenter presenter;

    public MomentCursorSuccessCallback(MomentPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(MomentResponse data) {
        if (data != null) {
            MomentListPageView view = presenter.getView();
            if (view != null) {
                // Passes the cursor from the response, where the load and load-more callbacks pass
                // the fixed values -2 and -3.
                view.showMoments(data.getMoment(), data.getCursor());
            }
        }
        return Unit.INSTANCE;
    }
}
