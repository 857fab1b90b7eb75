/*
 * View for a paged moment list: shows moments with a cursor, an empty state, a refresh state and a
 * page count.
 */
package app.moment.contract;

import com.tech.chat.bean.Moment;

import java.util.List;

public interface MomentListPageView extends MomentItemView {

    void showMoments(List<Moment> moments, Long cursor);

    void showEmpty();

    void setRefreshing(boolean refreshing);

    void setPageCount(int count);
}
