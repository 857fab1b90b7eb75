/*
 * Presenter for the mission and daily check-in screen, which it drives through MissionView using
 * the TaskModel it creates. startMission records tracking for some missions and navigates
 * according to the mission id. loadDailyCheck draws any cached check-in data at once, refreshes
 * the mission list and then requests fresh check-in data, and renderDailyCheck turns such a
 * response into day items. loadMissions completes mission 8 and requests its assets, while
 * claimReward claims one mission's reward. Every call on the view is preceded by a null check,
 * because getView can return null.
 */
package com.tech.chat.task;

import android.app.Activity;
import android.content.Intent;

import com.tech.chat.authentication.RealAuthenticationIntroActivity;
import com.tech.chat.authentication.RealAuthenticationResultActivity;
import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.chat.bean.MissionV2;
import com.tech.chat.edit.ui.EditActivity;
import com.tech.chat.invite.ui.female.InviteActivity;
import com.tech.chat.main.model.MeModel;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.base.BasePresenter;

import app.chat.helper.ChatUtils;
import app.ui.dialog2.PermissionHelper;
import app.chat.listener.ChatUtilsKt;
import app.wallet.MissionManager;
import app.wallet.UserInfo;
import app.chat.db.UserPreference;
import app.reward.DailyCheckBean;
import app.mission.task.AddAssetsErrorHandler;
import app.mission.task.AddAssetsHandler;
import app.mission.task.DailyCheckErrorHandler;
import app.mission.task.DailyCheckHandler;
import app.mission.task.MissionPresenter;
import app.mission.task.MissionView;
import app.mission.task.PermissionRequestHandler;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskPresenter extends BasePresenter<MissionView, app.mission.task.TaskModel> implements MissionPresenter {
   /**
    * Kotlin property metadata for shouldShowPresetDialog, the delegated property stored in the
    * preference below.
    */
   public static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TaskPresenter.class), "shouldShowPresetDialog", "getShouldShowPresetDialog()Z"))};
   @NotNull
   public final UserPreference shouldShowPresetDialogDelegate = new UserPreference<>("keyBeautyPresetDialog", true);

   /**
    * Each presenter gets its own model, and that model builds its ChatApi only on first use.
    */
   @Override
   @NotNull
   public app.mission.task.TaskModel createModel() {
      return new TaskModel();
   }

   /**
    * Dispatches on mission id and ignores any id without a case, such as 8. Ids 2 to 7 and 9
    * record the goto event with the id as its object, except that 9 reuses 2's "2". Id 10 records
    * its own event, and ids 11 to 18 record nothing here.
    */
   @Override
   public void startMission(@NotNull Activity activity, @NotNull MissionV2 mission) {
      BaseTrackData trackData;
      switch(mission.getId()) {
      case 2:
      case 9:
         trackData = new BaseTrackData();
         trackData.operateCode = "c000_me_task_goto";
         trackData.statisticsObj = "2";
         CommonExtensionsKt.trackInsert104(trackData);
         // Gender value 1 opens the InviteActivity from the female package; any other value opens
         // the one from the male package.
         if (UserInfo.Companion.getInstance().getGender2() == 1) {
            Intent femaleInviteIntent = new Intent(activity, InviteActivity.class);
            activity.startActivity(femaleInviteIntent);
         } else {
            Intent maleInviteIntent = new Intent(activity, com.tech.chat.invite.ui.male.InviteActivity.class);
            activity.startActivity(maleInviteIntent);
         }
         break;
      case 3:
         trackData = new BaseTrackData();
         trackData.operateCode = "c000_me_task_goto";
         trackData.statisticsObj = "3";
         CommonExtensionsKt.trackInsert104(trackData);
         EditActivity.companion.start(activity, true, false);
         break;
      case 4:
         trackData = new BaseTrackData();
         trackData.operateCode = "c000_me_task_goto";
         trackData.statisticsObj = "4";
         CommonExtensionsKt.trackInsert104(trackData);
         EditActivity.companion.start(activity, true, false);
         break;
      case 5:
         trackData = new BaseTrackData();
         trackData.operateCode = "c000_me_task_goto";
         trackData.statisticsObj = "5";
         CommonExtensionsKt.trackInsert104(trackData);
         // Switching tabs needs a MainActivity; from any other activity this mission only records
         // the event.
         if (activity instanceof MainActivity) {
            ((MainActivity)activity).selectTab(MainActivity.messageTabIndex);
         }
         break;
      case 6:
         trackData = new BaseTrackData();
         trackData.operateCode = "c000_me_task_goto";
         trackData.statisticsObj = "6";
         CommonExtensionsKt.trackInsert104(trackData);
         EditActivity.companion.start(activity, true, false);
         break;
      case 7:
         trackData = new BaseTrackData();
         trackData.operateCode = "c000_me_task_goto";
         trackData.statisticsObj = "7";
         CommonExtensionsKt.trackInsert104(trackData);
         if (activity instanceof MainActivity) {
            ((MainActivity)activity).selectTab(MainActivity.messageTabIndex);
         }
         break;
      case 10:
         trackData = new BaseTrackData();
         trackData.operateCode = "c000_verify_mission_cc";
         trackData.statisticsObj = "1";
         CommonExtensionsKt.trackInsert104(trackData);
         // Auth state 0 opens the intro screen and state 2 opens the result screen; any other
         // state opens nothing.
         switch(UserInfo.Companion.getInstance().getAuthState2()) {
         case 0:
            Intent introIntent = new Intent(activity, RealAuthenticationIntroActivity.class);
            activity.startActivity(introIntent);
            return;
         default:
            return;
         case 2:
            Intent resultIntent = new Intent(activity, RealAuthenticationResultActivity.class);
            activity.startActivity(resultIntent);
         }
         break;
      case 11:
      case 13:
         // Each jump restarts MainActivity with the FROM_INNER flag and a JUMP_ target, then
         // finishes the current activity.
         Intent momentPostIntent = new Intent(activity, MainActivity.class);
         momentPostIntent.putExtra("FROM_INNER", true);
         momentPostIntent.putExtra("FROM_INNER_JUMP", "JUMP_MOMENT_POST");
         activity.startActivity(momentPostIntent);
         activity.finish();
         break;
      case 12:
         // Gender value 0 goes straight to the message tab; every other value must first go
         // through the audio, camera and storage permission request handled by
         // PermissionRequestHandler.
         if (UserInfo.Companion.getInstance().getGender2() == 0) {
            Intent messageTabIntent = new Intent(activity, MainActivity.class);
            messageTabIntent.putExtra("FROM_INNER", true);
            messageTabIntent.putExtra("FROM_INNER_JUMP", "JUMP_MESSAGE_TAB");
            activity.startActivity(messageTabIntent);
            activity.finish();
            return;
         }

         ArrayList<String> deniedPermissions = new ArrayList<>();
         ArrayList<String> permissions = new ArrayList<>();
         permissions.add("android.permission.RECORD_AUDIO");
         permissions.add("android.permission.CAMERA");
         permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
         PermissionHelper.requestPermissions(activity, permissions, deniedPermissions, new PermissionRequestHandler(this, activity, permissions));
         break;
      case 14:
         Intent momentIntent = new Intent(activity, MainActivity.class);
         momentIntent.putExtra("FROM_INNER", true);
         momentIntent.putExtra("FROM_INNER_JUMP", "JUMP_MOMENT");
         activity.startActivity(momentIntent);
         activity.finish();
         break;
      case 15:
      case 16:
      case 17:
      case 18:
         // Ids 15 to 18 all land on the message tab, the same target that id 12 uses for gender
         // value 0.
         Intent messageIntent = new Intent(activity, MainActivity.class);
         messageIntent.putExtra("FROM_INNER", true);
         messageIntent.putExtra("FROM_INNER_JUMP", "JUMP_MESSAGE_TAB");
         activity.startActivity(messageIntent);
         activity.finish();
      }

   }

   /**
    * Builds one DailyCheckBean per reward day from the response and hands the list to the view,
    * together with the item for the next day to check in. The consecutive check-in count comes
    * from mission 8 and is 0 when that mission or its count is missing.
    */
   public void renderDailyCheck(@NotNull DailyCheckResponse response) {
      // mission 8 is the daily check-in
      MissionV2 mission = MissionManager.Companion.getInstance().findMission(8);
      Integer consecutiveTimes;
      int checkedDays;
      if (mission != null && (consecutiveTimes = mission.getConsecutive_times()) != null) {
         checkedDays = consecutiveTimes;
      } else {
         checkedDays = 0;
      }

      // Days with an empty reward list are skipped, so the list can be shorter than the map and
      // list positions need not match day keys.
      ArrayList<DailyCheckBean> items = new ArrayList<>(response.getReward_content_map().size());
      for (Map.Entry<Integer, List<MissionRewardContent>> entry : response.getReward_content_map().entrySet()) {
         if (!entry.getValue().isEmpty()) {
            // a day with several rewards is shown with type 5
            int type = entry.getValue().size() > 1 ? 5 : entry.getValue().get(0).getType();
            // A day counts as checked when its key is at most the consecutive count; with 3
            // check-ins, days 1 to 3 are checked and day 4 is not.
            DailyCheckBean item = new DailyCheckBean(false, checkedDays >= entry.getKey(), entry.getValue(), entry.getKey(), type);
            items.add(item);
         }
      }

      // The next day is marked selected only while mission 8 exists and is not done; with 3
      // check-ins that is the item at index 3, the fourth.
      if (mission != null && !mission.getDone()) {
         DailyCheckBean today = CollectionsKt.getOrNull(items, checkedDays);
         if (today != null) {
            today.isSelected = true;
         }
      }

      MissionView view = this.getView();
      if (view != null) {
         // The second argument uses the same index even when mission 8 is done, and it is null
         // once the count reaches the list size.
         view.showMissions(items, CollectionsKt.getOrNull(items, checkedDays));
      }
   }

   /**
    * Marks mission 8 complete through MissionManager; the first function then requests its assets
    * for AddAssetsHandler and AddAssetsErrorHandler, and the second takes an error code, ignores
    * it, shows the reward error and ends loading.
    */
   @Override
   public void loadMissions() {
      MissionV2 mission = MissionManager.Companion.getInstance().findMission(8);
      Integer consecutiveTimes;
      int checkedDays;
      if (mission != null && (consecutiveTimes = mission.getConsecutive_times()) != null) {
         checkedDays = consecutiveTimes;
      } else {
         checkedDays = 0;
      }

      // The tracking entrance is one past the consecutive count, so 3 earlier check-ins give "4".
      checkedDays++;
      String entrance = String.valueOf(checkedDays);
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "t000_checkin_suc";
      trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
      trackData.entrance = entrance;
      // The event is recorded before the completion request, so it is sent whether or not that
      // request later succeeds.
      CommonExtensionsKt.trackInsert104(trackData);
      MissionView view = this.getView();
      if (view != null) {
         view.showLoading();
      }

      MissionManager.Companion.getInstance().completeTaskEight(new Function0() {
         public Object invoke() {
            app.mission.task.TaskModel model = TaskPresenter.this.getModel();
            if (model != null) {
               Observable observable = model.requestAddAssets();
               if (observable != null) {
                  ChatUtilsKt.subscribeBaseResponse(observable, TaskPresenter.this.getModel(), TaskPresenter.this.getView(), true, new AddAssetsHandler(TaskPresenter.this), new AddAssetsErrorHandler(TaskPresenter.this));
               }
            }

            return Unit.INSTANCE;
         }
      }, new Function1() {
         public Object invoke(Object errorCode) {
            // Bridges the generic Object argument to the int overload; an argument that is not a
            // Number would throw ClassCastException.
            this.invoke(((Number)errorCode).intValue());
            return Unit.INSTANCE;
         }

         public final void invoke(int errorCode) {
            MissionView view = TaskPresenter.this.getView();
            if (view != null) {
               String errorMsg = BaseApplication.Companion.getContext().getString(com.nearby.chat.social.online.R.string.task_get_reward_error);
               view.showErrorMsg(errorMsg);
            }

            view = TaskPresenter.this.getView();
            if (view != null) {
               view.hideLoading();
            }

         }
      });
   }

   /**
    * Shows loading, draws any cached check-in data at once, then refreshes the missions. Fresh
    * data is requested through DailyCheckHandler and DailyCheckErrorHandler only if mission 8
    * exists after that refresh.
    */
   @Override
   public void loadDailyCheck() {
      MissionView view = this.getView();
      if (view != null) {
         view.showLoading();
      }

      DailyCheckResponse cachedResponse = UserInfo.Companion.getInstance().getDailyCheck();
      // The cached data is drawn while loading stays shown.
      if (cachedResponse != null) {
         this.renderDailyCheck(cachedResponse);
      }

      MissionManager.Companion.getInstance().fetchMissions(new Function1() {
         public Object invoke(Object success) {
            this.invoke(((Boolean)success).booleanValue());
            return Unit.INSTANCE;
         }

         public final void invoke(boolean success) {
            // A failed refresh only ends loading and leaves any cached rendering on screen.
            if (!success) {
               MissionView view = TaskPresenter.this.getView();
               if (view != null) {
                  view.hideLoading();
               }
            } else if (MissionManager.Companion.getInstance().findMission(8) == null) {
               CommonExtensionsKt.logDebugWithTag(TaskPresenter.this, "DailyTask", "找不到对应签到任务");
               MissionView view = TaskPresenter.this.getView();
               if (view != null) {
                  view.showNoReward();
               }

               view = TaskPresenter.this.getView();
               if (view != null) {
                  view.hideLoading();
               }
            } else {
               app.mission.task.TaskModel model = TaskPresenter.this.getModel();
               if (model != null) {
                  Observable observable = model.requestDailyCheck();
                  if (observable != null) {
                     // The check-in request is sent only after a successful refresh that found
                     // mission 8.
                     ChatUtilsKt.subscribeBaseResponse(observable, TaskPresenter.this.getModel(), TaskPresenter.this.getView(), false, new DailyCheckHandler(TaskPresenter.this), new DailyCheckErrorHandler(TaskPresenter.this));
                  }
               }
            }

         }
      });
   }

   /**
    * Shows loading and claims through TaskModel.handleReward; its callback ends loading, then
    * shows the rewards on success or the reward error on failure.
    */
   @Override
   public void claimReward(final int missionId) {
      MissionView view = this.getView();
      if (view != null) {
         view.showLoading();
      }

      app.mission.task.TaskModel model = this.getModel();
      if (model != null) {
         model.handleReward(missionId, new MeModel.MeActions() {
            public void onRewardResult(boolean success, @Nullable AddAssestResponse response) {
               MissionView view = TaskPresenter.this.getView();
               // Loading ends first for both outcomes, before either result is shown.
               if (view != null) {
                  view.hideLoading();
               }

               if (success) {
                  view = TaskPresenter.this.getView();
                  if (view != null) {
                     List rewards;
                     // Success can arrive with a null response through this interface, and in that
                     // case the view gets a null reward list.
                     if (response != null) {
                        rewards = response.getReward_content_list();
                     } else {
                        rewards = null;
                     }

                     view.showDailyRewards(rewards);
                  }
               } else {
                  view = TaskPresenter.this.getView();
                  if (view != null) {
                     String errorMsg = BaseApplication.Companion.getContext().getString(com.nearby.chat.social.online.R.string.task_get_reward_error);
                     view.showErrorMsg(errorMsg);
                  }

                  // A failed claim also fetches the missions again, as a successful one does in
                  // RewardSuccessHandler.
                  MissionManager.Companion.getInstance().fetchMissions();
               }

            }
         });
      }

   }
}
