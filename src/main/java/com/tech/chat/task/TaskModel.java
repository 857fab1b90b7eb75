/*
 * Builds the reward and daily check-in requests for the task screen on top of a lazily created
 * ChatApi. requestAddAssets and requestDailyCheck return observables for the caller to subscribe
 * to. handleReward subscribes itself through asyncRequest and routes the outcome to
 * RewardSuccessHandler or RewardErrorHandler. Every request carries the current user's getUserId20
 * value.
 */
package com.tech.chat.task;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.AddAssetsRequest;
import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.bean.MissionRecordV2;
import com.tech.chat.main.model.MeModel;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.capture.LogFile;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.wallet.UserInfo;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class TaskModel extends BaseModel implements app.mission.task.TaskModel {
   /**
    * Set in the constructor from ChatApiProvider, so the ChatApi service is built on the first
    * getTaskApi call and reused on every later call.
    */
   @NotNull
   public final Lazy taskApiDelegate;

   public final ChatApi getTaskApi() {
      return (ChatApi)this.taskApiDelegate.getValue();
   }

   @Override
   @NotNull
   public Observable<BaseResponse<AddAssestResponse>> requestAddAssets() {
      // mission 8 is the daily check-in
      return this.getTaskApi().addAssets(new AddAssetsRequest((Integer)12, null, null, null, null, null, new MissionRecordV2(8), null), UserInfo.Companion.getInstance().getUserId20());
   }

   @Override
   @NotNull
   public Observable<BaseResponse<DailyCheckResponse>> requestDailyCheck() {
      return this.getTaskApi().claimSignReward(new BaseRequest(), UserInfo.Companion.getInstance().getUserId20());
   }

   /**
    * Claims the reward for any mission id, using the same first argument 12 that requestAddAssets
    * uses; the result reaches callback only through the two handlers, never as a return value.
    */
   @Override
   public void handleReward(int missionId, @NotNull MeModel.MeActions callback) {
      LogFile.log("xx", "领取任务奖励");
      ChatUtilsKt.asyncRequest(this.getTaskApi().addAssets(new AddAssetsRequest(12, null, null, null, null, null, new MissionRecordV2(missionId), null), UserInfo.Companion.getInstance().getUserId20()), null, false, new RewardSuccessHandler(missionId, callback), new RewardErrorHandler(callback));
   }

   public TaskModel() {
      this.taskApiDelegate = LazyKt.lazy(ChatApiProvider.INSTANCE);
   }
}
