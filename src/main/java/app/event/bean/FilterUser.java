/*
 * Holds one mutable int user id with value equality: equal ids mean equal objects, and the id
 * itself serves as the hash.
 */
package app.event.bean;

public final class FilterUser {
   /**
    * Public and non-final, so changing it after the object is placed in a hash-based collection
    * changes its hash and can make lookups miss it.
    */
   public int userId;

   public FilterUser(int userId) {
      this.userId = userId;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FilterUser) {
            FilterUser event = (FilterUser)other;
            boolean same;
            if (this.userId == event.userId) {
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
      return this.userId;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("FilterUser(userId=");
      builder.append(this.userId);
      builder.append(")");
      return builder.toString();
   }
}
