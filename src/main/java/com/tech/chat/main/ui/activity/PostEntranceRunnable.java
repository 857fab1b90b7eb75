/*
 * Two shared Runnables, each posting a ChatEventRequest that carries its type, 0 or 1, on the
 * default EventBus; MainActivity posts them 300 ms after switching to the message tab.
 */
package com.tech.chat.main.ui.activity;

import app.event.bean.ChatEventRequest;

public final class PostEntranceRunnable implements Runnable {
    public static final PostEntranceRunnable TYPE_ONE = new PostEntranceRunnable(1);
    public static final PostEntranceRunnable TYPE_ZERO = new PostEntranceRunnable(0);
    public final int type;

    public PostEntranceRunnable(int i) {
        this.type = i;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChatEventRequest(0));
        } else if (i == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChatEventRequest(1));
        } else {
            // The public constructor accepts any int, but only 0 and 1 are handled; any other type
            // makes run throw a NullPointerException, since null is thrown.
            throw null;
        }
    }
}
