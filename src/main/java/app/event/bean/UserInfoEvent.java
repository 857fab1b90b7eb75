/*
 * Marker class without fields, methods or an explicit constructor.
 */
package app.event.bean;

public final class UserInfoEvent {
}
