/*
 * Empty class; its type is the whole message it carries.
 */
package app.event.bean;

public final class MatchSettingChangedEvent {
}
