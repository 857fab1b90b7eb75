/*
 * Tracks call and match-pool state for speed calls in one lazily created shared manager, driven by
 * call lifecycle events. Each event handler sets callState, then posts a CallStateEvent on
 * EventBus so that subscribers can re-read it. For "speed_call" chats, most handlers then reopen
 * TelriNexActivity with a mode string ("into_pool", "call_end" or "no_money"), or rejoin the pool
 * directly, and some send tracking records. Gender 0 requeues on every speed-call handler that
 * reopens the activity. Gender 1 requeues in the gated handlers only when onQueueKickedOut set
 * inPool. While pooled, a PeriodicTicker thread posts a HeartbeatTask to the main looper each
 * minute until the pool is left. quitTelriNex resets the session.
 */
package app.call.prompt;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.mvpframework.base.BaseApplication;

import app.wallet.UserInfo;
import app.event.bean.CallStateEvent;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;
import app.capture.LogFile;
import app.call.AgoreCallManager;
import app.track.BaseTrackData;
import app.image.scan.LocationHelper;

import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callers reach the shared instance through Companion.getInstance. A separately constructed
 * manager has its own state, but cancelVideoCall still reads notifyOnDecline from the shared one.
 */
public final class TelriNexManager {
  public static final TelriNexManager.Companion Companion = new TelriNexManager.Companion(null);
  /**
   * kotlin.LazyKt.lazy with a bare initializer uses synchronized mode, so the first getValue from
   * any thread builds exactly one manager through ManagerFactory.
   */
  public static final kotlin.Lazy instanceLazyDelegate = kotlin.LazyKt.lazy(ManagerFactory.instance);
  /**
   * Null whenever the manager is not pooled. enterChatPool replaces it, and leaveChatPool and
   * onQueueKickedOut stop it and set it to null.
   */
  public PeriodicTicker ticker;

  /** * 剩余可出现假人次数 */
  public int remainingFakeCount;
  /**
   * Starts at Integer.MAX_VALUE and resetSearchCycle restores it. Within this class it is only
   * read for the log line in recordMatchStart.
   */
  public int remainingSkipCount;
  /**
   * Seeded from maxFakeCount (8) in the constructor and not changed anywhere else in this class.
   */
  public int defaultSkipCount;
  /**
   * Takes the value 1 when a call ends or searching stops, 2 while searching or pooled, 3 after an
   * invite, and 4 once a call is answered. onQueueKickedOut and releaseQueue branch on whether it
   * equals 2.
   */
  public int callState;
  /**
   * Peer fields use empty strings rather than null. setUserInfo fills them and quitTelriNex clears
   * them.
   */
  public String userId = "";
  public String facePath = "";
  public String userName = "";
  /**
   * onQueueKickedOut sets this true when a gender-1 user is pulled out of the pool while callState
   * is 2, and false otherwise. The gender-1 branches of the end-of-call handlers requeue only when
   * it is true.
   */
  public boolean inPool;
  public final int maxFakeCount = 8;
  public final int unlimitedSkipCount = Integer.MAX_VALUE;
  /**
   * Wall-clock milliseconds, stamped by recordMatchStart just before each requeue.
   */
  public long matchStartTime;
  public final Random random = new Random();
  /**
   * True only if the pool was left while TelriNexActivity was not active; the requeue handlers
   * then call enterChatPool instead of opening the activity.
   */
  public boolean shouldEnterChatPool;
  /**
   * Read from the shared instance by cancelVideoCall; cleared by quitTelriNex.
   */
  public boolean notifyOnDecline;
  /**
   * Bound to the main looper, so each HeartbeatTask runs on the UI thread even though
   * PeriodicTicker posts it from its own thread.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Starts idle (callState 1) with the fake counter at 8 and the skip counter at
   * Integer.MAX_VALUE, the same values resetSearchCycle restores.
   */
  public TelriNexManager() {
    this.defaultSkipCount = this.maxFakeCount;
    this.callState = 1;
    this.remainingFakeCount = this.maxFakeCount;
    this.remainingSkipCount = this.unlimitedSkipCount;
  }

