package app.moment.notify.contract;

import com.tech.chat.bean.Notify;

import java.util.ArrayList;

import app.login.LoginView;

/**
 * The moment notification screen as its presenter drives it.
 */
public interface NotifyView extends LoginView {
    void showNotifies(ArrayList<Notify> notifies);

    /** Stops the pull-down indicator. */
    void onLoadFinished();

    /** Stops the load-more indicator. */
    void showRefreshing();

    void setHasMore(boolean noMore);
}
