/*
 * Empty signal type with no fields and default object equality.
 */
package app.event.bean;

public final class TaskRefreshEvent {
}