  /**
   * Only changes state and notifies subscribers. Unlike enterChatPool, it neither joins
   * MatchPoolManager nor starts a ticker.
   */
  public final void enterMaleSearch() {
    LogFile.Companion.logInfo("agore", "男性进入寻找聊天");
    this.callState = 2;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
  }

  /**
   * Mirror of enterMaleSearch. quitTelriNex uses it for gender 0.
   */
  public final void maleQuitSearch() {
    LogFile.Companion.logInfo("agore", "男性退出寻找聊天");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
  }

  /**
   * Joins MatchPoolManager before publishing state 2, so subscribers that react to the event see
   * the pool already joined.
   */
  public final void enterChatPool() {
    LogFile.Companion.logInfo("agore", "女性进入聊天池");
    MatchPoolManager.INSTANCE.joinPool();
    this.callState = 2;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    // The running ticker is stopped before being replaced. Otherwise the old thread would keep
    // waking every 60 seconds and posting heartbeats alongside the new one.
    if (this.ticker != null) {
      PeriodicTicker previousTicker = this.ticker;
      if (previousTicker != null) {
        previousTicker.stopTicker();
      }
    }
    // A new PeriodicTicker is built each time because a Thread object can only be started once.
    // Restarting the old one would throw IllegalThreadStateException.
    this.ticker = new PeriodicTicker();
    if (this.ticker != null) {
      Thread newTicker = this.ticker;
      if (newTicker != null) {
        newTicker.start();
      }
    }
  }

  /**
   * Can be called when no ticker exists. The ticker is stopped and set to null before the pool is
   * exited, so no heartbeat is scheduled after the exit.
   */
  public final void leaveChatPool() {
    LogFile.Companion.logInfo("agore", "女性退出了聊天池");
    PeriodicTicker currentTicker = this.ticker;
    if (currentTicker != null) {
      currentTicker.stopTicker();
    }
    this.ticker = null;
    MatchPoolManager.INSTANCE.exitPool();
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
  }

  /**
   * Every "into_pool" requeue in this class, and every direct enterChatPool requeue, calls this
   * first. The "call_end" paths do not call it.
   */
  public final void recordMatchStart() {
    StringBuilder message = new StringBuilder("**开始一个新匹配开始时间戳记录 剩余可出现假人次数")
            .append(this.remainingFakeCount)
            .append(" 剩余可跳过次数")
            .append(this.remainingSkipCount)
            .append(' ');
    LogFile.Companion.logInfo("agore", message.toString());
    this.matchStartTime = System.currentTimeMillis();
  }

  /**
   * Restores both counters to their constructor values, 8 and Integer.MAX_VALUE.
   */
  public final void resetSearchCycle() {
    StringBuilder message = new StringBuilder("重置速配寻找周期 默认可出现假人次数")
            .append(this.maxFakeCount)
            .append(" 可跳过次数")
            .append(this.unlimitedSkipCount);
    LogFile.Companion.logInfo("agore", message.toString());
    this.remainingFakeCount = this.maxFakeCount;
    this.remainingSkipCount = this.unlimitedSkipCount;
  }

  /**
   * For gender 0 the user requeues only on "speed_call". For any other gender the requeue depends
   * only on inPool, and chatType is ignored.
   */
  public final void onSelfReject(String chatType) {
    LogFile.Companion.logInfo("agore", "(自己) 拒接");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    int gender = UserInfo.Companion.getInstance().getGender();
    if (gender == 0) {
      if (!Intrinsics.areEqual(chatType, "speed_call")) {
        return;
      }
      LogFile.Companion.logInfo("agore", "自己拒接回到队列");
      this.recordMatchStart();
      TelriNexActivity.Companion
              .start(BaseApplication.Companion.getContext(), "into_pool");
    } else if (this.inPool) {
      LogFile.Companion.logInfo("agore", "自己拒接回到队列");
      // When shouldEnterChatPool is true, the user rejoins the pool in the background through
      // enterChatPool instead of opening the screen. recordMatchStart runs on both paths.
      if (this.shouldEnterChatPool) {
        this.recordMatchStart();
        this.enterChatPool();
      } else {
        this.recordMatchStart();
        TelriNexActivity.Companion
                .start(BaseApplication.Companion.getContext(), "into_pool");
      }
    }
  }

