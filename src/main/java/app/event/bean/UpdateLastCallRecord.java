package app.event.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted when a call ends: record is "type_duration_serverTime" for the conversation with userId.
 */
public final class UpdateLastCallRecord {
   public final String userId;
   public final String record;

   public UpdateLastCallRecord(String userId, String record) {
      Intrinsics.checkParameterIsNotNull(userId, "userId");
      Intrinsics.checkParameterIsNotNull(record, "record");
      this.userId = userId;
      this.record = record;
   }
}
