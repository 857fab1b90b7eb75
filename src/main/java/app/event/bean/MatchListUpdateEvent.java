/*
 * No fields: instances serve only as a typed signal.
 */
package app.event.bean;

public final class MatchListUpdateEvent {
}
