/*
 * Success callback for the daily check request. It stamps the presenter's last date with
 * ServerClock's current time, clears isFetching and stores the response in the UserInfo singleton.
 * It asks the view to refresh only when a response exists, the mission is not done and the reward
 * map has entries. DailyCheckErrorHandler is the matching failure path and also clears isFetching.
 */
package app.chat.main;

import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.bean.MissionV2;
import com.tech.chat.main.presenter.MainPresenter;
import com.tech.chat.main.presenter.MainPresenter.MainRequestTask;

import app.capture.ServerClock;
import app.contract.AdvertisementView;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DailyCheckHandler extends Lambda implements Function1 {
    public final MissionV2 mission;
    public final MainRequestTask task;

    public DailyCheckHandler(MainRequestTask mainRequestTask, MissionV2 missionV2) {
        super(1);
        this.task = mainRequestTask;
        this.mission = missionV2;
    }

    @Override
    public final Object invoke(Object result) {
        DailyCheckResponse dailyCheckResponse = (DailyCheckResponse) result;
        MainPresenter mainPresenter = this.task.presenter;
        ServerClock instance = ServerClock.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) instance, "TimeManager.getInstance()");
        // The time is recorded before any null check, so a null response still updates the
        // presenter's last date.
        MainPresenter.setLastDateOf(mainPresenter, instance.getCurrentTime());
        this.task.presenter.isFetching = false;
        UserInfo.Companion.getInstance().setDailyCheck(dailyCheckResponse);
        // Any one of three conditions skips the refresh and writes a debug log under tag DailyTask
        // instead: no response, the mission already done, or an empty reward map.
        if (dailyCheckResponse == null || this.mission.getDone() || dailyCheckResponse.getReward_content_map().isEmpty()) {
            CommonExtensionsKt.logDebugWithTag(this.task.presenter, "DailyTask", "签到任务已完成");
        } else {
            AdvertisementView advertisementView = this.task.presenter.getView();
            // With no view attached to the presenter, the refresh request is dropped.
            if (advertisementView != null) {
                advertisementView.onRefreshComplete();
            }
        }
        return Unit.INSTANCE;
    }
}
