/*
 * Wraps one non-null IMMessage and gives it value semantics: two wrappers are equal when their
 * messages are equal, and the hash and text form come from the message.
 */
package app.event.bean;

import com.tech.im.message.bean.IMMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalImSend {
   public final IMMessage m;

   public ExternalImSend(IMMessage m) {
      // Throws at construction when m is null, so later code can assume a message is present.
      Intrinsics.checkParameterIsNotNull(m, "m");
      this.m = m;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ExternalImSend) {
            ExternalImSend event = (ExternalImSend)other;
            boolean same;
            if (Intrinsics.areEqual(this.m, event.m)) {
               same = true;
            } else {
               same = false;
            }

            if (same) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      IMMessage message = this.m;
      int hash;
      // The null branch yields 0, but construction already rejects null, so the message's own hash
      // is what gets returned.
      if (message != null) {
         hash = message.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("ExternalImSend(m=");
      builder.append(this.m);
      builder.append(")");
      return builder.toString();
   }
}
