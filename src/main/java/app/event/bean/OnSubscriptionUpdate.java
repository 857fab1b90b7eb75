/*
 * Carries a subscription status int with value equality on that status; the status doubles as the
 * hash code, so status 2 hashes to 2.
 */
package app.event.bean;

public final class OnSubscriptionUpdate {
   /**
    * Mutable, unlike the final fields of similar types here, so a changed status changes both
    * equality and hash.
    */
   public int status;

   public OnSubscriptionUpdate(int status) {
      this.status = status;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof OnSubscriptionUpdate) {
            OnSubscriptionUpdate event = (OnSubscriptionUpdate)other;
            boolean same;
            if (this.status == event.status) {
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
      return this.status;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("OnSubscriptionUpdate(status=");
      builder.append(this.status);
      builder.append(")");
      return builder.toString();
   }
}
