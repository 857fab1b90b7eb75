/*
 * Payload-free marker class relying on its type for meaning.
 */
package app.event.bean;

public final class RefreshListEvent {
}
