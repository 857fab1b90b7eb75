/*
 * A dataless marker type, identified solely by its class.
 */
package app.event.bean;

public final class BlackListUpdateEvent {
}
