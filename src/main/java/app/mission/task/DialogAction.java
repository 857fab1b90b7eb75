/*
 * No-argument callback whose behavior is picked by index, used for the two buttons of the
 * beauty-preset dialog that PermissionRequestHandler builds. One index enters the match pool by
 * opening TelriNexActivity with "into_pool", and the other opens the beauty settings screen. Each
 * path ends by recording a tracking event with its own operate code.
 */
package app.mission.task;

import app.call.prompt.TelriNexManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.chat.face.ui.FUBeautyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogAction extends Lambda implements Function0 {
   // 0：稍后，进入匹配池；1：打开美颜设置
   public final int index;
   /**
    * Held as Object but cast to PermissionRequestHandler on use, so any other type fails with
    * ClassCastException when invoked.
    */
   public final Object handler;

   @Override
   public final Object invoke() {
      switch(this.index) {
      case 0: {
         TelriNexManager.Companion.getInstance().resetSearchCycle();
         TelriNexManager.Companion.getInstance().recordMatchStart();
         TelriNexActivity.Companion.start(((PermissionRequestHandler)this.handler).context, "into_pool");
         BaseTrackData trackData = new BaseTrackData();
         trackData.operateCode = "c000_beauty_tip_later";
         CommonExtensionsKt.trackInsert104(trackData);
         return Unit.INSTANCE;
      }
      case 1: {
         FUBeautyActivity.Companion.startActivity(((PermissionRequestHandler)this.handler).context, true);
         BaseTrackData trackData = new BaseTrackData();
         trackData.operateCode = "c000_beauty_tip_set";
         CommonExtensionsKt.trackInsert104(trackData);
         return Unit.INSTANCE;
      }
      // Any index other than 0 or 1 throws a NullPointerException.
      default:
         throw null;
      }
   }

   public DialogAction(int index, Object handler) {
      super(0);
      this.index = index;
      this.handler = handler;
   }
}
