/*
 * Mutable holder for one boolean flag, false until set.
 */
package app.event.bean;

public final class ToggleEvent {
   public boolean flag;
}
