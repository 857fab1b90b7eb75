package app.event.bean;

/**
 * Posted when the recommended gift saved for a user changes. Carries no fields; listeners react
 * only to its type.
 */
public final class RecommendGiftChangedEvent {
}
