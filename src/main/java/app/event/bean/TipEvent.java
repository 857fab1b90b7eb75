/*
 * Carries no data; instances differ only by object identity.
 */
package app.event.bean;

public final class TipEvent {
}
