package app.event.bean;

/**
 * Posted on the default EventBus when MomentTopicUtil has finished loading the hot or the other
 * topics.
 */
public final class TopicsUpdatedEvent {
}
