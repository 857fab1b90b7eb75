/*
 * Builds the daily check-in list and runs the check-in claim. showDailyCheck turns the response's
 * reward map and the consecutive-days count of mission 8 into DailyCheckBean rows and hands them
 * to the view. onDailyCheckEmpty logs a tracking event, shows loading and asks MissionManager to
 * complete task eight. When that succeeds, ClaimAction sends the claim through the model and
 * routes the result to ClaimSuccessHandler or ClaimErrorHandler. When it fails, ClaimErrorAction
 * shows a fixed error text and hides loading.
 */
package com.tech.chat.dailycheck;

import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.chat.bean.MissionV2;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.base.BasePresenter;

import app.wallet.MissionManager;
import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.reward.ClaimRewardModel;
import app.reward.DailyCheckView;
import app.reward.DailyRewardView;
import app.reward.ClaimErrorHandler;
import app.reward.ClaimSuccessHandler;
import app.reward.DailyCheckBean;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

/**
 * 每日签到
 */
public final class DailyCheckPresenter extends BasePresenter<DailyRewardView, ClaimRewardModel>
        implements DailyCheckView {
    /**
     * 展示签到列表
     */
    @Override
    public void showDailyCheck(DailyCheckResponse response) {
        // A null response fails the Kotlin parameter check, which throws before any list is built.
        if (response == null) {
            Intrinsics.checkParameterIsNotNull(null, "response");
            throw null;
        }
        MissionV2 missionV2 =
                MissionManager.Companion.getInstance().findMission(8);
        // With no mission 8 or no count, continuity is 0, so no row is marked as reached and the
        // first row becomes the selected one.
        int continuity = missionV2 == null || missionV2.getConsecutive_times() == null ?
                0 : missionV2.getConsecutive_times();

        ArrayList<DailyCheckBean> dailyCheckList =
                new ArrayList<>(response.getReward_content_map().size());
        for (Map.Entry<Integer, List<MissionRewardContent>> item :
                response.getReward_content_map().entrySet()) {
            // Rows follow the map's iteration order, and each key is compared with continuity. For
            // example, with continuity 3 and keys 1 to 7, keys 1, 2 and 3 get true as the second
            // constructor argument and the rest get false.
            if (!item.getValue().isEmpty()) {
                int type;
                // 多个奖励时按礼包类型展示
                if (item.getValue().size() > 1) {
                    type = 5;
                } else {
                    // A single reward gives its own type to the row.
                    type = item.getValue().get(0).getType();
                }
                dailyCheckList.add(new DailyCheckBean(false,
                        continuity >= item.getKey(),
                        item.getValue(),
                        item.getKey(),
                        type));
            }
        }

        // The selection is by list position, not by key. Continuity 2 selects the third row. When
        // continuity reaches or passes the row count (for example 7 with 7 rows), getOrNull yields
        // null and nothing is selected. A skipped empty key shifts the positions.
        DailyCheckBean lastBean = CollectionsKt.getOrNull(dailyCheckList, continuity);
        if (lastBean != null) {
            lastBean.isSelected = true;
        }
        DailyRewardView view = getView();
        if (view != null) {
            // The view gets the same bean that was just flagged, or null.
            view.showDailyCheckList(dailyCheckList, CollectionsKt.getOrNull(dailyCheckList, continuity));
        }
    }

    /**
     * 签到并领取奖励
     */
    @Override
    public void onDailyCheckEmpty() {
        MissionV2 missionV2 =
                MissionManager.Companion.getInstance().findMission(8);
        int continuity = missionV2 == null || missionV2.getConsecutive_times() == null ?
                0 : missionV2.getConsecutive_times();

        // The entrance is the day being checked in now. For example, 2 consecutive days give "3".
        continuity++;

        String entrance = String.valueOf(continuity);

        BaseTrackData bs = new BaseTrackData();
        bs.operateCode = "t000_checkin_suc";
        bs.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        bs.entrance = entrance;
        // The event is logged before the claim starts, so it is sent whether or not the claim
        // later succeeds.
        CommonExtensionsKt.trackInsert104(bs);

        // 显示加载框
        DailyRewardView view = getView();
        if (view != null) {
            // ClaimErrorAction is the code here that calls hideLoading again.
            view.showLoading();
        }
        // 完成任务后领取奖励
        MissionManager.Companion
                .getInstance()
                .completeTaskEight(new ClaimAction(),
                new ClaimErrorAction());
    }

    /**
     * 领取奖励
     */
    final class ClaimAction extends Lambda implements Function0 {

        ClaimAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // If there is no model, or requestClaim returns null, no request is made and neither
            // handler is called.
            ClaimRewardModel model = getModel();
            if (model != null) {
                Observable observable = model.requestClaim();
                if (observable != null) {
                    ChatUtilsKt.subscribeBaseResponse(observable,
                            getModel(),
                            getView(),
                            true,
                            new ClaimSuccessHandler(DailyCheckPresenter.this),
                            new ClaimErrorHandler(DailyCheckPresenter.this));
                }
            }
            // Function0 must return a value, so Unit is returned.
            return Unit.INSTANCE;
        }
    }

    /**
     * 领取失败
     */
    final class ClaimErrorAction extends Lambda implements Function1 {

        ClaimErrorAction() {
            super(1);
        }

        /**
         * The numeric argument is read but not used. The shown text is always the fixed resource
         * string.
         */
        @Override
        public Object invoke(Object o1) {
            ((Number) o1).intValue();

            // 显示error
            DailyRewardView errorView = getView();
            if (errorView != null) {
                String errorText =
                        BaseApplication.Companion.getContext()
                                .getString(com.nearby.chat.social.online.R.string.task_get_reward_error);
                Intrinsics.checkExpressionValueIsNotNull(errorText,
                        "BaseApplication.context.\u2026ng.task_get_reward_error)");
                // The error is shown before loading is hidden, and the view is looked up again for
                // each step.
                errorView.showErrorMsg(errorText);
            }
            // 隐藏加载框
            DailyRewardView hideView = getView();
            if (hideView != null) {
                hideView.hideLoading();
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public ClaimRewardModel createModel() {
        // Supplies a DailyCheckModel as this presenter's model.
        return new DailyCheckModel();
    }
}
