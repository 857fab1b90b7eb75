/*
 * Immutable holder of a target named by string id; equality compares ids by content, the hash is
 * the string's hash, and the text form shows the id.
 */
package app.event.bean;

import kotlin.jvm.internal.Intrinsics;

public final class UpDataCupidRead {
   public final String targetId;

   public UpDataCupidRead(String targetId) {
      // A null id throws here, so every constructed instance holds a non-null string.
      Intrinsics.checkParameterIsNotNull(targetId, "targetId");
      this.targetId = targetId;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof UpDataCupidRead) {
            UpDataCupidRead event = (UpDataCupidRead)other;
            boolean same;
            if (Intrinsics.areEqual((Object)this.targetId, (Object)event.targetId)) {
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
      String value = this.targetId;
      int hash;
      // The 0 fallback covers a null id, which the constructor check already excludes, so the
      // string's own hash is what is returned.
      if (value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("UpDataCupidRead(targetId=");
      builder.append(this.targetId);
      builder.append(")");
      return builder.toString();
   }
}
