package app.event.bean;

/**
 * Marker with no fields, posted by TelriNexManager each time it changes its call state.
 */
public final class CallStateEvent {
}
