/*
 * Keeps only the int value; progress and moment are accepted, defaulted by mask bits 2 and 4, then
 * discarded.
 */
package app.event.bean;

import com.tech.chat.bean.Moment;

public final class PublishMomentEvent {
   public final int value;

   public PublishMomentEvent(int value, float progress, Moment moment, int defaultsMask) {
      if ((defaultsMask & 2) != 0) {
         moment = null;
      }

      if ((defaultsMask & 4) != 0) {
         progress = 0.0F;
      }

      this.value = value;
   }
}
