package app.chat.core.event;

/**
 * Posted when the moment notifications' unread count changes.
 */
public final class MomentNotifyEvent {
}
