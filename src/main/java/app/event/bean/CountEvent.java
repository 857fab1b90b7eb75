/*
 * Mutable count holder with an enabled flag that starts as true.
 */
package app.event.bean;

public final class CountEvent {
   public int count;
   public boolean enabled = true;
}
