/*
 * A marker with no state, recognised purely by its class.
 */
package app.event.bean;

public final class ImLoginEvent {
}
