/*
 * Carries no fields or methods; its class alone conveys the signal.
 */
package app.event.bean;

public final class BlackListCancelEvent {
}
