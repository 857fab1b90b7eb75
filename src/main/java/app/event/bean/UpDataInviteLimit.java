/*
 * Immutable holder of an int limit; equality compares limits and the limit itself is the hash
 * code.
 */
package app.event.bean;

public final class UpDataInviteLimit {
   public final int limit;

   public UpDataInviteLimit(int limit) {
      this.limit = limit;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof UpDataInviteLimit) {
            UpDataInviteLimit event = (UpDataInviteLimit)other;
            boolean same;
            if (this.limit == event.limit) {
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
      return this.limit;
   }

   /**
    * Renders, for example, UpDataInviteLimit(limit=5) for a limit of 5.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder("UpDataInviteLimit(limit=");
      builder.append(this.limit);
      builder.append(")");
      return builder.toString();
   }
}
