/*
 * Success callback tied to the loading-more flag. It records the requested ids in
 * presenter.seenMoreIds. When its cursor is null and the page is not empty, it replaces the
 * model's moments through showMoments. It then shows the page in the view with cursor -3 and
 * clears the loading-more flag last.
 */
package app.moment.presenter.callback;

import app.moment.contract.MomentFeedView;
import app.moment.contract.MomentListPageView;

import com.tech.chat.bean.MomentResponse;
import com.tech.chat.moment.presenter.MomentPresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MomentRefreshSuccessCallback extends Lambda<Unit> implements Function1<MomentResponse, Unit> {
    public final MomentPresenter presenter;
    public final List moments;
    public final Long cursor;

    public MomentRefreshSuccessCallback(MomentPresenter presenter, List moments, Long cursor) {
        super(1);
        this.presenter = presenter;
        this.moments = moments;
        this.cursor = cursor;
    }

    @Override
    public Unit invoke(MomentResponse data) {
        // Runs before the null check. It fills seenMoreIds, a collection apart from the seenIds
        // that MomentLoadSuccessCallback fills.
        presenter.seenMoreIds.addAll(moments);
        if (data != null) {
            if (cursor == null && !data.getMoment().isEmpty()) {
                MomentFeedView model = presenter.getModel();
                if (model != null) {
                    // Calls showMoments, where MomentLoadSuccessCallback calls appendMoments in
                    // the same case.
                    model.showMoments(data.getMoment());
                }
            }
            MomentListPageView view = presenter.getView();
            if (view != null) {
                // Passes the fixed value -3, not the response cursor.
                view.showMoments(data.getMoment(), -3L);
            }
        }

        // Outside the null check, so a null response still clears the loading-more flag.
        MomentPresenter.setLoadingMore(presenter, false);
        return Unit.INSTANCE;
    }
}
