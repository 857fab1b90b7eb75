/*
 * Wraps one SameCityFriend, rejected when null; with no equals override, identity comparison
 * applies.
 */
package app.event.bean;

import com.tech.chat.bean.SameCityFriend;

import kotlin.jvm.internal.Intrinsics;

public final class SameCityFriendEvent {
   public final SameCityFriend data;

   public SameCityFriendEvent(SameCityFriend data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.data = data;
   }
}
