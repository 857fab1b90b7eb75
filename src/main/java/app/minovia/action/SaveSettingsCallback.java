/*
 * Receives the success flag and cover string from the media pick started by SaveSettingsAction,
 * hides the loading indicator, and then either saves the cover and finishes the activity or
 * reports failure.
 */
package app.minovia.action;

import app.chat.listener.ChatUtilsKt;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveSettingsCallback extends Lambda implements Function2 {
   public final SaveSettingsAction action;

   public SaveSettingsCallback(SaveSettingsAction action) {
      super(2);
      this.action = action;
   }

   public Object invoke(Object success, Object cover) {
      this.invoke(((Boolean)success).booleanValue(), (String)cover);
      return Unit.INSTANCE;
   }

   public final void invoke(boolean success, String cover) {
      // The cover string must be non-null even on failure, or this check throws before the loading
      // indicator is hidden.
      Intrinsics.checkParameterIsNotNull(cover, "s");
      this.action.listener.activity.hideLoading();
      if (success) {
         // mask 2: the toast keeps its default duration
         ChatUtilsKt.showToast$default(this.action.listener.activity, "Settings saved", 0, 2, null);
         // The cover is stored in the shared UserInfo only on success, and before the activity
         // closes.
         UserInfo.Companion.getInstance().setVideoCover(cover);
         this.action.listener.activity.finish();
      } else {
         ChatUtilsKt.showToast$default(this.action.listener.activity, "Settings failed. Please try again.", 0, 2, null);
      }

   }
}
