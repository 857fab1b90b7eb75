/*
 * Immutable holder of one user id string; equality compares ids by content, the hash is the id's
 * string hash, and the text form shows the id.
 */
package app.event.bean;

import kotlin.jvm.internal.Intrinsics;

public final class UpDataMeCancelLike {
   public final String userId;

   public UpDataMeCancelLike(String userId) {
      // Rejects a null id by throwing, so the field is never null once constructed.
      Intrinsics.checkParameterIsNotNull(userId, "userId");
      this.userId = userId;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof UpDataMeCancelLike) {
            UpDataMeCancelLike event = (UpDataMeCancelLike)other;
            boolean same;
            if (Intrinsics.areEqual((Object)this.userId, (Object)event.userId)) {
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
      String value = this.userId;
      int hash;
      // The hash is the id's own hash; the 0 branch covers only null, which construction rules
      // out.
      if (value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("UpDataMeCancelLike(userId=");
      builder.append(this.userId);
      builder.append(")");
      return builder.toString();
   }
}
