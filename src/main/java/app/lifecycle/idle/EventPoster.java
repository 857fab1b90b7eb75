/*
 * Shared, stateless Runnable that posts a new ChatEventRequest built with 0 to the default
 * EventBus each time it runs.
 */
package app.lifecycle.idle;

import org.greenrobot.eventbus.EventBus;

import app.event.bean.ChatEventRequest;

public final class EventPoster implements Runnable {

    public static final EventPoster INSTANCE = new EventPoster();

    @Override
    public final void run() {
        EventBus.getDefault().post(new ChatEventRequest(0));
    }
}
