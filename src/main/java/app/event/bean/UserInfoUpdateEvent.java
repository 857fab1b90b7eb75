/*
 * Payload-free type whose meaning comes entirely from its class.
 */
package app.event.bean;

public final class UserInfoUpdateEvent {
}
