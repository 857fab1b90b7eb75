/*
 * Presenter contract for moment list screens, bound to MomentListPageView. It adds load-result
 * reporting, like-state updates and the delivery of a loaded page together with its user and
 * moment ids.
 */
package app.moment.contract;

import java.util.List;

public interface MomentListView extends MomentActionView<MomentListPageView> {

    void showLoadResult(
        int count,
        int reqId,
        String msg,
        int refresh,
        int type
    );

    void updateLikeState(long momentId, int likeState);

    void showMomentPage(
        boolean refresh,
        Long cursor,
        int total,
        int type,
        List<Long> userIds,
        List<Long> momentIds
    );
}
