/*
 * Field-less marker class; equality falls back to object identity.
 */
package app.event.bean;

public final class GiftEvent {
}
