/*
 * Stateless marker class with no fields, methods or explicit constructor.
 */
package app.event.bean;

public final class ClearEvent {
}
