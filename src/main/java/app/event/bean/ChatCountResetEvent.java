/*
 * The constructor takes an int but stores nothing, so instances carry no data.
 */
package app.event.bean;

public final class ChatCountResetEvent {
   public ChatCountResetEvent(int value) {
   }
}
