/*
 * Claims a completed task's reward. showClaimError logs a tracking event for task ids 12 to 18,
 * builds an AddAssetsRequest for the task id and sends it through TaskCompleteModel. A successful
 * result with a non-empty reward list makes RewardSuccessAction show the rewards and refresh
 * missions, the wallet and the backpack. A failure makes RewardErrorAction close the view, show a
 * fixed error text and fetch missions again.
 */
package com.tech.chat.dailycheck;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.AddAssetsRequest;
import com.tech.chat.bean.MissionRecordV2;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.wallet.MissionManager;
import app.wallet.UserInfo;
import app.wallet.WalletManager;
import app.chat.listener.ChatUtilsKt;
import app.track.BaseTrackData;
import app.backpack.BackpackManager;
import app.reward.AssetsModel;
import app.reward.ClaimView;
import app.reward.RewardListView;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

public final class TaskCompletePresenter
        extends BasePresenter<RewardListView, AssetsModel>
        implements ClaimView {

    /**
     * 任务完成领取
     */
    @Override
    public void showClaimError(int taskId) {
        // These are shared by every case, and each case fills them in and logs once.
        BaseTrackData bs;
        String entrance;

        // Each id maps to its own entrance: 12 gives "1", 13 "4", 14 "5", 15 "6", 16 "7", 17 "3"
        // and 18 "2". The order is not sequential.
        switch (taskId) {
            case 12:
                bs = new BaseTrackData();
                bs.operateCode = "t000_task_complete_reward";
                bs.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                entrance = "1";
                bs.entrance = entrance;
                CommonExtensionsKt.trackInsert104(bs);
                break;
            case 13:
                bs = new BaseTrackData();
                bs.operateCode = "t000_task_complete_reward";
                bs.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                entrance = "4";
                bs.entrance = entrance;
                CommonExtensionsKt.trackInsert104(bs);
                break;
            case 14:
                bs = new BaseTrackData();
                bs.operateCode = "t000_task_complete_reward";
                bs.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                entrance = "5";
                bs.entrance = entrance;
                CommonExtensionsKt.trackInsert104(bs);
                break;
            case 15:
                bs = new BaseTrackData();
                bs.operateCode = "t000_task_complete_reward";
                bs.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                entrance = "6";
                bs.entrance = entrance;
                CommonExtensionsKt.trackInsert104(bs);
                break;
            case 16:
                bs = new BaseTrackData();
                bs.operateCode = "t000_task_complete_reward";
                bs.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                entrance = "7";
                bs.entrance = entrance;
                CommonExtensionsKt.trackInsert104(bs);
                break;
            case 17:
                bs = new BaseTrackData();
                bs.operateCode = "t000_task_complete_reward";
                bs.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                entrance = "3";
                bs.entrance = entrance;
                CommonExtensionsKt.trackInsert104(bs);
                break;
            case 18:
                bs = new BaseTrackData();
                bs.operateCode = "t000_task_complete_reward";
                bs.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                entrance = "2";
                bs.entrance = entrance;
                CommonExtensionsKt.trackInsert104(bs);
                break;
            // Other ids log nothing but still go on to send the request below.
            default:
                break;
        }

        // The tag is 12 for every task, and only the MissionRecordV2 carries the real id. For
        // example, task 15 sends tag 12 with record 15.
        int missionTag = 12;
        AddAssetsRequest request =
                new AddAssetsRequest(missionTag, null, null, null, null,
                        null, new MissionRecordV2(taskId), null);

        AssetsModel assetsModel = getModel();
        // Without a model, or when addAssets returns null, nothing is sent and the view gets no
        // callback.
        if (assetsModel != null) {
            Observable<BaseResponse<AddAssestResponse>> observable = assetsModel.addAssets(request);
            if (observable != null) {
                // The model and view are passed along with the two actions, which receive the
                // result.
                ChatUtilsKt.subscribeBaseResponse(observable,
                        getModel(),
                        getView(),
                        true,
                        new RewardSuccessAction(),
                        new RewardErrorAction());
            }
        }
    }

    /**
     * 任务完成成功
     */
    final class RewardSuccessAction extends Lambda implements Function1 {

        RewardSuccessAction() {
            super(1);
        }

        @Override
        public Object invoke(Object o1) {
            // The subscription passes the response as an untyped object, so it is cast here.
            AddAssestResponse response = (AddAssestResponse) o1;

            // A false result, a null list or an empty list does nothing. It does not show rewards
            // or refresh anything, and it does not finish the view.
            if (response != null && response.getResult() && response.getReward_content_list() != null) {
                Collection rewardContentList = response.getReward_content_list();
                if (rewardContentList != null && !rewardContentList.isEmpty()) {

                    // 弹出奖励页面
                    RewardListView rewardView = getView();
                    // A detached view skips the popup, but the refreshes below still run.
                    if (rewardView != null) {
                        List<MissionRewardContent> contents = response.getReward_content_list();
                        // The list is read again, and if it is null this time a
                        // NullPointerException is thrown.
                        if (contents == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        rewardView.showRewards(contents);
                    }

                    // After a successful claim, the missions, the wallet and the backpack are
                    // refreshed.
                    MissionManager.Companion.getInstance().fetchMissions();

                    WalletManager.Companion
                            .getInstance()
                            .refreshWallet();

                    BackpackManager.INSTANCE.fetchProps();

                    // Both exits return Unit, because Function1 must return a value.
                    return Unit.INSTANCE;
                }
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * 任务完成失败
     */
    final class RewardErrorAction extends Lambda implements Function2 {
        RewardErrorAction() {
            super(2);
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            ((Number) o1).intValue();
            // The numeric code is read but not used. The message must be non-null or the call
            // throws, yet it is never shown.
            String msg = (String) o2;
            if (msg == null) {
                Intrinsics.checkParameterIsNotNull(null, "msg");
                throw null;
            } else {
                RewardListView rewardView = getView();
                if (rewardView != null) {
                    // On TaskCompleteActivity this finishes the dialog, and the error message is
                    // still shown through the same view afterwards.
                    rewardView.showEmptyRewards();
                }

                // 显示error
                RewardListView loginView = getView();
                if (loginView != null) {
                    String errorText =
                            BaseApplication.Companion.getContext()
                                    .getString(com.nearby.chat.social.online.R.string.task_get_reward_error);
                    Intrinsics.checkExpressionValueIsNotNull(errorText,
                            "BaseApplication.context.\u2026ng.task_get_reward_error)");
                    loginView.showErrorMsg(errorText);
                }

                // The missions are fetched again on failure as well, just as on success.
                MissionManager.Companion.getInstance().fetchMissions();

                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public AssetsModel createModel() {
        // Supplies the TaskCompleteModel that addAssets is called on.
        return new TaskCompleteModel();
    }
}
