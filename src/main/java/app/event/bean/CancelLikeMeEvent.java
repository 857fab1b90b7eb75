package app.event.bean;

/**
 * Posted when a push says a user no longer likes (or has blocked) the signed-in user. A match
 * posts it with cancelled false.
 */
public final class CancelLikeMeEvent {
    public int userId;
    public boolean cancelled = true;
}
