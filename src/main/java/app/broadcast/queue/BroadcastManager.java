/*
 * Singleton that moves gift broadcasts between the server, the local database and two worker
 * threads. initialize reloads stored gifts into normalQueue or animQueue by type and installs the
 * lifecycle callbacks. enqueueGift stores a fresh push and queues it, and the workers later take,
 * delete and publish each gift through the matching SingleLiveEvent. sendGiftBroadcast goes the
 * other way: it ranks the user's own gift against configured thresholds and uploads it. The static
 * block builds the shared queues, events and workers when the class loads.
 */
package app.broadcast.queue;

import android.app.Application;

import com.tech.chat.bean.GiftBroadcastRequest;
import com.tech.chat.db.CommonDatabase;
import com.tech.chat.utils.SingleLiveEvent;
import com.tech.mvpframework.base.BaseApplication;

import app.abtest.AppConfig;
import app.capture.PreferenceDelegate;
import app.capture.ServerClock;
import app.chat.api.ChatApi;
import app.chat.db.GiftBroadcastDaoImpl;
import app.chat.db.GiftBroadcastInfo;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.GsonHolder;
import app.network.RetrofitClient;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BroadcastManager {
  @NotNull
  public static final String TAG = "BroadCastManager";
  public static final KProperty[] delegatedProperties;
  public static final BroadcastManager INSTANCE;
  /**
   * Persisted user choice read through getBroadcastSetting: 3 suppresses sending and 2 sends with
   * broadcaster id -1.
   */
  public static final PreferenceDelegate broadcastSettingDelegate = new PreferenceDelegate("KEY_BROADCAST_SETTING", 1);
  @NotNull
  public static final LinkedBlockingDeque<GiftBroadcastInfo> normalQueue;
  @NotNull
  public static final LinkedBlockingDeque<GiftBroadcastInfo> animQueue;
  @NotNull
  public static final SingleLiveEvent<GiftBroadcastInfo> normalLiveData;
  @NotNull
  public static final SingleLiveEvent<GiftBroadcastInfo> animLiveData;
  @NotNull
  public static NormalGiftQueue normalGiftQueue;
  @NotNull
  public static AnimGiftQueue animGiftQueue;

  public final int getBroadcastSetting() {
    // delegatedProperties[0] is filled in by the static block, which runs before any instance
    // access.
    return ((Number) broadcastSettingDelegate.getValue(delegatedProperties[0])).intValue();
  }

  public final void setBroadcastSetting(int setting) {
   broadcastSettingDelegate.setValue(delegatedProperties[0], Integer.valueOf(setting));
  }

  /**
   * Serializes the gift to JSON twice, once for the debug log and once for the request, and posts
   * it with the current user id. UnitCallback, which does nothing with its argument, goes to the
   * response subscription.
   */
  public final void uploadBroadcast(GiftBroadcastInfo giftBroadCastInfo) {
    CommonExtensionsKt.logDebugWithTag(BroadcastManager.INSTANCE, TAG, GsonHolder.Companion.gson().toJson(giftBroadCastInfo));
    String json = GsonHolder.Companion.gson().toJson(giftBroadCastInfo);
    Intrinsics.checkExpressionValueIsNotNull(json, "GsonUtil.gson().toJson(giftBroadCastInfo)");
    GiftBroadcastRequest param = new GiftBroadcastRequest(json);
    ChatUtilsKt.subscribeBaseResponseWithDefaults(RetrofitClient.createService(ChatApi.class).broadcastGift(param, UserInfo.companion.getInstance().getUserId()), null, false , 
    UnitCallback.INSTANCE, null, 8);
  }

  @NotNull
  public final SingleLiveEvent<GiftBroadcastInfo> getNormalLiveData() {
    return normalLiveData;
  }

  @NotNull
  public final SingleLiveEvent<GiftBroadcastInfo> getAnimLiveData() {
    return animLiveData;
  }

  public final void initialize(@NotNull BaseApplication application) {
    if (application == null) {
      Intrinsics.checkParameterIsNotNull(null, "application");
      throw null;
    } else {
      // Reloads gifts saved earlier. push adds each one at the deque's front, so workers take the
      // last loaded first.
      Iterator iterator = ((GiftBroadcastDaoImpl)CommonDatabase.holder.getInstance().giftBroadcastDao()).getAll().iterator();

      while(iterator.hasNext()) {
        GiftBroadcastInfo gift = (GiftBroadcastInfo)iterator.next();
        // Type 2 goes to the animated queue and every other type to the normal one, the same split
        // enqueueGift uses.
        if (gift.type == 2) {
          animQueue.push(gift);
        } else {
          normalQueue.push(gift);
        }
      }

      application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)(new BroadcastLifecycleCallbacks()));
    }
  }

  public final void enqueueGift(@NotNull GiftBroadcastInfo gift) {
    if (gift == null) {
      Intrinsics.checkParameterIsNotNull(null, "gift");
      throw null;
    } else {
      CommonExtensionsKt.logDebugWithTag(BroadcastManager.INSTANCE, TAG, "收到广播推送->");
      long pushTime = gift.pushTime;
      ServerClock clock = ServerClock.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(clock, "TimeManager.getInstance()");
      // Pushes whose time differs from the server clock by more than 86400000 ms (24 hours), in
      // either direction, are dropped without being stored.
      if (Math.abs(pushTime - clock.getCurrentTime()) > 86400000L) {
        CommonExtensionsKt.logDebugWithTag(BroadcastManager.INSTANCE, TAG, "收到广播推送End 超过24小时");
      } else {
        GiftBroadcastDaoImpl dao = (GiftBroadcastDaoImpl)CommonDatabase.holder.getInstance().giftBroadcastDao();
        dao.__db.assertNotSuspendingTransaction();
        // The gift is written in its own transaction before queuing, so its generated row id can
        // be stored on it and the worker can later delete it by id.
        dao.__db.beginTransaction();

        long insertedId;
        try {
          insertedId = dao.__insertionAdapterOfGiftBroadcastInfo.insertAndReturnId(gift);
          dao.__db.setTransactionSuccessful();
        } finally {
          dao.__db.endTransaction();
        }

        gift.id = insertedId;
        if (gift.type == 2) {
          animQueue.push(gift);
        } else {
          normalQueue.push(gift);
        }
      }
    }
  }

  public final void sendGiftBroadcast(int totalPrice, @NotNull String receiveName, int number, int giftPrice, int type, int roomId) {
    if (receiveName == null) {
      Intrinsics.checkParameterIsNotNull(null, "receiveName");
      throw null;
    } else {
      CommonExtensionsKt.logDebugWithTag(BroadcastManager.INSTANCE, TAG, "开始请求接口发送广播Start");
      if (getBroadcastSetting() == 3) {
        CommonExtensionsKt.logDebugWithTag(BroadcastManager.INSTANCE, TAG, "不想上广播End");
      } else {
        int less = AppConfig.INSTANCE.getBroadcastConfig().getBroadcastMin();
        int moderate = AppConfig.INSTANCE.getBroadcastConfig().getBroadcastLock();
        int excellent = AppConfig.INSTANCE.getBroadcastConfig().getBroadcastEffect();
        // Config thresholds split totalPrice into tiers. Below broadcastMin nothing is sent, type
        // 0 runs up to broadcastLock, type 1 up to broadcastEffect, and type 2 covers the rest.
        // With 100, 500 and 2000, a price of 800 gives type 1.
        if (totalPrice < less) {
          CommonExtensionsKt.logDebugWithTag(BroadcastManager.INSTANCE, TAG, "价格太低不上广播End");
        } else {
          int broadcastType;
          if (less <= totalPrice && moderate > totalPrice) {
            broadcastType = 0;
          } else if (moderate <= totalPrice && excellent > totalPrice) {
            broadcastType = 1;
          } else {
            broadcastType = 2;
          }

          long broadcastDuration = getDelay(broadcastType, totalPrice);
          // Setting 2 replaces the sender's id with -1.
          int broadcasterId = getBroadcastSetting() == 2 ? -1 : UserInfo.companion.getInstance().getUserId();
          GiftBroadcastInfo giftBroadCastInfo = new GiftBroadcastInfo(broadcastType, UserInfo.companion.getInstance().getFacadesPath(), UserInfo.companion.getInstance().getNickName(), receiveName, broadcasterId, UserInfo.companion.getInstance().getGender(), number, giftPrice, type, roomId, broadcastDuration, ChatUtils.getLatestValue("TimeManager.getInstance()"));
          INSTANCE.uploadBroadcast(giftBroadCastInfo);
          // A type 2 gift is uploaded a second time as type 1. It reuses the same object with the
          // type 1 duration, so it is sent both ways.
          if (broadcastType == 2) {
            giftBroadCastInfo.type = 1;
            giftBroadCastInfo.time = INSTANCE.getDelay(1, totalPrice);
            INSTANCE.uploadBroadcast(giftBroadCastInfo);
          }

        }
      }
    }
  }

  /**
   * Display time in ms. Type 0 gets 1500, and type 2 or any other value gets 5000. Type 1 gets
   * 2000 per whole multiple of broadcastLock in the price, never below 2000. With broadcastLock
   * 500, a price of 1700 gives 1700/500=3, so 6000; a price of 400 gives 0, so 2000.
   */
  public final long getDelay(int type, int giftPrice) {
    long delay;
    switch(type) {
        case 0:
            delay = 1500L;
            break;
        case 1:
            delay = Math.max(giftPrice / AppConfig.INSTANCE.getBroadcastConfig().getBroadcastLock() * 2000L, 2000L);
            break;
        default:
            delay = 5000L;
            break;
    }

    return delay;
  }

  public final String getTag() {
    return "BroadCastManager";
  }

  static {
    // Runs once on class load. It builds the property reference that indexes the preference
    // delegate, then INSTANCE, then the deques and events before the workers, so each worker
    // receives non-null arguments.
    MutablePropertyReference1Impl broadcastSetting = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BroadcastManager.class), "broadcast_setting", "getBroadcast_setting()I");
    Reflection.mutableProperty1(broadcastSetting);
    delegatedProperties = new KProperty[]{broadcastSetting};
    BroadcastManager manager = new BroadcastManager();
    INSTANCE = manager;
    normalQueue = new LinkedBlockingDeque<>();
    animQueue = new LinkedBlockingDeque<>();
    normalLiveData = new SingleLiveEvent<>();
    animLiveData = new SingleLiveEvent<>();
    normalGiftQueue = new NormalGiftQueue(normalQueue, normalLiveData, "normalGift");
    animGiftQueue = new AnimGiftQueue(animQueue, animLiveData, "animGift");
  }
}
