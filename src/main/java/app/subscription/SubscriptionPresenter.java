/*
 * Presenter contract bound to SubscriptionView2, with a tag and refresh.
 */
package app.subscription;

import app.login.BasePresenter2;

public interface SubscriptionPresenter extends BasePresenter2<SubscriptionView2> {

    String getTag();

    void refresh();
}
