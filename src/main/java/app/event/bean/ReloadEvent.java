/*
 * Contains nothing; creating one needs no arguments and stores no state.
 */
package app.event.bean;

public final class ReloadEvent {
}
