/*
 * Replaces any sticky SameCityFriendEvent with a new one for this friend, so later EventBus
 * subscribers receive only the newest friend.
 */
package com.tech.chat.push;

import app.event.bean.SameCityFriendEvent;

import com.tech.chat.bean.SameCityFriend;

import org.greenrobot.eventbus.EventBus;

public final class SameCityFriendEventRunnable implements Runnable {
   @Override
   public final void run() {
      EventBus.getDefault().removeStickyEvent(SameCityFriendEvent.class);
      EventBus.getDefault().postSticky(new SameCityFriendEvent(this.friend));
   }

   public final SameCityFriend friend;

   public SameCityFriendEventRunnable(SameCityFriend friend) {
      this.friend = friend;
   }
}
