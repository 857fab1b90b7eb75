/*
 * Wraps one mutable int request code, set by the constructor.
 */
package app.event.bean;

public final class ChatEventRequest {
   public int requestCode;

   public ChatEventRequest(int requestCode) {
      this.requestCode = requestCode;
   }
}
