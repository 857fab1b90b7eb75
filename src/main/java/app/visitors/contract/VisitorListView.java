/*
 * Screen contract with calls for the record list, the empty view toggles and the refresh state, on
 * top of LoginView's calls.
 */
package app.visitors.contract;

import com.tech.chat.bean.AccessRecord;

import app.login.LoginView;

import java.util.ArrayList;

/** What WhoSeeMePresenter calls on the visitors screen. */
public interface VisitorListView extends LoginView {
    void showAccessRecords(ArrayList<AccessRecord> records);

    void showEmptyView();

    void hideEmptyView();

    void setRefreshing(boolean noMoreData);
}
