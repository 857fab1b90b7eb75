/*
 * Holds no data; receivers can distinguish it only by type.
 */
package app.event.bean;

public final class DismissEvent {
}
