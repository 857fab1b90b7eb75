/*
 * Drives a matching screen that pairs the user with another caller and, after a match, places a
 * voice call. On the gender 0 side, startSearching posts searchRunnable on a main-thread handler.
 * Each run calls checkFakeTimeout, which asks the model for a queue result and passes
 * matchCallback. matchCallback either stores the match and requests its profile, or reposts
 * searchRunnable five seconds later. The stopped flag, the handler and the match fields userId,
 * userName, facePath and isFake are shared by these callbacks, while counters and timestamps live
 * on the TelriNexManager singleton; showLoading later uses the stored match to add the contact and
 * start the call.
 */
package com.tech.chat.agore.telrinex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.ext.CommonExtensionsKt;
import app.capture.LogFile;
import app.login.LoginView;
import app.wallet.PriceManager;
import app.wallet.UserInfo;
import app.call.AgoreCallManager;
import app.call.prompt.TelriNexManager;
import telrinex.presenter.TelriNexModelListener;
import telrinex.presenter.TelriNexPresenterView;
import telrinex.presenter.TelriNexProfileCallback;
import telrinex.presenter.TelriNexView;
import app.chat.media.ChatEventTracker;
import app.pay.goods.PayManager2;
import app.track.BaseTrackData;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BasePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TelriNexPresenter extends BasePresenter<TelriNexPresenterView, TelriNexModelListener> implements TelriNexView {
    public final Activity activity;
    public String facePath = "";
    public String fromKey = "into_pool";
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean isFake;
    /**
     * Handles each queue answer from the model. A found result stores the match, spends one fake
     * slot if it is fake, leaves the search and asks for the profile. An empty result with fakes
     * still left retries in five seconds. With none left it retries until the wait passes
     * defaultSkipCount seconds, then quits and shows the queue state; e.g. with defaultSkipCount
     * 6, an empty result 7000 ms after the start ends the search, while one at 4000 ms schedules
     * another try.
     */
    public TelriNexModel.MatchCallback matchCallback = new TelriNexModel.MatchCallback() {
        @Override
        public void onResult(boolean found, boolean online, int uid, String facePath, String name, boolean fake) {
            // A result that arrives after onDestroy or dismissMatchingView set stopped is dropped,
            // so no match is stored and no profile is requested.
            if (TelriNexPresenter.this.stopped) {
                LogFile.Companion.logError("agore",
                        "找到了人,但是男性已经退出去的 这个人是： " + uid + " " + name + " 你们要一小时后才能在遇上");
                return;
            }
            if (found) {
                LogFile.Companion.logDebug("agore",
                        new StringBuilder("找到了人， 耗时了：")
                                .append(System.currentTimeMillis() - TelriNexManager.Companion.getInstance().matchStartTime)
                                .append("（包括网络返回的时间）").toString());
                // These fields are read later by showLoading and cleared by showTimeoutDialog; an
                // empty userId means there is no current match.
                TelriNexPresenter.this.userId = String.valueOf(uid);
                TelriNexPresenter presenter = TelriNexPresenter.this;
                presenter.facePath = facePath;
                presenter.userName = name;
                presenter.isFake = fake;
                if (fake) {
                    TelriNexManager.Companion.getInstance().remainingFakeCount--;
                }
                TelriNexManager.Companion.getInstance().maleQuitSearch();
                LogFile.Companion.logDebug("agore", "找到了人，让他先看资料");
                TelriNexModelListener telriNexModelListener = presenter.getModel();
                if (telriNexModelListener != null) {
                    telriNexModelListener.onProfileResult(presenter.userId, new TelriNexProfileCallback(presenter));
                }
                // The match-success event is tracked only for real users, not fake ones.
                if (!fake) {
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "t000_quickvideo_getmatch_succeed";
                    CommonExtensionsKt.trackInsert104(trackData);
                }
            } else if (TelriNexManager.Companion.getInstance().remainingFakeCount <= 0) {
                if (System.currentTimeMillis() - TelriNexManager.Companion.getInstance().matchStartTime
                        > TelriNexManager.Companion.getInstance().defaultSkipCount * 1000) {
                    LogFile.Companion.logDebug("agore",
                            new StringBuilder("不需要假人，已经寻找超过")
                                    .append(TelriNexManager.Companion.getInstance().defaultSkipCount * 1000 / 1000)
                                    .append('秒').toString());
                    TelriNexManager.Companion.getInstance().maleQuitSearch();
                    TelriNexPresenterView telriNexPresenterView = TelriNexPresenter.this.getView();
                    if (telriNexPresenterView != null) {
                        telriNexPresenterView.showQueueState();
                    }
                } else {
                    LogFile.Companion.logDebug("agore", "等待5s，开始下次寻找");
                    TelriNexPresenter presenter = TelriNexPresenter.this;
                    presenter.handler.postDelayed(presenter.searchRunnable, 5000L);
                }
            } else {
                LogFile.Companion.logDebug("agore", "等待5s，开始下次寻找");
                TelriNexPresenter presenter = TelriNexPresenter.this;
                presenter.handler.postDelayed(presenter.searchRunnable, 5000L);
            }
        }
    };
    public UserPreviewInfo previewInfo;
    /**
     * Runs on the main looper through handler, and each run is one poll. Further runs are
     * scheduled only by matchCallback, so polling continues only while results keep coming back
     * empty.
     */
    public Runnable searchRunnable = new Runnable() {
        @Override
        public final void run() {
            // Guards against a run that was already queued when the search stopped.
            if (TelriNexPresenter.this.stopped) {
                return;
            }
            LogFile.Companion.logDebug("agore",
                    new StringBuilder("定时到了，开始寻找！！！ 已经寻找了共耗时了：")
                            .append(System.currentTimeMillis() - TelriNexManager.Companion.getInstance().matchStartTime)
                            .toString());
            TelriNexPresenter.this.checkFakeTimeout();
        }
    };
    /**
     * Set true by onDestroy and dismissMatchingView and reset to false by startSearching; both
     * callbacks read it to ignore late work.
     */
    public boolean stopped;
    /**
     * In the code here it is only cancelled and cleared, by onDestroy, dismissMatchingView and
     * setRechargeVisible.
     */
    public TimerThread timer;
    public String userId = "";
    public String userName = "";

    public TelriNexPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs as a lifecycle observer callback on destroy. It sets stopped and removes the queued
     * poll so neither a pending run nor a late result acts on the finished screen, and it stops
     * the timer thread.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void onDestroy() {
        this.stopped = true;
        this.handler.removeCallbacks(this.searchRunnable);
        TimerThread timerThread = this.timer;
        if (timerThread != null) {
            timerThread.cancel();
        }
        this.timer = null;
    }

    @Override
    public void showTimeoutDialog() {
        // Only a stored match is reported to the model as an error. All match fields are then
        // reset so showLoading cannot reuse a stale user.
        if (!"".equals(this.userId)) {
            TelriNexModelListener telriNexModelListener = getModel();
            if (telriNexModelListener != null) {
                telriNexModelListener.onError(this.userId);
            }
        }
        this.userId = "";
        this.facePath = "";
        this.userName = "";
        this.isFake = false;
    }

    @Override
    public void showMatchingView() {
        // Joins the chat pool and shows the preview; this path does not start the polling loop.
        TelriNexManager.Companion.getInstance().recordMatchStart();
        TelriNexManager.Companion.getInstance().enterChatPool();
        TelriNexPresenterView telriNexPresenterView = getView();
        if (telriNexPresenterView != null) {
            telriNexPresenterView.showPreview();
        }
    }

    @Override
    public void dismissMatchingView() {
        // The gender == 0 side runs the search loop. It stops the timer and polls, and leaves the
        // search only while callState is 2. The other side just leaves the chat pool.
        if (UserInfo.Companion.getInstance().getGender() == 0) {
            this.stopped = true;
            TimerThread timerThread = this.timer;
            if (timerThread != null) {
                timerThread.cancel();
            }
            this.timer = null;
            TelriNexPresenterView telriNexPresenterView = getView();
            // A match state of 5 sends the stored match, if there is one, through
            // showTimeoutDialog.
            if (telriNexPresenterView != null && telriNexPresenterView.getMatchState() == 5) {
                showTimeoutDialog();
            }
            if (TelriNexManager.Companion.getInstance().callState == 2) {
                LogFile.Companion.logDebug("agore", "男性退出队列");
                this.handler.removeCallbacks(this.searchRunnable);
                TelriNexManager.Companion.getInstance().maleQuitSearch();
            }
        } else if (TelriNexManager.Companion.getInstance().callState == 2) {
            TelriNexManager.Companion.getInstance().leaveChatPool();
        }
    }

    @Override
    public void startIntent(Intent intent) {
        // A missing key_from extra is treated as into_pool, so fromKey is never null in the
        // switches below.
        String stringExtra = intent.getStringExtra("key_from");
        if (stringExtra == null) {
            stringExtra = "into_pool";
        }
        this.fromKey = stringExtra;
        if (UserInfo.Companion.getInstance().getGender() == 0) {
            // team_meete and into_pool fall through to start the search. call_end and no_money
            // only change the view state, and any other key does nothing.
            switch (this.fromKey) {
                case "team_meete":
                    break;
                case "call_end": {
                    TelriNexPresenterView telriNexPresenterView = getView();
                    if (telriNexPresenterView != null) {
                        telriNexPresenterView.showFinishState();
                    }
                    return;
                }
                case "into_pool":
                    break;
                case "no_money": {
                    TelriNexPresenterView telriNexPresenterView = getView();
                    if (telriNexPresenterView != null) {
                        telriNexPresenterView.showNoMoneyState();
                    }
                    return;
                }
                default:
                    return;
            }
            // The search is entered before polling starts; startSearching then runs the first poll
            // three seconds later.
            TelriNexManager.Companion.getInstance().enterMaleSearch();
            startSearching();
            TelriNexPresenterView telriNexPresenterView2 = getView();
            if (telriNexPresenterView2 != null) {
                telriNexPresenterView2.showPreview();
            }
            return;
        }
        // The same key handling applies to the other side, but it joins the chat pool instead of
        // polling.
        switch (this.fromKey) {
            case "team_meete":
                break;
            case "call_end": {
                TelriNexPresenterView telriNexPresenterView = getView();
                if (telriNexPresenterView != null) {
                    telriNexPresenterView.showFinishState();
                }
                return;
            }
            case "into_pool":
                break;
            case "no_money": {
                TelriNexPresenterView telriNexPresenterView5 = getView();
                if (telriNexPresenterView5 != null) {
                    telriNexPresenterView5.showNoMoneyState();
                }
                return;
            }
            default:
                return;
        }
        // Joins the pool only when callState is 1; with any other state it just shows the preview.
        if (TelriNexManager.Companion.getInstance().callState == 1) {
            TelriNexManager.Companion.getInstance().enterChatPool();
        }
        TelriNexPresenterView telriNexPresenterView6 = getView();
        if (telriNexPresenterView6 != null) {
            telriNexPresenterView6.showPreview();
        }
    }

    @Override
    public void setRechargeVisible(boolean hide) {
        // Any running timer is stopped before the search restarts, and hide also resets the search
        // cycle on the manager.
        TimerThread timerThread = this.timer;
        if (timerThread != null) {
            timerThread.cancel();
        }
        this.timer = null;
        if (hide) {
            TelriNexManager.Companion.getInstance().resetSearchCycle();
        }
        TelriNexManager.Companion.getInstance().recordMatchStart();
        TelriNexManager.Companion.getInstance().enterMaleSearch();
        startSearching();
        TelriNexPresenterView telriNexPresenterView = getView();
        if (telriNexPresenterView != null) {
            telriNexPresenterView.showPreview();
        }
    }

    /**
     * Starts or restarts the poll loop. It clears stopped, drops any pending run so only one is
     * queued, and schedules the first poll after 3000 ms. It then picks the fake-user wait: 7 to
     * 10 seconds when remainingFakeCount is at least maxFakeCount - 3, 6 when none are left,
     * otherwise 11 to 15; e.g. maxFakeCount 5 with 1 left uses nextInt(5) + 11. The first branch
     * is checked first, so when maxFakeCount is 3 or less a count of 0 still gets 7 to 10.
     */
    public final void startSearching() {
        LogFile.Companion.logDebug("agore", "男性进入匹配队列（包含3秒动画）");
        this.stopped = false;
        this.handler.removeCallbacks(this.searchRunnable);
        this.handler.postDelayed(this.searchRunnable, 3000L);
        // Pick how many seconds to wait before a fake user may appear, based on the fakes left
        TelriNexManager manager = TelriNexManager.Companion.getInstance();
        int remainingFakeCount = manager.remainingFakeCount;
        if (remainingFakeCount >= manager.maxFakeCount - 3) {
            manager.defaultSkipCount = manager.random.nextInt(4) + 4 + 3;
        } else if (remainingFakeCount == 0) {
            manager.defaultSkipCount = 6;
        } else {
            manager.defaultSkipCount = manager.random.nextInt(5) + 8 + 3;
        }
        LogFile.Companion.logDebug("agore",
                manager.defaultSkipCount * 1000 / 1000 + "秒后出现假人 包含了3秒的动画");
    }

    /**
     * Asks the model for a queue result and allows a fake user only while fakes remain and more
     * than defaultSkipCount seconds have passed since matchStartTime. For example, 2 fakes left,
     * defaultSkipCount 8 and 9500 ms elapsed gives true, while 7000 ms gives false. The answer
     * comes back through matchCallback.
     */
    public final void checkFakeTimeout() {
        boolean z;
        if (TelriNexManager.Companion.getInstance().remainingFakeCount > 0
                && System.currentTimeMillis() - TelriNexManager.Companion.getInstance().matchStartTime
                > TelriNexManager.Companion.getInstance().defaultSkipCount * 1000) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            LogFile.Companion.logDebug("agore",
                    new StringBuilder("等待时间大于")
                            .append(TelriNexManager.Companion.getInstance().defaultSkipCount * 1000 / 1000)
                            .append("秒，来一个假人").toString());
        }
        TelriNexModelListener telriNexModelListener = getModel();
        if (telriNexModelListener != null) {
            telriNexModelListener.onQueueResult(z, this.matchCallback);
        }
    }

    @Override
    public TelriNexModelListener createModel() {
        // Builds the model this presenter uses for queue, profile, add-contact and error requests.
        return new TelriNexModel();
    }

    /**
     * Adds the stored match as a contact and, on success, starts the voice call. All match fields
     * are copied into locals before the asynchronous request, so both callbacks use the match that
     * was current when it was sent.
     */
    @Override
    public void showLoading() {
        LogFile.Companion.logDebug("agore", "开始直接加好友的打电话");
        LoginView loginView = getView();
        if (loginView != null) {
            loginView.showLoading();
        }
        TelriNexModelListener telriNexModelListener = getModel();
        if (telriNexModelListener != null) {
            final String matchedId = this.userId;
            final String matchedName = this.userName;
            final String matchedFace = this.facePath;
            final boolean matchedFake = this.isFake;
            telriNexModelListener.onMatchResult(matchedId, new TelriNexModel.AddFriendCallback() {
                @Override
                public void onFailure() {
                    LogFile.Companion.logDebug("agore", "开始直接加好友的打电话失败");
                    LoginView loginView = TelriNexPresenter.this.getView();
                    if (loginView != null) {
                        loginView.hideLoading();
                    }
                }

                @Override
                public void onSuccess() {
                    LogFile.Companion.logDebug("agore", "开始直接加好友的打电话成功，直接打电话");
                    LoginView loginView = TelriNexPresenter.this.getView();
                    if (loginView != null) {
                        loginView.hideLoading();
                    }
                    // A call to a fake match gets call source 15 before the call starts.
                    if (matchedFake) {
                        AgoreCallManager.Companion.getInstance().setCallSource(15);
                    }
                    AgoreCallManager callManager = AgoreCallManager.Companion.getInstance();
                    Activity activity = TelriNexPresenter.this.getActivity();
                    callManager.startVoiceCallWrapper(activity, matchedId, "invite", "speed_call",
                            matchedName, matchedFace, false);
                    TelriNexManager manager = TelriNexManager.Companion.getInstance();
                    // Match details go to the manager after the call is started and before this
                    // screen is finished.
                    manager.setUserInfo(matchedId, matchedFace, matchedName, matchedFake);
                    TelriNexActivity.Companion.finishActivity();
                    // parseInt uses the numeric uid captured when the request was made, so a
                    // later clear of userId does not affect it.
                    ChatEventTracker.INSTANCE.recordConversationEntrance(Integer.parseInt(matchedId), 3);
                }
            });
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public void showCallDialog(Context context) {
        // Opens the purchase dialog with the absolute video price, so a negative stored price
        // still passes a positive amount.
        PayManager2.INSTANCE.showBuyDialog(context, Math.abs(PriceManager.Companion.getInstance().getPriceVideo2()), 6);
    }

    /**
     * Counts up to the given duration in milliseconds, reporting the elapsed time every 250 ms
     * and whether the duration has been exceeded.
     */
    public static final class TimerThread extends Thread {
        /**
         * Set by cancel, by an interrupted sleep, or once the duration is passed; the loop ends at
         * the next while check that sees it.
         */
        public boolean cancelled;
        public final long duration;
        public final Function2<Long, Boolean, Unit> callBack;

        /**
         * The callback runs on this background thread, not the main thread, so any UI work it does
         * must be handed to the main thread.
         */
        public TimerThread(long duration, Function2<? super Long, ? super Boolean, Unit> callBack) {
            super();
            this.duration = duration;
            this.callBack = (Function2<Long, Boolean, Unit>) callBack;
        }

        public final void cancel() {
            // The interrupt wakes the thread from its sleep, so it stops without waiting out the
            // full 250 ms.
            interrupt();
            cancelled = true;
        }

        @Override
        public void run() {
            long nanoTime = System.nanoTime();
            do {
                if (!cancelled) {
                    // Elapsed milliseconds come from nanoTime, so wall-clock changes do not affect
                    // them. The value is clamped to duration before it is reported, so the final
                    // report always carries exactly duration; e.g. duration 1000 with 1120 ms
                    // elapsed reports 1000 with finished true.
                    long elapsed = (System.nanoTime() - nanoTime) / 1000000;
                    boolean finished;
                    if (elapsed > duration) {
                        finished = true;
                    } else {
                        finished = false;
                    }
                    long limit = duration;
                    if (elapsed > limit) {
                        elapsed = limit;
                    }
                    callBack.invoke(elapsed, finished);
                    if (finished) {
                        cancelled = true;
                        return;
                    }
                }
                try {
                    Thread.sleep(250L);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends the loop at the while check.
                    cancelled = true;
                }
            } while (!cancelled);
        }
    }
}