  /**
   * Unlike onSelfReject, every requeue here, for either gender, first requires chatType
   * "speed_call".
   */
  public final void onPeerReject(String chatType) {
    LogFile.Companion.logInfo("agore", "对方拒接");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      int gender = UserInfo.Companion.getInstance().getGender();
      if (gender == 0) {
        LogFile.Companion.logInfo("agore", "速配对方拒接，回到队列");
        this.recordMatchStart();
        TelriNexActivity.Companion
                .start(BaseApplication.Companion.getContext(), "into_pool");
      } else {
        if (this.inPool) {
          LogFile.Companion.logInfo("agore", "速配对方拒接，回到队列");
          if (this.shouldEnterChatPool) {
            this.recordMatchStart();
            this.enterChatPool();
          } else {
            this.recordMatchStart();
            TelriNexActivity.Companion
                    .start(BaseApplication.Companion.getContext(), "into_pool");
          }
        }
      }
    }
  }

  /**
   * For gender 0 it also tells TelriNexActivity to answer. The tracking check reads
   * AgoreCallManager's chatFrom, not the chatType argument.
   */
  public final void onSelfAcceptVideo(String chatType) {
    LogFile.Companion.logInfo("agore", "（自己）接听视频");
    if (UserInfo.Companion.getInstance().getGender() == 0) {
      TelriNexActivity.Companion.answerCall();
    }

    this.callState = 4;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(AgoreCallManager.Companion.getInstance().chatFrom, "speed_call")) {
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "t000_quickvideo_getmatch_startchatting";
      trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
      CommonExtensionsKt.trackInsert104(trackData);
    }
  }

  /**
   * Kotlin default-argument bridge. Bit 2 of mask marks isNotify as omitted and forces it to
   * false. For example, mask 2 calls cancelVideoCall(from, false), while mask 0 keeps the passed
   * value.
   */
  public static void cancelVideoCall$default(TelriNexManager manager, String from, boolean isNotify, int mask) {
    if ((mask & 2) != 0) {
      isNotify = false;
    }

    manager.cancelVideoCall(from, isNotify);
  }

  /**
   * For "speed_call" it requeues with no gender or inPool check, unlike the reject handlers.
   */
  public final void cancelVideoCall(String chatType, boolean isNotify) {
    LogFile.Companion.logInfo("agore", "取消呼叫视频 是否由超时:" + isNotify);
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      LogFile.Companion.logInfo("agore", "速配自己取消呼叫");
      this.recordMatchStart();
      TelriNexActivity.Companion
              .start(BaseApplication.Companion.getContext(), "into_pool");
      TelriNexManager manager = Companion.getInstance();
      // The toast shows only when the caller set shouldNotify in setUserInfo and this cancel came
      // with isNotify true.
      if (manager.notifyOnDecline) {
        if (isNotify) {
          Toast.makeText(BaseApplication.Companion.getContext(), "She can't take the call right now.", Toast.LENGTH_LONG).show();
        }
      }
    }
  }

  /**
   * Same state change and tracking as onSelfAcceptVideo, but without answerCall.
   */
  public final void onPeerAcceptVideo(String chatType) {
    LogFile.Companion.logInfo("agore", "对方接听视频");
    this.callState = 4;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(AgoreCallManager.Companion.getInstance().chatFrom, "speed_call")) {
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "t000_quickvideo_getmatch_startchatting";
      trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
      CommonExtensionsKt.trackInsert104(trackData);
    }
  }

  /**
   * Uses "call_end" mode and skips recordMatchStart. The gender-1 branch runs only when inPool is
   * set.
   */
  public final void hangUpVideo(String chatType, long duration) {
    LogFile.Companion.logInfo("agore", "挂断视频");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      int gender = UserInfo.Companion.getInstance().getGender();
      if (gender == 0) {
        LogFile.Companion.logInfo("agore", "速配挂断，回到队列");
        TelriNexActivity.Companion
                .start(BaseApplication.Companion.getContext(), "call_end");
        // The statistic is gender + 1, so gender 0 sends "1" and gender 1 sends "2".
        int trackValue = UserInfo.Companion.getInstance().getGender() + 1;
        BaseTrackData track = new BaseTrackData();
        track.operateCode = "t000_quickvideo_videocall_end";
        track.statisticsObj = (String.valueOf(trackValue));
        CommonExtensionsKt.trackInsert104(track);
        // Sends a second event for short calls. A duration of 9500 sends both events, while 10000
        // sends only the first.
        if (duration < 10000) {
          trackValue = UserInfo.Companion.getInstance().getGender() + 1;
          track = new BaseTrackData();
          track.operateCode = "t000_quickvideo_videocall_end_10s";
          track.statisticsObj = (String.valueOf(trackValue));
          CommonExtensionsKt.trackInsert104(track);
        }
      } else {
        if (this.inPool) {
          LogFile.Companion.logInfo("agore", "速配挂断，回到队列");
          TelriNexActivity.Companion
                  .start(BaseApplication.Companion.getContext(), "call_end");
          int trackValue = UserInfo.Companion.getInstance().getGender() + 1;
          BaseTrackData track = new BaseTrackData();
          track.operateCode = "t000_quickvideo_videocall_end";
          track.statisticsObj = (String.valueOf(trackValue));
          CommonExtensionsKt.trackInsert104(track);
          if (duration < 10000) {
            trackValue = UserInfo.Companion.getInstance().getGender() + 1;
            track = new BaseTrackData();
            track.operateCode = "t000_quickvideo_videocall_end_10s";
            track.statisticsObj = (String.valueOf(trackValue));
            CommonExtensionsKt.trackInsert104(track);
          }
        }
      }
    }
  }

  /**
   * Voice counterpart of onSelfAcceptVideo, with no tracking.
   */
  public final void onSelfAcceptVoice(String chatType) {
    LogFile.Companion.logInfo("agore", "(自己) 接听语音");
    if (UserInfo.Companion.getInstance().getGender() == 0) {
      TelriNexActivity.Companion.answerCall();
    }

    this.callState = 4;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
  }

  /**
   * Only moves to state 4. It has no activity call and no tracking.
   */
  public final void onPeerAcceptVoice(String chatType) {
    LogFile.Companion.logInfo("agore", "对方接听语音");
    this.callState = 4;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
  }

  /**
   * Reopens the activity in "call_end" mode for any gender, with no inPool check, unlike
   * onSelfVideoError.
   */
  public final void onSelfVoiceError(String chatType) {
    LogFile.Companion.logInfo("agore", "自己语音错误掉线");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      TelriNexActivity.Companion
              .start(BaseApplication.Companion.getContext(), "call_end");
    }
  }

  /**
   * Same gating as onPeerHangUp: gender 0 always reopens, and other genders reopen only while
   * inPool is set.
   */
  public final void onSelfVideoError(String chatType) {
    LogFile.Companion.logInfo("agore", "自己视频错误掉线");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      int gender = UserInfo.Companion.getInstance().getGender();
      if (gender == 0) {
        LogFile.Companion.logInfo("agore", "速配自己掉线，回到队列");
        TelriNexActivity.Companion
                .start(BaseApplication.Companion.getContext(), "call_end");
      } else {
        if (this.inPool) {
          LogFile.Companion.logInfo("agore", "速配自己掉线，回到队列");
          TelriNexActivity.Companion
                  .start(BaseApplication.Companion.getContext(), "call_end");
        }
      }
    }
  }

  /**
   * Has no gender or inPool gate, yet sends the same videocall_end event codes as hangUpVideo,
   * including the extra event for a duration below 10000.
   */
  public final void hangUpVoice(String chatType, long duration) {
    LogFile.Companion.logInfo("agore", "挂断语音");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      TelriNexActivity.Companion
              .start(BaseApplication.Companion.getContext(), "call_end");
      int trackValue = UserInfo.Companion.getInstance().getGender() + 1;
      BaseTrackData track = new BaseTrackData();
      track.operateCode = "t000_quickvideo_videocall_end";
      track.statisticsObj = (String.valueOf(trackValue));
      CommonExtensionsKt.trackInsert104(track);
      if (duration < 10000) {
        trackValue = UserInfo.Companion.getInstance().getGender() + 1;
        track = new BaseTrackData();
        track.operateCode = "t000_quickvideo_videocall_end_10s";
        track.statisticsObj = (String.valueOf(trackValue));
        CommonExtensionsKt.trackInsert104(track);
      }
    }
  }

  /**
   * Same mask handling as cancelVideoCall$default: bit 2 forces isNotify to false.
   */
  public static void cancelVoiceCall$default(TelriNexManager manager, String from, boolean isNotify, int mask) {
    if ((mask & 2) != 0) {
      isNotify = false;
    }

    manager.cancelVoiceCall(from, isNotify);
  }

  /**
   * isNotify is only logged here. Unlike cancelVideoCall, no toast is shown.
   */
  public final void cancelVoiceCall(String chatType, boolean isNotify) {
    LogFile.Companion.logInfo("agore", "取消呼叫语音 是否是超时挂断" + isNotify);
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      this.recordMatchStart();
      TelriNexActivity.Companion
              .start(BaseApplication.Companion.getContext(), "into_pool");
    }
  }

  /**
   * Opens the activity in "no_money" mode. The statistic is 3 rather than gender + 1, so these
   * ends can be told apart from the hang-up values 1 and 2.
   */
  public final void onSelfVoiceNoMoney(String chatType) {
    LogFile.Companion.logInfo("agore", "没钱断开语音");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      LogFile.Companion.logInfo("agore", "速配没有钱挂断去充值页面");
      TelriNexActivity.Companion
              .start(BaseApplication.Companion.getContext(), "no_money");
      BaseTrackData track = new BaseTrackData();
      track.operateCode = "t000_quickvideo_videocall_end";
      track.statisticsObj = (String.valueOf(3));
      CommonExtensionsKt.trackInsert104(track);
    }
  }

  /**
   * Video counterpart of onSelfVoiceNoMoney, with no gender or inPool gate.
   */
  public final void onSelfVideoNoMoney(String chatType) {
    LogFile.Companion.logInfo("agore", "没钱断开视频");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      LogFile.Companion.logInfo("agore", "速配没有钱挂断去充值页面");
      TelriNexActivity.Companion
              .start(BaseApplication.Companion.getContext(), "no_money");
      BaseTrackData track = new BaseTrackData();
      track.operateCode = "t000_quickvideo_videocall_end";
      track.statisticsObj = (String.valueOf(3));
      CommonExtensionsKt.trackInsert104(track);
    }
  }

  /**
   * Reopens the activity in "call_end" mode without recordMatchStart. For genders other than 0
   * this happens only while inPool is set.
   */
  public final void onPeerHangUp(String chatType) {
    LogFile.Companion.logInfo("agore", "对方挂断");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      int gender = UserInfo.Companion.getInstance().getGender();
      if (gender == 0) {
        LogFile.Companion.logInfo("agore", "速配对方挂断，回到队列");
        TelriNexActivity.Companion
                .start(BaseApplication.Companion.getContext(), "call_end");
      } else {
        if (this.inPool) {
          LogFile.Companion.logInfo("agore", "速配对方挂断，回到队列");
          TelriNexActivity.Companion
                  .start(BaseApplication.Companion.getContext(), "call_end");
        }
      }
    }
  }

  /**
   * Unlike onPeerVideoHangUp, it reopens the activity for "speed_call" regardless of gender or
   * inPool.
   */
  public final void onPeerVoiceHangUp(String chatType) {
    LogFile.Companion.logInfo("agore", "对方语音掉线");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      TelriNexActivity.Companion
              .start(BaseApplication.Companion.getContext(), "call_end");
    }
  }

  /**
   * Same branches as onPeerHangUp, with different log text.
   */
  public final void onPeerVideoHangUp(String chatType) {
    LogFile.Companion.logInfo("agore", "对方视频掉线");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      int gender = UserInfo.Companion.getInstance().getGender();
      if (gender == 0) {
        LogFile.Companion.logInfo("agore", "速配对方掉线，回到队列");
        TelriNexActivity.Companion
                .start(BaseApplication.Companion.getContext(), "call_end");
      } else {
        if (this.inPool) {
          LogFile.Companion.logInfo("agore", "速配对方掉线，回到队列");
          TelriNexActivity.Companion
                  .start(BaseApplication.Companion.getContext(), "call_end");
        }
      }
    }
  }

  /**
   * Same requeue pattern as onPeerReject: chatType must be "speed_call", then gender 0 always
   * requeues and other genders requeue only when inPool is set.
   */
  public final void onPeerBusy(String chatType) {
    LogFile.Companion.logInfo("agore", "对方占线");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    if (Intrinsics.areEqual(chatType, "speed_call")) {
      int gender = UserInfo.Companion.getInstance().getGender();
      if (gender == 0) {
        LogFile.Companion.logInfo("agore", "速配对方占线，回到队列");
        this.recordMatchStart();
        TelriNexActivity.Companion
                .start(BaseApplication.Companion.getContext(), "into_pool");
      } else {
        if (this.inPool) {
          LogFile.Companion.logInfo("agore", "速配对方占线，回到队列");
          if (this.shouldEnterChatPool) {
            this.recordMatchStart();
            this.enterChatPool();
          } else {
            this.recordMatchStart();
            TelriNexActivity.Companion
                    .start(BaseApplication.Companion.getContext(), "into_pool");
          }
        }
      }
    }
  }

  /**
   * Same structure as onSelfReject. The non-zero-gender path ignores chatType.
   */
  public final void onPeerCancelCall(String chatType) {
    LogFile.Companion.logInfo("agore", "对方取消呼叫");
    this.callState = 1;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
    int gender = UserInfo.Companion.getInstance().getGender();
    if (gender == 0) {
      if (!Intrinsics.areEqual(chatType, "speed_call")) {
        return;
      }
      LogFile.Companion.logInfo("agore", "速配对方取消呼叫，回到队列");
      this.recordMatchStart();
      TelriNexActivity.Companion
              .start(BaseApplication.Companion.getContext(), "into_pool");
    } else if (this.inPool) {
      LogFile.Companion.logInfo("agore", "速配对方取消呼叫，回到队列");
      if (this.shouldEnterChatPool) {
        this.recordMatchStart();
        this.enterChatPool();
      } else {
        this.recordMatchStart();
        TelriNexActivity.Companion
                .start(BaseApplication.Companion.getContext(), "into_pool");
      }
    }
  }

  /**
   * Acts only for gender 1. When pooled (state 2), it stops the heartbeat, sets inPool so later
   * end-of-call handlers requeue, records whether the activity was off screen, and closes it. In
   * any other state it clears inPool, so no requeue follows.
   */
  public final void onQueueKickedOut(String chatType) {
    int gender = UserInfo.Companion.getInstance().getGender();
    if (gender == 1) {
      if (this.callState == 2) {
        LogFile.Companion.logInfo("agore", (new StringBuilder()).append("女性正在速配队列，被邀请退出队列  电话来源").append(chatType).append("  此时是否是在小窗口").append(this.shouldEnterChatPool).toString());
        PeriodicTicker currentTicker = this.ticker;
        if (currentTicker != null) {
          currentTicker.stopTicker();
        }

        this.ticker = null;
        // Only a "chat_call" source exits MatchPoolManager here. For other sources, only the
        // ticker is stopped.
        if (Intrinsics.areEqual(chatType, "chat_call")) {
          MatchPoolManager.INSTANCE.exitPool();
        }
        this.inPool = true;
        // callState is always 2 here, so this is true only when TelriNexActivity is not active.
        this.shouldEnterChatPool = this.callState == 2 && !TelriNexActivity.Companion.isActive() ? true : false;
        TelriNexActivity.Companion.finishActivity();
      } else {
        this.inPool = false;
      }
    }
  }

  /**
   * For gender 1, onQueueKickedOut must run before callState becomes 3, because it checks for
   * state 2. Reversing the order would skip the pool exit and clear inPool. The invite always
   * stores notifyOnDecline as false.
   */
  public final void onInvitedVoice(String from, String userId, String facePath, String name) {
    LogFile.Companion.logInfo("agore", "被邀请语音");
    if (UserInfo.Companion.getInstance().getGender() == 1) {
      this.setUserInfo(userId, facePath, name, false);
      this.onQueueKickedOut(from);
    }

    this.callState = 3;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
  }

  /**
   * Outgoing side of a voice invite: only moves to state 3.
   */
  public final void onVoiceInvite(String from) {
    LogFile.Companion.logInfo("agore", "邀请语音");
    this.callState = 3;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
  }

  /**
   * Same ordering rule as onInvitedVoice: the queue check runs while callState is still unchanged.
   */
  public final void onInvitedVideo(String from, String userId, String facePath, String name) {
    LogFile.Companion.logInfo("agore", "被邀请视频");
    if (UserInfo.Companion.getInstance().getGender() == 1) {
      this.setUserInfo(userId, facePath, name, false);
      this.onQueueKickedOut(from);
    }

    this.callState = 3;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
  }

  /**
   * Outgoing side of a video invite: only moves to state 3.
   */
  public final void onVideoInvite(String from) {
    LogFile.Companion.logInfo("agore", "邀请视频");
    this.callState = 3;
    org.greenrobot.eventbus.EventBus.getDefault().post(new CallStateEvent());
  }

  /**
   * shouldNotify becomes notifyOnDecline, which gates the speed-call toast in cancelVideoCall.
   */
  public final void setUserInfo(String userId, String facePath, String name, boolean shouldNotify) {
    this.userId = userId;
    this.facePath = facePath;
    this.userName = name;
    this.notifyOnDecline = shouldNotify;
  }

  /**
   * Gender 0 stops searching, and any other gender leaves the pool, which also stops the ticker.
   * The peer data and both requeue flags are then cleared so a later session does not requeue. The
   * counters are not reset here.
   */
  public final void quitTelriNex() {
    LogFile.Companion.logInfo("agore", "速配退出(退出登录、重置账户、掉线)");
    int gender = UserInfo.Companion.getInstance().getGender();
    if (gender == 0) {
      this.maleQuitSearch();
    } else {
      this.leaveChatPool();
    }

    this.userId = "";
    this.facePath = "";
    this.userName = "";
    this.notifyOnDecline = false;
    this.inPool = false;
    this.shouldEnterChatPool = false;
  }

  /**
   * A reading of exactly 0 is treated as no location and replaced by a fixed fallback value. Any
   * other value is returned as read.
   */
  public final double getLongitude() {
    return LocationHelper.INSTANCE.getLastLongitude() == (double) 0 ? -74.010278 : LocationHelper.INSTANCE.getLastLongitude();
  }

  /**
   * Latitude counterpart of getLongitude, with its own fixed fallback for an exact 0.
   */
  public final double getLatitude() {
    return LocationHelper.INSTANCE.getLastLatitude() == (double) 0 ? 40.705628 : LocationHelper.INSTANCE.getLastLatitude();
  }

  /**
   * A gender-1 user outside state 2 leaves MatchPoolManager. While still pooled (state 2), the
   * user stays in the pool.
   */
  public final void releaseQueue() {
    int gender = UserInfo.Companion.getInstance().getGender();
    if (gender == 1 && this.callState != 2) {
      MatchPoolManager.INSTANCE.exitPool();
    }
  }

  /**
   * Holds the static accessor for the shared manager held in instanceLazyDelegate.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static TelriNexManager getInstance() {
      kotlin.Lazy lazy = TelriNexManager.instanceLazyDelegate;
      return (TelriNexManager) lazy.getValue();
    }
  }

  /** Posts a heartbeat task on the main thread every minute until stopped. */
  public static final class PeriodicTicker extends Thread {
    /**
     * stopTicker sets this flag, and an interrupt during the sleep also sets it. run checks it
     * both before and after each sleep.
     */
    public boolean stopped;

    /**
     * The interrupt wakes a sleeping thread at once, so it exits without waiting out the rest of
     * the minute.
     */
    public final void stopTicker() {
      this.interrupt();
      this.stopped = true;
    }

    @Override
    public void run() {
      // The first heartbeat fires 60 seconds after start, not immediately. A stop that lands
      // during the sleep leaves the loop without posting.
      while (!this.stopped) {
        try {
          Thread.sleep(60000L);
        } catch (InterruptedException e) {
          this.stopped = true;
        }

        if (!this.stopped) {
          // Posts through the shared manager from Companion.getInstance, not through the manager
          // that started this thread.
          TelriNexManager manager = TelriNexManager.Companion.getInstance();
          manager.mainHandler.post(new HeartbeatTask(manager));
        }
      }

    }
  }
}
