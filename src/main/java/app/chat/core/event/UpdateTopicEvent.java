package app.chat.core.event;

/**
 * No data is attached; the class itself is the whole signal. Written from its subscriber (SquareFragment).
 */
public final class UpdateTopicEvent {
}
