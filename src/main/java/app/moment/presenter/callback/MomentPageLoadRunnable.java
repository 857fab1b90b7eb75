/*
 * Runnable that shows an empty moment list, with the captured cursor, in the presenter's current
 * view. If no view is attached when it runs, it does nothing.
 */
package app.moment.presenter.callback;

import app.moment.contract.MomentListPageView;

import com.tech.chat.moment.presenter.MomentPresenter;

import kotlin.collections.CollectionsKt;

public final class MomentPageLoadRunnable implements Runnable {
    public final MomentPresenter presenter;
    /**
     * Handed to the view unchanged, null included.
     */
    public final Long cursor;

    public MomentPageLoadRunnable(MomentPresenter presenter, Long cursor) {
        this.presenter = presenter;
        this.cursor = cursor;
    }

    @Override
    public final void run() {
        MomentListPageView view = presenter.getView();
        if (view != null) {
            // Sends an empty list, so the view receives only the cursor and no moments.
            view.showMoments(CollectionsKt.emptyList(), cursor);
        }
    }
}
