/*
 * Empty marker type carrying no payload; any two instances differ by identity.
 */
package app.event.bean;

public final class GiftPurchasedEvent {
}
