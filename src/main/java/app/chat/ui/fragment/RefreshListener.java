/*
 * Handles pull-to-refresh on the message fragment's list by setting skipLikeCountUpdate and then
 * asking the secondary presenter, if one exists, to run onUserListEnd. Load-more does nothing.
 */
package app.chat.ui.fragment;

import com.tech.chat.main.ui.fragment.MessageFragment;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.contract.UserShowPresenter;

public final class RefreshListener implements XRecyclerView.LoadingListener {
    public final MessageFragment fragment;

    public RefreshListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    public void onLoadMore() {
    }

    public void onRefresh() {
        // Set first, so the flag holds even when no presenter exists.
        this.fragment.skipLikeCountUpdate = true;
        UserShowPresenter secondaryPresenter = this.fragment.getSecondaryPresenter();
        if (secondaryPresenter != null) {
            secondaryPresenter.onUserListEnd();
        }
    }
}
