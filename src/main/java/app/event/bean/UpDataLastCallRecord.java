/*
 * Immutable pair of a user id and a record string, both required non-null; equality needs both
 * strings to match by content, and the hash combines both.
 */
package app.event.bean;

import kotlin.jvm.internal.Intrinsics;

public final class UpDataLastCallRecord {
   public final String userId;
   public final String record;

   public UpDataLastCallRecord(String userId, String record) {
      // Both checks run before assignment, so a null in either argument throws before any field is
      // set.
      Intrinsics.checkParameterIsNotNull(userId, "userId");
      Intrinsics.checkParameterIsNotNull(record, "record");
      this.userId = userId;
      this.record = record;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof UpDataLastCallRecord) {
            UpDataLastCallRecord event = (UpDataLastCallRecord)other;
            boolean same;
            if (Intrinsics.areEqual((Object)this.userId, (Object)event.userId)) {
               same = true;
            } else {
               same = false;
            }

            // Reached with same false when the ids differ; the record is compared only after the
            // ids match.
            if (same && Intrinsics.areEqual((Object)this.record, (Object)event.record)) {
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
      int recordHash = 0;
      int userIdHash;
      if (value != null) {
         userIdHash = value.hashCode();
      } else {
         userIdHash = 0;
      }

      value = this.record;
      if (value != null) {
         recordHash = value.hashCode();
      }

      // Combines with a 31 multiplier: a userId hash of 2 and a record hash of 3 give 2*31+3 = 65;
      // int overflow wraps silently.
      return userIdHash * 31 + recordHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("UpDataLastCallRecord(userId=");
      builder.append(this.userId);
      builder.append(", record=");
      builder.append(this.record);
      builder.append(")");
      return builder.toString();
   }
}
