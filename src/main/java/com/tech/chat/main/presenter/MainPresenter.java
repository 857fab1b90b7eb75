/*
 * Runs the main screen's daily check, gift list and advertisement flow over an AdvertisementApi
 * model. setActivity checks a stored timestamp to see whether today's check is done, then fetches
 * missions through MissionManager. MainRequestTask then either records the date or requests the
 * daily check. onRefreshComplete loads gifts for the view and preloads the first advertisement
 * into cachedAd. showEmpty shows that ad once or, with none cached, sends a fresh request that
 * AdsRequestTask handles. isFetching and cachedAd are shared across these calls, and
 * delegatedProperties holds the property keys for both Preferences.
 */
package com.tech.chat.main.presenter;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.GetAdvertisementRequest;
import com.tech.chat.bean.MissionV2;
import com.tech.chat.main.model.MainModel;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.capture.LogFile;
import app.capture.Preference;
import app.capture.ServerClock;
import app.chat.listener.ChatUtilsKt;
import app.chat.main.AdsLoadListener;
import app.chat.main.DailyCheckErrorHandler;
import app.chat.main.DailyCheckHandler;
import app.contract.AdvertisementApi;
import app.contract.AdvertisementView;
import app.contract.MainPresenter2;
import app.util.ext.CommonExtensionsKt;
import app.wallet.MissionManager;
import app.wallet.UserInfo;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.reactivex.Observable;

public final class MainPresenter extends BasePresenter<AdvertisementView, AdvertisementApi> implements MainPresenter2 {
    /**
     * User id from the "USER_ID" Preference, default 0, read with delegatedProperties[0].
     */
    public final Preference userIdPreference = new Preference<>("USER_ID", 0);
    /**
     * Time of the last daily check, as read from ServerClock. The default 0 means no check has
     * been recorded yet.
     */
    public final Preference lastDailyCheckTime = new Preference<>("KEY_LAST_DAILY_CHECK_TIME", 0L);
    /**
     * Set by onRefreshComplete's preload; showEmpty shows it and then clears it, so each cached ad
     * is shown at most once.
     */
    public AdsResponse cachedAd;
    /**
     * Set when setActivity starts a mission fetch, and blocks a second fetch; MainRequestTask
     * clears it only when findMission(8) returns null.
     */
    public boolean isFetching;
    /**
     * Index 0 keys the user id Preference and index 1 keys the last check time Preference; the
     * getValue and setValue calls depend on this order.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainPresenter.class), "userId", "getUserId()I")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainPresenter.class), "lastDate", "getLastDate()J"))};

    public static final int getUserIdOf(MainPresenter presenter) {
        return ((Number) presenter.userIdPreference.getValue(delegatedProperties[0])).intValue();
    }

    /**
     * Static setter MainRequestTask uses to store a new last check time.
     */
    public static final void setLastDateOf(MainPresenter presenter, long lastDate) {
        presenter.lastDailyCheckTime.setValue(delegatedProperties[1], Long.valueOf(lastDate));
    }

    @Override
    public AdvertisementApi createModel() {
        return new MainModel();
    }

