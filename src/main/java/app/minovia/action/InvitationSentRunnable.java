/*
 * When run, reports a sent invitation: it shows a toast on the activity, records a tracking entry
 * with a fixed operate code, then hides the loading indicator.
 */
package app.minovia.action;

import com.tech.chat.minoVia.FemaleInviteActivity;

import app.chat.listener.ChatUtilsKt;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

public final class InvitationSentRunnable implements Runnable {
   public final FemaleInviteActivity listener;

   public InvitationSentRunnable(FemaleInviteActivity listener) {
      this.listener = listener;
   }

   public final void run() {
      // mask 2: the toast keeps its default duration
      ChatUtilsKt.showToast$default(this.listener, "Invitation sent.", 0, 2, null);
      // The tracking record carries only the operate code set below before it is inserted.
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "t000_video_invite_suc";
      CommonExtensionsKt.trackInsert104(trackData);
      this.listener.hideLoading();
   }
}
