/*
 * Forwards a tapped notification from NotifyAdapter to the activity's presenter, which opens the
 * moment detail screen.
 */
package com.tech.chat.momentnotification;

import com.tech.chat.momentnotification.ui.adapter.NotifyAdapter;

import app.moment.notify.contract.MomentView;

public final class NotifyClickListener implements NotifyAdapter.NotifyCallback {
    public final MomentNotificationActivity activity;



    /**
     * Passes the id as notifyId with no moment or comment and openComment false; nothing happens
     * once the presenter is gone.
     */
    public void onNotifyClick(long commentId) {
        MomentView presenter = this.activity.getPresenter();
        if (presenter != null) {
            presenter.sendComment(this.activity, null, commentId, false, null);
        }

    }

    public NotifyClickListener(MomentNotificationActivity activity) {
        this.activity = activity;
    }
}