    /**
     * Starts the daily check flow unless today's check is already recorded or a fetch is already
     * running; a null activity fails before anything is read.
     */
    @Override
    public void setActivity(MainActivity mainActivity) {
        if (mainActivity != null) {
            long lastCheckTime = ((Number) this.lastDailyCheckTime.getValue(delegatedProperties[1])).longValue();
            ServerClock timeManager = ServerClock.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(timeManager, "TimeManager.getInstance()");
            long now = timeManager.getCurrentTime();
            Date lastCheckDate = new Date(lastCheckTime);
            Date today = new Date(now);
            // The daily check was already shown today
            boolean checkedToday = lastCheckDate.getYear() == today.getYear() && lastCheckDate.getMonth() == today.getMonth() && lastCheckDate.getDate() == today.getDate();
            // The non-zero test stops the default 0 from counting as a recorded check.
            if (checkedToday && ((Number) this.lastDailyCheckTime.getValue(delegatedProperties[1])).longValue() != 0L) {
                CommonExtensionsKt.logDebugWithTag(this, "DailyTask", "同一天展示过(本地判断）");
                return;
            }
            // A fetch started by an earlier call is still running, so this call returns without
            // sending a second request.
            if (this.isFetching) {
                CommonExtensionsKt.logDebugWithTag(this, "DailyTask", "正在拉去数据");
                return;
            }
            this.isFetching = true;
            // MainRequestTask receives the fetch result as a Boolean.
            MissionManager.Companion.getInstance().fetchMissions(new MainRequestTask());
        } else {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
    }

    /**
     * Starts the gift request and then the advertisement request; they are subscribed
     * independently, and neither waits for the other.
     */
    @Override
    public void onRefreshComplete() {
        AdvertisementApi advertisementApi = this.getModel();
        if (advertisementApi != null) {
            // Gifts use the Preference user id, while the ad requests below use UserInfo's id.
            Observable giftsRequest = advertisementApi.getGifts(new BaseRequest(), ((Number) this.userIdPreference.getValue(delegatedProperties[0])).intValue());
            if (giftsRequest != null) {
                final class GiftsCallback extends Lambda implements Function1 {
                    /**
                     * Passes the list to the view; a null list fails with throwNpe when a view
                     * exists. The success log is written even when there is no view.
                     */
                    @Override
                    public Object invoke(Object value) {
                        List list = (List) value;
                        AdvertisementView advertisementView = MainPresenter.this.getView();
                        if (advertisementView != null) {
                            if (list != null) {
                                advertisementView.showGifts(list);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        LogFile.Companion.log("about_gift", "拉取礼物成功");
                        return Unit.INSTANCE;
                    }

                    public GiftsCallback() {
                        super(1);
                    }
                }
                // Errors go to GiftErrorLogger, which logs the code and message under
                // "about_gift".
                ChatUtilsKt.subscribeBaseResponse(giftsRequest, this.getModel(), this.getView(), false, new GiftsCallback(), GiftErrorLogger.INSTANCE);
            }
        }
        AdvertisementApi advertisementApi2 = this.getModel();
        if (advertisementApi2 != null) {
            Observable<BaseResponse<List<AdsResponse>>> adsRequest = advertisementApi2.getAdvertisements(new GetAdvertisementRequest(5), UserInfo.Companion.getInstance().getUserId());
            if (adsRequest != null) {
                final class AdPreloadCallback extends Lambda implements Function1 {
                    /**
                     * Takes only the first ad, and a null or empty list leaves cachedAd unchanged.
                     * Glide preloads the image with the application instance, so no view is
                     * needed, and the ad is then kept for showEmpty.
                     */
                    @Override
                    public Object invoke(Object value) {
                        List list = (List) value;
                        AdsResponse adsResponse;
                        if (list != null) {
                            adsResponse = (AdsResponse) kotlin.collections.CollectionsKt.firstOrNull(list);
                        } else {
                            adsResponse = null;
                        }
                        if (adsResponse != null) {
                            com.bumptech.glide.Glide.with(BaseApplication.Companion.getInstance()).load(adsResponse.getImage()).preload();
                            MainPresenter.this.cachedAd = adsResponse;
                        }
                        return Unit.INSTANCE;
                    }

                    public AdPreloadCallback() {
                        super(1);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse$default(adsRequest, this.getModel(), this.getView(), false, new AdPreloadCallback(), null, 16);
            }
        }
    }

    @Override
    public void showEmpty() {
        // With a cached ad, it is shown once and the field is cleared, so the next call sends a
        // new request.
        if (this.cachedAd != null) {
            AdvertisementView advertisementView = this.getView();
            if (advertisementView != null) {
                AdsResponse adsResponse = this.cachedAd;
                if (adsResponse != null) {
                    advertisementView.showAdvertisement(adsResponse);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            this.cachedAd = null;
        } else {
            // No cached ad, so it requests again; AdsRequestTask preloads the image but never sets
            // cachedAd.
            AdvertisementApi advertisementApi = this.getModel();
            if (advertisementApi != null) {
                Observable<BaseResponse<List<AdsResponse>>> adsRequest = advertisementApi.getAdvertisements(new GetAdvertisementRequest(5), UserInfo.Companion.getInstance().getUserId());
                if (adsRequest != null) {
                    ChatUtilsKt.subscribeBaseResponse$default(adsRequest, this.getModel(), this.getView(), false, new AdsRequestTask(), null, 16);
                }
            }
        }
    }

    /**
     * Handles the mission fetch result. If findMission(8) returns null, a true result stores the
     * current server time as the last check, so setActivity skips the rest of that day, and
     * isFetching is cleared. Otherwise it requests the daily check for the stored user id. Success
     * goes to DailyCheckHandler, with this task and the mission, and failure goes to
     * DailyCheckErrorHandler, with this task. isFetching is not cleared on this branch.
     */
    public final class MainRequestTask extends Lambda implements Function1 {
        public final MainPresenter presenter = MainPresenter.this;

        @Override
        public Object invoke(Object value) {
            // Unboxing to boolean, so a null value would throw here.
            boolean bl = (Boolean) value;
            MissionV2 missionV2 = MissionManager.Companion.getInstance().findMission(8);
            if (missionV2 == null) {
                if (bl) {
                    MainPresenter presenter = MainPresenter.this;
                    ServerClock manager = ServerClock.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(manager, "TimeManager.getInstance()");
                    MainPresenter.setLastDateOf(presenter, manager.getCurrentTime());
                }
                CommonExtensionsKt.logDebugWithTag(MainPresenter.this, "DailyTask", "找不到对应签到任务");
                MainPresenter.this.isFetching = false;
            } else {
                AdvertisementApi advertisementApi = MainPresenter.this.getModel();
                if (advertisementApi != null) {
                    Observable dailyCheck = advertisementApi.getDailyCheck(MainPresenter.getUserIdOf(MainPresenter.this));
                    if (dailyCheck != null) {
                        ChatUtilsKt.subscribeBaseResponse(dailyCheck, MainPresenter.this.getModel(), MainPresenter.this.getView(), false, new DailyCheckHandler(this, missionV2), new DailyCheckErrorHandler(this));
                    }
                }
            }
            return Unit.INSTANCE;
        }

        public MainRequestTask() {
            super(1);
        }
    }

    /**
     * Preloads the first ad's image with an AdsLoadListener built from this task and the ad; a
     * null or empty list does nothing.
     */
    public final class AdsRequestTask extends Lambda implements Function1 {
        public final MainPresenter presenter = MainPresenter.this;

        @Override
        public Object invoke(Object value) {
            List list = (List) value;
            AdsResponse adsResponse;
            if (list != null) {
                adsResponse = (AdsResponse) kotlin.collections.CollectionsKt.firstOrNull(list);
            } else {
                adsResponse = null;
            }
            if (adsResponse != null) {
                com.bumptech.glide.Glide.with(BaseApplication.Companion.getInstance()).load(adsResponse.getImage()).listener(new AdsLoadListener(this, adsResponse)).preload();
            }
            return Unit.INSTANCE;
        }

        public AdsRequestTask() {
            super(1);
        }
    }
}
