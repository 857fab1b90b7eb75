/*
 * Immutable holder of one int connect code; two instances are equal when their codes match, and
 * the code is returned unchanged as the hash.
 */
package app.event.bean;

public final class ImConnectStatus {
   public final int connect;

   public ImConnectStatus(int connect) {
      this.connect = connect;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ImConnectStatus) {
            ImConnectStatus event = (ImConnectStatus)other;
            boolean same;
            if (this.connect == event.connect) {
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
      return this.connect;
   }

   /**
    * Produces text such as ImConnectStatus(connect=1) for a code of 1.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder("ImConnectStatus(connect=");
      builder.append(this.connect);
      builder.append(")");
      return builder.toString();
   }
}
