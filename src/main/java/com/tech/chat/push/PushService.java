/*
 * Receives Firebase Cloud Messaging callbacks and turns each message's data into app actions and,
 * when a notification part is present, a system notification. onMessageReceived normalises the
 * payload to a JSON string and hands it to the nested PushEventHandler, which acts by event code.
 * It then picks a jump target for the MainActivity intent by the same code and shows the
 * notification directly or after a Glide image load. Shared static state includes the lazily built
 * ChatApi, the USER_ID preference and a main-looper Handler for UI work.
 */
package com.tech.chat.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nearby.chat.social.online.R;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.SameCityFriend;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.main.chat.account.ProfileManager;
import app.wallet.UserInfo;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.main.chat.data.profile.auth.AuthenticateHelper;
import app.main.chat.data.profile.auth.AuthenticateStateCallback;
import app.event.bean.CancelLikeMeEvent;
import app.chat.db.GiftBroadcastInfo;
import app.main.chat.moment.notify.MomentNotifyManager;
import app.broadcast.NotificationHelper;
import app.broadcast.PushNotifier;
import app.broadcast.queue.BroadcastManager;
import app.analytics.attribution.RatingManager;
import app.image.scan.ActivityTracker;
import app.image.scan.GsonHolder;
import app.image.scan.ThreadManager;
import app.capture.LogFile;
import app.capture.Preference;
import app.capture.PreferenceDelegate;
import app.util.ext.CommonExtensionsKt;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class PushService extends FirebaseMessagingService {
   /**
    * Property metadata passed as the key to Preference getValue/setValue; index 0 describes
    * firebaseToken and is used by onNewToken.
    */
   public static final KProperty[] propertyDelegates = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PushService.class), "firebaseToken", "getFirebaseToken()Ljava/lang/String;"))};
   public static final PushEventHandler companion;
   /**
    * Kotlin Lazy over ChatApiProvider.instance: RetrofitClient.createService runs on the first
    * getValue() call, and later calls return that same ChatApi.
    */
   public static final Lazy apiService;
   /**
    * Stored under FIREBASE_TOKEN; reading it before any token has been saved yields the string
    * "null", not a null reference.
    */
   public final Preference firebaseTokenPref = new Preference<>("FIREBASE_TOKEN", "null");
   /**
    * Read through PushEventHandler.getUserId; yields 0 when no id has been stored.
    */
   public static final Preference userIdPref;
   /**
    * Bound to the main looper, so Runnables posted from the messaging callback thread, such as
    * KickOutDialogRunnable, run on the UI thread.
    */
   public static final Handler mainHandler;

   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      CommonExtensionsKt.logDebugWithTag(this, "push", "From: " + remoteMessage.getFrom());
      CommonExtensionsKt.logDebugWithTag(this, "push", "Message data payload: " + remoteMessage.getData());
      Map<String, String> data = remoteMessage.getData();
      String extra = data.get("extra");
      // An "extra" entry is used verbatim as the JSON payload; otherwise the whole data map is
      // serialised, e.g. {event=114, viewer_id=9} becomes {"event":"114","viewer_id":"9"}, so both
      // forms are read the same way below.
      String json = extra == null ? GsonHolder.Companion.getGson().toJson(data) : extra;
      // Runs for every message before the notification part is looked at, so its side effects
      // happen for data-only messages too, and even when the switch below returns early.
      companion.handlePushEvent(this, json);
      RemoteMessage.Notification notification = remoteMessage.getNotification();
      if (notification != null) {
         // Any exception here, including invalid JSON in json, is caught and ignored: no
         // notification is shown, but super.onMessageReceived still runs.
         try {
            JSONObject data_ = new JSONObject(json);
            final Intent pushIntent = new Intent(this, MainActivity.class);
            pushIntent.putExtra("PUSH_EXTRA", json);
            // optString gives an empty string when content_id is absent.
            pushIntent.putExtra("PUSH_CONTENT_ID", data_.optString("content_id"));
            pushIntent.putExtra("FROM_SPLASH_PUSH", "");
            Activity currentActivity;
            // Each event code chooses the FROM_SPLASH_PUSH_JUMP value MainActivity receives; codes
            // that return leave the method before the notification is shown and before
            // super.onMessageReceived.
            switch (data_.optString("event")) {
            case "17":
            case "102":
            case "105":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou");
               data_.optString("user_id");
               // A separate PushNotifier push with the localised like text goes out only when an
               // activity is tracked; the case then breaks, so the regular notification below is
               // shown as well.
               currentActivity = PushEventHandler.getCurrentActivityOf(companion);
               if (currentActivity != null) {
                  String likeText = currentActivity.getString(R.string.get_a_new_like);
                  if (likeText != null) {
                     PushNotifier.INSTANCE.push(likeText, 2, pushIntent);
                  }
               }
               break;
            case "101":
               // The notification is suppressed when the user is already in a ChatActivity or on
               // MainActivity's message tab; on any other screen it is shown with no jump extra
               // set.
               currentActivity = PushEventHandler.getCurrentActivityOf(companion);
               if (currentActivity instanceof ChatActivity) {
                  CommonExtensionsKt.logDebugWithTag(this, "xx", "匹配成功，在聊天页面");
                  return;
               }

               if (currentActivity instanceof MainActivity && ((MainActivity) currentActivity).getCurrentTabIndex() == MainActivity.tabs.getMessageTabIndex()) {
                  CommonExtensionsKt.logDebugWithTag(this, "xx", "匹配成功，在消息页面");
                  return;
               }
               break;
            case "103":
            case "116":
            case "16":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB");
               data_.optString("gift_name");
               break;
            case "104":
            case "108":
            case "115":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_tab");
               break;
            case "106":
            case "118":
            case "122":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow");
               break;
            case "107":
            case "117":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "me_edit");
               break;
            case "109":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_RECHARGE");
               break;
            case "111":
            case "119":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou");
               break;
            // Codes 112, 113, 205 and 5 produce no notification here; their effects come only from
            // handlePushEvent, which already ran.
            case "112":
               return;
            case "113":
               return;
            case "114":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_DETAIL");
               // optInt turns a numeric string such as "42" into 42 and gives 0 when viewer_id is
               // missing or not numeric.
               pushIntent.putExtra("JUMP_DETAIL_USER_ID", data_.optInt("viewer_id"));
               break;
            case "120":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow");
               break;
            case "121":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_wallet");
               break;
            case "200":
            case "201":
            case "202":
            case "203":
            case "204":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MOMENT_NOTIFY");
               break;
            case "205":
               return;
            case "5":
               return;
            case "7":
               data_.optString("user_id");
               break;
            case "1000":
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_BY_CODE");
               // opt_code is passed on unchanged as JUMP_CODE, and is empty when absent.
               pushIntent.putExtra("JUMP_CODE", data_.optString("opt_code"));
               break;
            default:
               // Any other event opens the match page
               pushIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow");
            }

            CommonExtensionsKt.logDebugWithTag(this, "push", "Message Notification " + notification);
            RemoteMessage.Notification it = notification;
            CommonExtensionsKt.logDebugWithTag(this, "push", "Message Notification title: " + it.getTitle());
            CommonExtensionsKt.logDebugWithTag(this, "push", "Message Notification Body: " + it.getBody());
            CommonExtensionsKt.logDebugWithTag(this, "push", "Message Notification Image: " + it.getImageUrl());
            CommonExtensionsKt.logDebugWithTag(this, "push", "Message Notification Icon: " + it.getIcon());
            // With no image URL the notification is shown at once with no bitmap; the title falls
            // back to the app_name string and the body to an empty string.
            if (it.getImageUrl() == null) {
               NotificationHelper.Companion helper = NotificationHelper.Companion;
               String title = it.getTitle();
               if (title == null) {
                  title = this.getResources().getString(io.agora.rtc.R.string.app_name);
               }

               String body = it.getBody();
               helper.showNotification(title, body != null ? body : "", pushIntent, null);
            } else {
               // With an image URL, Glide loads a 500x500 bitmap asynchronously and
               // NotificationImageTarget posts the notification when the load finishes, fails or
               // is cleared.
               RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(it.getImageUrl());
               NotificationImageTarget target = new NotificationImageTarget(notification, pushIntent, 500, 500, this, json, data);
               request.into(target);
            }
         } catch (Exception e) {
         }
      }

      // Reached after normal handling and after a caught exception, but skipped by the early
      // returns in the switch.
      super.onMessageReceived(remoteMessage);
   }

   @Override
   public void onNewToken(String token) {
      super.onNewToken(token);
      CommonExtensionsKt.logDebug(this, "firebase 新token:" + token);
      // Persists the new token under FIREBASE_TOKEN through propertyDelegates[0], then asks
      // UserInfo to upload app info.
      this.firebaseTokenPref.setValue(propertyDelegates[0], token);
      UserInfo.Companion.getInstance().uploadAppInfo();
   }

   @Override
   @WorkerThread
   public void onDeletedMessages() {
      CommonExtensionsKt.logDebug(this, "删除消息");
   }

   @Override
   @WorkerThread
   public void onMessageSent(String messageId) {
      CommonExtensionsKt.logDebug(this, "发送消息：" + messageId);
   }

   @Override
   @WorkerThread
   public void onSendError(String messageId, Exception exception) {
      CommonExtensionsKt.logDebug(this, "发送失败：" + messageId);
      exception.printStackTrace();
   }

   static {
      // Statics are set at class initialisation, before any callback runs, so every service
      // instance shares one handler, API holder and user-id preference.
      companion = new PushEventHandler((DefaultConstructorMarker) null);
      apiService = LazyKt.lazy(ChatApiProvider.instance);
      userIdPref = new Preference<>("USER_ID", 0);
      mainHandler = new Handler(Looper.getMainLooper());
   }

   /**
    * Holds no fields of its own; it reads PushService statics and the tracked activity, and
    * handlePushEvent dispatches on the payload's event code.
    */
   public static final class PushEventHandler {
      /**
       * Property metadata keys: index 0 for userId via userIdPref, index 1 for the local isShow
       * rating flag in handlePushEvent.
       */
      public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PushService.PushEventHandler.class), "userId", "getUserId()I")), Reflection.mutableProperty0(new MutablePropertyReference0Impl(Reflection.getOrCreateKotlinClass(PushService.PushEventHandler.class), "isShow", "<v#0>"))};

      public PushEventHandler() {
      }

      /**
       * Static bridge that onMessageReceived uses to reach the tracked activity through the
       * companion instance.
       */
      public static final Activity getCurrentActivityOf(PushEventHandler handler) {
         return handler.getCurrentActivity();
      }

      public final int getUserId() {
         return ((Number) PushService.userIdPref.getValue(delegatedProperties[0])).intValue();
      }

      public PushEventHandler(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns the activity ActivityTracker last recorded for the application; callers check it
       * for null before use.
       */
      public final Activity getCurrentActivity() {
         return ActivityTracker.Companion.getInstance(BaseApplication.Companion.getInstance()).currentActivity;
      }

      public final void handlePushEvent(Context context, String extra) {
         try {
            // An empty payload does nothing; malformed JSON or a missing or non-numeric user_id
            // makes Integer.parseInt throw, which is caught below and skips the remaining steps,
            // including the content_id log.
            if (extra.length() > 0) {
               JSONObject data = new JSONObject(extra);
               switch (data.optString("event")) {
               case "2":
               // Posts a CancelLikeMeEvent for user_id without setting cancelled, unlike cases 101
               // and 113, which set it to false.
               case "7": {
                  EventBus bus = EventBus.getDefault();
                  CancelLikeMeEvent event = new CancelLikeMeEvent();
                  event.userId = Integer.parseInt(data.optString("user_id"));
                  bus.post(event);
                  break;
               }
               case "5": {
                  Activity activity = getCurrentActivity();
                  if (activity != null) {
                     // Only when an activity is tracked; onMessageReceived returns early for this
                     // code, so the dialog is not paired with a notification.
                     PushService.mainHandler.post(new KickOutDialogRunnable(activity));
                  }
                  break;
               }
               case "16":
                  data.optString("未领取礼物");
                  break;
               case "123": {
                  SameCityFriend friend = new SameCityFriend(data.optString("msg"), data.optInt("user_id"),
                          data.optString("nick_name"), data.optInt("gender"), data.optString("avatar"),
                          data.optInt("isFriend"));
                  // The sticky event is posted on a ThreadManager worker, not on this messaging
                  // thread.
                  ThreadManager.getInstance().execute(new SameCityFriendEventRunnable(friend));
                  break;
               }
               case "101": {
                  EventBus bus = EventBus.getDefault();
                  CancelLikeMeEvent event = new CancelLikeMeEvent();
                  event.userId = Integer.parseInt(data.optString("user_id"));
                  event.cancelled = false;
                  bus.post(event);
                  // After posting the event, fetches user_id's profile with the stored user id as
                  // the requester; UserPreviewCallback caches the result in FriendManager.
                  ChatApi api = (ChatApi) PushService.apiService.getValue();
                  Integer userId = Integer.parseInt(data.optString("user_id"));
                  ChatUtilsKt.subscribeBaseResponse$default(api.getUserProfile(new ProfileRequest(userId, false), getUserId()),
                          null, false, new UserPreviewCallback(data), null, 8);
                  break;
               }
               case "102":
                  data.optString("user_id");
                  break;
               case "103":
                  data.optString("gift_name");
                  break;
               case "112":
                  // The auth state is overwritten only when the push names the stored user; the
                  // profile refresh and the server auth-state query run for every 112 push.
                  if (Integer.parseInt(data.optString("user_id")) == getUserId()) {
                     UserInfo.Companion.getInstance().authState.setValue(UserInfo.propertyDelegates[17],
                             Integer.parseInt(data.optString("authenticate_state")));
                  }
                  ProfileManager.Companion.getInstance().refresh();
                  ChatUtilsKt.subscribeBaseResponse$default(AuthenticateHelper.Companion.getApi()
                          .getAuthenticateState(new BaseRequest(),
                                  ((Number) AuthenticateHelper.userIdPref.getValue(AuthenticateHelper.delegatedProperties[1])).intValue()),
                          null, false, AuthenticateStateCallback.INSTANCE, null, 8);
                  break;
               case "113": {
                  EventBus bus = EventBus.getDefault();
                  CancelLikeMeEvent event = new CancelLikeMeEvent();
                  event.userId = Integer.parseInt(data.optString("user_id"));
                  event.cancelled = false;
                  bus.post(event);
                  break;
               }
               case "200":
               case "201":
               case "202":
               case "203":
               case "204":
                  MomentNotifyManager.INSTANCE.addUnread();
                  MomentNotifyManager.INSTANCE.refresh();
                  break;
               case "205": {
                  // KEY_RATING_SHOW defaults to true, so the first 205 push for the current user
                  // clears it and later 205 pushes change nothing.
                  PreferenceDelegate isShowPref = new PreferenceDelegate<>("KEY_RATING_SHOW", true);
                  KProperty isShowProperty = delegatedProperties[1];
                  LogFile.Companion.write("Level", "收到升级推送，level:" + data.optInt("level") + " isShow:"
                          + ((Boolean) isShowPref.getValue(isShowProperty)).booleanValue());
                  int userId = data.optInt("user_id");
                  if (UserInfo.Companion.getInstance().getUserId() == userId && (Boolean) isShowPref.getValue(isShowProperty)) {
                     isShowPref.setValue(isShowProperty, Boolean.valueOf(false));
                     // The flag is cleared even when the level is too low: gender 0 with level 2
                     // clears it and posts nothing, while gender 1 with level 2 posts 2.
                     int level = data.optInt("level");
                     // The rating prompt needs a higher level when the gender is 0
                     if (UserInfo.Companion.getInstance().getGender() == 0) {
                        if (level >= 3) {
                           RatingManager.Companion.getLevelLiveData().postValue(level);
                        }
                     } else if (level >= 2) {
                        RatingManager.Companion.getLevelLiveData().postValue(level);
                     }
                  }
                  break;
               }
               case "206": {
                  BroadcastManager.INSTANCE.getTag();
                  LogFile.Companion.write("BroadCastManager", "收到礼物广播");
                  String attachInfo = data.optString("attach_info");
                  // optString gives an empty string when attach_info is missing, so nothing is
                  // enqueued; otherwise Gson parses it into a GiftBroadcastInfo for
                  // BroadcastManager.
                  if (attachInfo != null && attachInfo.length() > 0) {
                     GiftBroadcastInfo info = GsonHolder.Companion.getGson().fromJson(attachInfo, GiftBroadcastInfo.class);
                     BroadcastManager.INSTANCE.enqueueGift(info);
                  }
                  break;
               }
               default:
                  break;
               }
               // Written after every event code, matched or not, but only when nothing above
               // threw.
               LogFile.Companion.write("push", "统计id:" + data.optString("content_id"));
            }
         } catch (Exception e) {
         }
      }
   }
}
