package app.event.bean;

/**
 * No data is attached; the class itself is the whole signal. Written from its subscriber (RecommendFragment).
 */
public final class TelriNexStatusEvent {
}
