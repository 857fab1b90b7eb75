package app.core.chat.event;

/**
 * Posted once the users who blocked me are written to the database; the class itself is the signal.
 */
public final class BlackListEvent {
}
