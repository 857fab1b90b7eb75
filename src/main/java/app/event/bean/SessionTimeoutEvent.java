/*
 * Bare marker class with no members of its own.
 */
package app.event.bean;

public final class SessionTimeoutEvent {
}
