/*
 * An empty type whose instances carry nothing beyond their class.
 */
package app.event.bean;

public final class CloseEvent {
}
