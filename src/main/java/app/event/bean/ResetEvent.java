/*
 * Stateless marker type with an implicit no-argument constructor.
 */
package app.event.bean;

public final class ResetEvent {
}
