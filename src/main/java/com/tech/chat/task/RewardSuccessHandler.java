/*
 * Handles the response of a reward claim made by TaskModel.handleReward. A claim counts as
 * successful only when the response is non-null and its result flag is true. In that case a
 * tracking event is recorded for mission ids 12 to 18, the shared mission, wallet and backpack
 * managers are refreshed, and the callback receives true with the response. Any other outcome
 * gives the callback false and null.
 */
package com.tech.chat.task;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.main.model.MeModel;

import app.chat.helper.ChatUtils;
import app.backpack.BackpackManager;
import app.chat.listener.ChatUtilsKt;
import app.wallet.MissionManager;
import app.wallet.UserInfo;
import app.wallet.WalletManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardSuccessHandler extends Lambda implements Function1 {
   /**
    * Mission whose reward was claimed; it is used only to pick the tracking entrance.
    */
   public final int missionId;
   public final MeModel.MeActions callback;

   public RewardSuccessHandler(int missionId, MeModel.MeActions callback) {
      super(1);
      this.missionId = missionId;
      this.callback = callback;
   }

   @Override
   public Object invoke(Object result) {
      AddAssestResponse response = (AddAssestResponse)result;
      // A null response or a false result is treated like a failure and skips all of the
      // refreshing below.
      if (response != null && response.getResult()) {
         BaseTrackData trackData;
         // Each id from 12 to 18 records the same event with its own entrance, so mission 17 gives
         // entrance "3" and mission 18 gives "2"; any other id records nothing and goes straight
         // on to the refresh.
         switch(this.missionId) {
         case 12:
            trackData = new BaseTrackData();
            trackData.operateCode = "t000_task_complete_reward";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            trackData.entrance = "1";
            CommonExtensionsKt.trackInsert104(trackData);
            break;
         case 13:
            trackData = new BaseTrackData();
            trackData.operateCode = "t000_task_complete_reward";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            trackData.entrance = "4";
            CommonExtensionsKt.trackInsert104(trackData);
            break;
         case 14:
            trackData = new BaseTrackData();
            trackData.operateCode = "t000_task_complete_reward";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            trackData.entrance = "5";
            CommonExtensionsKt.trackInsert104(trackData);
            break;
         case 15:
            trackData = new BaseTrackData();
            trackData.operateCode = "t000_task_complete_reward";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            trackData.entrance = "6";
            CommonExtensionsKt.trackInsert104(trackData);
            break;
         case 16:
            trackData = new BaseTrackData();
            trackData.operateCode = "t000_task_complete_reward";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            trackData.entrance = "7";
            CommonExtensionsKt.trackInsert104(trackData);
            break;
         case 17:
            trackData = new BaseTrackData();
            trackData.operateCode = "t000_task_complete_reward";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            trackData.entrance = "3";
            CommonExtensionsKt.trackInsert104(trackData);
            break;
         case 18:
            trackData = new BaseTrackData();
            trackData.operateCode = "t000_task_complete_reward";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            trackData.entrance = "2";
            CommonExtensionsKt.trackInsert104(trackData);
         }

         // Mission, wallet and backpack state are refreshed after a successful claim, and these
         // calls are started before the caller is notified.
         MissionManager.Companion.getInstance().fetchMissions();
         WalletManager.Companion.getInstance().refreshWallet();
         BackpackManager.INSTANCE.fetchProps();
         this.callback.onRewardResult(true, response);
      } else {
         // A failure reports no response, the same way RewardErrorHandler does.
         this.callback.onRewardResult(false, null);
      }

      return Unit.INSTANCE;
   }
}
