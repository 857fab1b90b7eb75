package app.lifecycle.idle;

import c1.a.a.c;

import app.event.bean.ChatEventRequest;

/**
 * Stateless runnable, so the one shared INSTANCE serves every post; each run builds a new
 * ChatEventRequest(0).
 */
public final class EventPoster implements Runnable {

    public static final EventPoster INSTANCE = new EventPoster();

    @Override
    public final void run() {
        c.b().b(new ChatEventRequest(0));
    }
}
