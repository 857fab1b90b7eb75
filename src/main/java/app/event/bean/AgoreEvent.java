/*
 * Carries a single int status as an immutable value; equality, hash and text form all derive from
 * that one field, so two instances with the same status compare equal.
 */
package app.event.bean;

public final class AgoreEvent {
   public final int status;

   public AgoreEvent(int status) {
      this.status = status;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AgoreEvent) {
            AgoreEvent event = (AgoreEvent)other;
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

   /**
    * The status itself is the hash, so equal statuses give equal hashes; a status of 3 hashes to
    * 3.
    */
   public int hashCode() {
      return this.status;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("AgoreEvent(status=");
      builder.append(this.status);
      builder.append(")");
      return builder.toString();
   }
}
