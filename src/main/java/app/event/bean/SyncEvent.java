/*
 * Dataless type; only its class identity tells receivers anything.
 */
package app.event.bean;

public final class SyncEvent {
}
