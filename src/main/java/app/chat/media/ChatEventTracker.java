/*
 * Reports chat-screen analytics events. Most methods build a fresh BaseTrackData per call, set its
 * operateCode to a fixed event code, fill statisticsObj, entrance or tab from arguments or from
 * the current user and chat state, and hand it to CommonExtensionsKt.trackInsert104. A few methods
 * send to AppsFlyer, Firebase Analytics, Sensors Analytics or ChatUtils.logAnalyticsEvent instead
 * of, or as well as, that call. The only shared mutable state is a message counter read and
 * written through a UserPreference. The only network request goes through a ChatApi that a lazy
 * initializer creates on first use. Methods are a mix of static and instance members; the instance
 * ones are reached through INSTANCE.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tech.chat.bean.UploadConversationRequest;
import com.tech.mvpframework.base.BaseApplication;

import app.chat.api.ChatApi;
import app.chat.db.UserPreference;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.chat.listener.FriendChatHelper;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.ChatRelevel;
import app.wallet.UserInfo;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 埋点上报
 */
public final class ChatEventTracker {
    /**
     * Holds the Kotlin property reference for a property named "time" with getter getTime()I. It
     * is used only as the KProperty argument that grandTotalMessageStore's getValue and setValue
     * take, so index 0 must stay the reference built in the static block.
     */
    public static final KProperty[] propertyRefs;
    /**
     * Single shared instance. trackGrandTotalMessage is synchronized, so it locks this object, and
     * concurrent counter updates made through INSTANCE run one at a time.
     */
    public static final ChatEventTracker INSTANCE;
    /**
     * Message counter behind trackGrandTotalMessage, created with the key "keyGrandTotalMessage"
     * and 0 as its default value.
     */
    public static final UserPreference grandTotalMessageStore;
    /**
     * ChatApi service built by ConversationServiceProvider on the first getValue call and reused
     * afterwards. Kotlin's lazy(initializer) locks that first creation, so concurrent first calls
     * still create only one service.
     */
    public static final Lazy chatApiLazy;

    static {
        // The array is filled first because every access to grandTotalMessageStore passes
        // propertyRefs[0]. Reordering the fields so that a counter call could run before this
        // array exists would hand it a null reference.
        KProperty[] refs = new KProperty[1];
        MutablePropertyReference1Impl timeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatEventTracker.class), "time", "getTime()I");
        // Registers the reference with Kotlin reflection as a mutable property. The same timeRef
        // object, not the returned value, goes into the array.
        Reflection.mutableProperty1(timeRef);
        refs[0] = timeRef;
        propertyRefs = refs;
        // INSTANCE is created inside the class initializer together with the other three fields,
        // so any caller that reaches INSTANCE also sees the store and the lazy service set.
        INSTANCE = new ChatEventTracker();
        grandTotalMessageStore = new UserPreference<>("keyGrandTotalMessage", 0);
        // No ChatApi exists yet at this point. ConversationServiceProvider runs only when
        // recordConversationEntrance first reads chatApiLazy.
        chatApiLazy = LazyKt.lazy(ConversationServiceProvider.INSTANCE);
    }

    /**
     * This is the pattern for the argument-free events: a new BaseTrackData per call with only
     * operateCode set. statisticsObj, entrance and tab keep whatever values BaseTrackData starts
     * with.
     */
    public final void trackSendToRecommendAuto() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_sendtorecom_auto";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendToRecommendNothing() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_sendtorecom_nothing";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_topic_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicFemaleCompliment() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_topic_female_compliment_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicFemaleEmotions() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_topic_female_emotions_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicFemaleLives() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_topic_female_lives_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicFemaleQuestions() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_topic_female_questions_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicGreetingDeleteClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_topic_greeting_delete_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicGreetingEditClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_topic_greeting_edit_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicGreetingOkClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_topic_greeting_ok_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicMaleCompliment() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_topic_male_compliment_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicMaleEmotions() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_topic_male_emotions_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicMaleLives() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_topic_male_lives_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicMaleQuestions() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_topic_male_questions_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicMaleRecents() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_topic_male_recents_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    /**
     * Static, unlike the methods around it, so callers use the class rather than INSTANCE. The
     * event is built the same way.
     */
    public static void trackViewProfileClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_viewprofile_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackRadioChatSuccess() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_radio_chat_suc";
        // statisticsObj is the result of ChatUtils.formatIndexOffset applied to UserInfo.Companion
        // with the argument 1. Every method here that uses this call passes the same argument, so
        // those events report the value in the same form.
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackCupidRecommend() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_cupid_recom";
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackCupidRecommendSend() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_cupid_recom_send";
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    /**
     * This event goes to three sinks in this order. First the internal tracker under
     * "t000_gift_send_allsuc", then AppsFlyer with the application context, then
     * ChatUtils.logAnalyticsEvent. The last two both use the name "gift_send_allsuc" and a null
     * parameter map.
     */
    public final void trackGiftSendAllSuccess() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_gift_send_allsuc";
        CommonExtensionsKt.trackInsert104(trackItem);
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.Companion.getContext(), "gift_send_allsuc", null);
        ChatUtils.logAnalyticsEvent(BaseApplication.Companion, "gift_send_allsuc", null);
    }

    // Counts sent messages and reports once the third one is reached
    public final synchronized void trackGrandTotalMessage() {
        // Read, increment and write on the stored counter. Because the method is synchronized, two
        // calls on INSTANCE cannot both read the same value and lose an increment.
        int value = ((Number) grandTotalMessageStore.getValue(this, propertyRefs[0])).intValue();
        grandTotalMessageStore.setValue(this, propertyRefs[0], Integer.valueOf(value + 1));
        // The value is read back after the write, not taken from value + 1, and compared for
        // equality with 3. The events fire only on the call that moves the count from 2 to 3. For
        // example, stored 2 is written as 3 and read as 3, so both events are sent. The next call
        // goes from 3 to 4 and sends nothing.
        if (((Number) grandTotalMessageStore.getValue(this, propertyRefs[0])).intValue() == 3) {
            // The same name "chatup_exc3" goes to AppsFlyer and to Firebase Analytics, each
            // without parameters. This method makes no trackInsert104 call.
            AppsFlyerLib.getInstance().trackEvent(BaseApplication.Companion.getContext(), "chatup_exc3", null);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(BaseApplication.Companion.getContext());
            analytics.logEvent("chatup_exc3", null);
        }
    }

    /**
     * Argument-free event with only operateCode set, like the events above.
     */
    public final void trackReadClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_read_click";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackRechargeRecommend() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_recharge_recom";
        // Same formatIndexOffset value as trackRadioChatSuccess, read from UserInfo at call time.
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackRechargeRecommendClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_recharge_recom_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLevelExpRecordShow() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_level_exprec_show";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLevelIntroduceShow() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_level_introduce_show";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackBannerClick(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_banner_cc";
        // Gender flag: getGender2() == 0 reports "1" and any other value reports "2". entrance
        // holds the caller's type as decimal text, for example 3 becomes "3".
        trackItem.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0 ? "1" : "2";
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackRequestGiftNofSuccess(BigDecimal bigDecimal) {
        // A null amount makes the Kotlin parameter check throw, naming "dec", before any event is
        // built.
        if (bigDecimal == null) {
            Intrinsics.checkParameterIsNotNull(null, "dec");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_nof_requgift_requsuc";
        ChatRelevel relevel = ChatRelevel.INSTANCE;
        // statisticsObj is not the amount itself. levelOf maps the amount to a level,
        // thresholdByLevel maps that level to its threshold, and String.valueOf turns the
        // threshold into text. Amounts that fall in the same level therefore report the same
        // value.
        trackItem.statisticsObj = String.valueOf(relevel.thresholdByLevel(relevel.levelOf(bigDecimal)));
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackCityPushGreetSuccess() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_citypush_greet_suc";
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackBarRequestClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_bar_reque_click";
        // The current chat state from FriendChatHelper, read at the moment of the call and stored
        // as text.
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackProfileCardShow(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_filecard_show";
        // statisticsObj is the formatIndexOffset value, and entrance is the caller's type as text.
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTipSendGiftSendSuccess(BigDecimal bigDecimal) {
        // A null amount makes the Kotlin parameter check throw, naming "rel".
        if (bigDecimal == null) {
            Intrinsics.checkParameterIsNotNull(null, "rel");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_tip_sendgift_sendsuc";
        // statisticsObj is the gift-tip state from FriendChatHelper as text. The request-gift and
        // send-gift tip methods below read it the same way.
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getGiftTipState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackRequestGiftTipShow() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_tip_requgift_show";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getGiftTipState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackMomentsClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_filecard_post";
        // Same layout as trackProfileClick: a profile-card event carrying only the
        // formatIndexOffset value.
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendOneGiftNofSuccess(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            Intrinsics.checkParameterIsNotNull(null, "rel");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_nof_sendonegift_sendsuc";
        ChatRelevel relevel = ChatRelevel.INSTANCE;
        // Same level-to-threshold derivation as trackRequestGiftNofSuccess, so both events report
        // a threshold, not the raw amount.
        trackItem.statisticsObj = String.valueOf(relevel.thresholdByLevel(relevel.levelOf(bigDecimal)));
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackLinkClick(String linkId) {
        // A null linkId makes the Kotlin parameter check throw, so only non-null ids reach the
        // filter below.
        if (linkId == null) {
            Intrinsics.checkParameterIsNotNull(null, "linkId");
            throw null;
        }
        // The empty string and "0" mean there is no link to report, so the method returns without
        // an event. Only those exact strings are skipped: " 0" or "00" are still reported.
        if (Intrinsics.areEqual((Object) linkId, (Object) "") || Intrinsics.areEqual((Object) linkId, (Object) "0")) {
            return;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_link_cc";
        trackItem.statisticsObj = linkId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackGetRequestGiftSendSuccess(String ref, String giftName, String chatId) {
        // The arguments are checked in the order ref, giftName, chatId, and the error names the
        // first one that is null. Once all three pass, ref goes to statisticsObj, giftName to
        // entrance and chatId to tab. trackGetRequestGiftShow, trackGiftRequestCancel and
        // trackGiftRequestAccept use the same mapping with their own codes.
        if (ref == null) {
            Intrinsics.checkParameterIsNotNull(null, "ref");
            throw null;
        }
        if (giftName == null) {
            Intrinsics.checkParameterIsNotNull(null, "giftName");
            throw null;
        } else if (chatId != null) {
            BaseTrackData trackItem = new BaseTrackData();
            trackItem.operateCode = "t000_chat_get_requgift_sendsuc";
            trackItem.statisticsObj = ref;
            trackItem.entrance = giftName;
            trackItem.tab = chatId;
            CommonExtensionsKt.trackInsert104(trackItem);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "chatId");
            throw null;
        }
    }

    public final void trackTipSendGiftOther() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_tip_sendgift_other";
        // Gift-tip state as statisticsObj, shared with the other tip-button events so their
        // reports can be compared.
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getGiftTipState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackProfileClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_filecard_pro";
        // Profile-card click reporting the formatIndexOffset value, the same field that
        // trackProfileCardShow fills.
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackRequestGiftTipSuccess(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            Intrinsics.checkParameterIsNotNull(null, "rel");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_tip_requgift_requsuc";
        // Unlike trackRequestGiftNofSuccess, the amount does not feed statisticsObj. The value
        // comes from the gift-tip state.
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getGiftTipState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackGetRequestGiftShow(String ref, String giftName, String chatId) {
        if (ref == null) {
            Intrinsics.checkParameterIsNotNull(null, "ref");
            throw null;
        }
        if (giftName == null) {
            Intrinsics.checkParameterIsNotNull(null, "giftName");
            throw null;
        } else if (chatId != null) {
            // The ref/giftName/chatId mapping here matches trackGetRequestGiftSendSuccess, so the
            // shown and sent events for one request carry the same values.
            BaseTrackData trackItem = new BaseTrackData();
            trackItem.operateCode = "f000_chat_get_requgift_show";
            trackItem.statisticsObj = ref;
            trackItem.entrance = giftName;
            trackItem.tab = chatId;
            CommonExtensionsKt.trackInsert104(trackItem);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "chatId");
            throw null;
        }
    }

    public final void trackTipSendGiftSend() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_tip_sendgift_send";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getGiftTipState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackLiveChatLockFemale(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        // type is stored in statisticsObj as text. trackLiveChatLockMale uses the same layout with
        // its own code.
        trackItem.statisticsObj = String.valueOf(type);
        trackItem.operateCode = "t000_chat_livechat_lock_select_female";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackHelloGiftReceived(String giftId) {
        // A null giftId makes the Kotlin parameter check throw. Any non-null id, empty included,
        // is reported as given.
        if (giftId == null) {
            Intrinsics.checkParameterIsNotNull(null, "giftId");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_hellogift_reci";
        trackItem.statisticsObj = giftId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackGiftRequestCancel(String ref, String giftName, String chatId) {
        if (ref == null) {
            Intrinsics.checkParameterIsNotNull(null, "ref");
            throw null;
        }
        if (giftName == null) {
            Intrinsics.checkParameterIsNotNull(null, "giftName");
            throw null;
        } else if (chatId != null) {
            BaseTrackData trackItem = new BaseTrackData();
            // This event code is for declining a request; the three fields carry the same values
            // as the accept event.
            trackItem.operateCode = "c000_chat_get_requgift_nope";
            trackItem.statisticsObj = ref;
            trackItem.entrance = giftName;
            trackItem.tab = chatId;
            CommonExtensionsKt.trackInsert104(trackItem);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "chatId");
            throw null;
        }
    }

    public static void trackTenRemindsClick() {
        BaseTrackData trackItem = new BaseTrackData();
        // getGender2() == 0 selects the first code and any other value selects the female code. No
        // other field is set in either case.
        if (UserInfo.Companion.getInstance().getGender2() == 0) {
            trackItem.operateCode = "c000_chat_10reminds_cc";
        } else {
            trackItem.operateCode = "c000_chat_10remind_female_cc";
        }
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackGiftNoGemPop() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_gift_nogem_pop";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackLiveChatLockMale(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.statisticsObj = String.valueOf(type);
        trackItem.operateCode = "t000_chat_livechat_lock_select_male";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackMessageSendSuccess(String from) {
        if (from == null) {
            Intrinsics.checkParameterIsNotNull(null, "from");
            throw null;
        }
        int entrance;
        // Only these four source strings are reported, mapped to entrance 1 to 4 in the order
        // shown. Any other value, including an empty string, returns without sending anything.
        switch (from) {
            case "FROM_RECOMMEND":
                entrance = 1;
                break;
            case "FROM_MOMENT":
                entrance = 2;
                break;
            case "FROM_MOMENT_DIRECT":
                entrance = 3;
                break;
            case "FROM_MOMENT_DETAILS":
                entrance = 4;
                break;
            default:
                return;
        }
        // The properties are the user's gender text and the entrance number. For example, from =
        // "FROM_MOMENT_DIRECT" gives entrance 3 and a map with the keys "gender" and "entrance".
        Map properties = MapsKt.mapOf(new Pair[]{new Pair("gender", UserInfo.Companion.getInstance().getGenderText()), new Pair("entrance", Integer.valueOf(entrance))});
        if (properties != null) {
            // The map is copied into a JSONObject key by key. Any exception from put or from the
            // Sensors call is caught and printed, so the caller never sees a failure from this
            // method.
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
                    json.put((String) entry.getKey(), entry.getValue());
                }
                // Sent to Sensors Analytics under "messend_suc" instead of through trackInsert104.
                SensorsDataAPI.sharedInstance().track("messend_suc", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "collections");
            throw null;
        }
    }

    public final void trackLimitTipSendGiftPopup() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_limittip_sendgift_popup";
        String defaultValue = "2";
        // Same gender flag as trackBannerClick: 0 gives "1" and any other value gives "2". The
        // hover and send-success limit-tip events compute it the same way.
        trackItem.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0 ? "1" : defaultValue;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLiveChatRequestSelect(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        // type goes into statisticsObj as text. operateCode is set afterwards, and the order does
        // not matter because trackInsert104 only sees the finished item.
        trackItem.statisticsObj = String.valueOf(type);
        trackItem.operateCode = "t000_chat_livechat_request_selec";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackAvatarFrameShow(String entrance) {
        // A null entrance makes the Kotlin parameter check throw. The string is otherwise passed
        // through unchanged into entrance.
        if (entrance == null) {
            Intrinsics.checkParameterIsNotNull(null, "entrance");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_avatarframe_show";
        trackItem.entrance = entrance;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLimitTipSendGiftSuccess() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_limittip_sendgift_sendsuc";
        String defaultValue = "2";
        trackItem.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0 ? "1" : defaultValue;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackGiftClick(String id) {
        // A null id makes the Kotlin parameter check throw. The id is reported as statisticsObj
        // exactly as given.
        if (id == null) {
            Intrinsics.checkParameterIsNotNull(null, "id");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_gift_click";
        trackItem.statisticsObj = id;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLiveChatInviteCallSuccess(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        // Here type goes into entrance and the gift-tip state into statisticsObj, unlike the
        // live-chat lock and select events that put type into statisticsObj.
        trackItem.entrance = String.valueOf(type);
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getGiftTipState());
        trackItem.operateCode = "f000_chat_livechat_invite_call_suc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLimitTipSendGiftHover() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_limittip_sendgift_hover";
        String defaultValue = "2";
        trackItem.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0 ? "1" : defaultValue;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLiveChatSelect(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.statisticsObj = String.valueOf(type);
        // The gender mapping is inverted compared with trackBannerClick: getGender2() == 0 gives
        // entrance "2" and any other value gives "1".
        trackItem.entrance = UserInfo.Companion.getInstance().getGender2() == 0 ? "2" : "1";
        trackItem.operateCode = "t000_chat_livechat_select";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackRequestGiftMoreClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_tip_requgift_other";
        // Gift-tip state again, so the request-gift tip events (show, send, other, success) all
        // carry the same statisticsObj source.
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getGiftTipState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLiveChatTipShow(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.statisticsObj = String.valueOf(type);
        trackItem.operateCode = "f000_chat_livechat_tip_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackFreeChatTipShow(String otherId) {
        // A null otherId makes the Kotlin parameter check throw. The id is then stored in tab,
        // next to the formatIndexOffset value in statisticsObj.
        if (otherId == null) {
            Intrinsics.checkParameterIsNotNull(null, "otherId");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_pop_over10_freepop";
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        trackItem.tab = otherId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackRequestGiftSendClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_tip_requgift_requ";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getGiftTipState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackPicMessage() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_meete_picmes";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackPlayVideoSuccess(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_playvideo_suc";
        // The video events below share this layout: the chat state in statisticsObj and the
        // caller's type as text in entrance.
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackNofSendOneGiftClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_nof_sendonegift_click";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackMeetPictureMessageClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_meete_picmes_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendGiftTipShow() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_tip_sendgift_show";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getGiftTipState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackRealAuthClick(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_verify_tip_cc";
        String value = "1";
        // type 0 reports "1", and any non-zero type, negative included, reports "2".
        if (type != 0) {
            value = "2";
        }
        trackItem.statisticsObj = value;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackVipGiftSendClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_vipgift_send_click";
        String defaultValue = "2";
        // statisticsObj is "1" for a VIP user and "2" otherwise. entrance is always "2" because it
        // reuses the same local.
        trackItem.statisticsObj = UserInfo.Companion.getInstance().isVipUser() ? "1" : defaultValue;
        trackItem.entrance = defaultValue;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackPushVerifyFemale() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_push_verify_female";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendVideoFail(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_sendvideo_fail";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackPushRemindClose() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_pushremind_close";
        // The push-remind close events report the formatIndexOffset value like the other
        // user-state events.
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendVideoResend(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_sendvideo_resend";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackPushRemindCloseEnable() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_pushremind_close_enable";
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendVideoSuccess(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_sendvideo_suc";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackReceiveVideo() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_recvideo";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackGiftPackLimitBuy(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_giftpack_limit_buy";
        // type goes into statisticsObj as text. The limited gift-pack show, buy and buy-success
        // events all share this layout.
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicFemaleGreeting(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.statisticsObj = String.valueOf(type);
        trackItem.operateCode = "f000_chat_topic_female_greeting_ff";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackRelationPopShow() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_relat_popshow";
        // The relation popup show and up events carry the formatIndexOffset value; the
        // request-success and send-success events carry none.
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackRelationPopRequestSuccess() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_relat_popshow_reqsuc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackGiftPackLimitBuySuccess(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_giftpack_limit_buysuc";
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackRelatPopupSendSuccess() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_relat_popshow_sendsuc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackGiftPackLimitShow(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_giftpack_limit_show";
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackRelationPopUp() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_relat_popshow_up";
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackProfileDirectChatClick(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_profile_dirchat_cc";
        // Direct-chat state from FriendChatHelper goes in statisticsObj and type in entrance. The
        // send and top-up direct-chat events use the same pair.
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getDirectChatState());
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSecretPhotoSelectOne() {
        // Three methods share the code "t000_chat_secretp_select" and differ only in
        // statisticsObj, which is "1", "2" or "3".
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_secretp_select";
        trackItem.statisticsObj = "1";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackProfileDirectChatSend(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_profile_dirchat_sendsth";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getDirectChatState());
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSecretPSelectThree() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_secretp_select";
        trackItem.statisticsObj = "3";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackProfileDirectChatTopUp(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_profile_dirchat_topup";
        trackItem.entrance = String.valueOf(type);
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getDirectChatState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSecretPhotoSelectTwo() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_secretp_select";
        trackItem.statisticsObj = "2";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSecretVideoUnlock() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_secvideo_unlock";
        // Chat state as text, so unlocks can be grouped by the same state as the other
        // secret-media events.
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendToRecommendSuccess(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_sendtorecom_suc";
        // type is reported as text, for example 2 becomes "2".
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSelectVideo() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_selectvideo";
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackTenRemindCcSuccess(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        // In the getGender2() == 0 branch, type 1 reports "2" and type 2 reports "1". Any other
        // type leaves statisticsObj at its BaseTrackData starting value. The female branch ignores
        // type and sets only its code.
        if (UserInfo.Companion.getInstance().getGender2() == 0) {
            trackItem.operateCode = "f000_chat_10remind_cc_suc";
            if (type == 1) {
                trackItem.statisticsObj = "2";
            } else if (type == 2) {
                trackItem.statisticsObj = "1";
            }
        } else {
            trackItem.operateCode = "t000_chat_10remind_female_cc_suc";
        }
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void recordConversationEntrance(int targetId, int entrance) {
        // The request is built from targetId and entrance plus the current user id and handed to
        // ChatUtilsKt.launchRequest with NoOpResultHandler, so the response is ignored here. The
        // first call also creates the ChatApi through chatApiLazy.
        ChatUtilsKt.launchRequest(((ChatApi) chatApiLazy.getValue()).uploadConversationEntrance(new UploadConversationRequest(targetId, entrance), UserInfo.Companion.getInstance().getUserId()), null, false,
                NoOpResultHandler.INSTANCE, null, 8);
        // The debug line under the tag "about_chat" is built by ChatUtils.concatStringIntStringInt
        // from a fixed prefix, entrance, a fixed separator and targetId. It is written once
        // launchRequest returns and does not depend on the response.
        CommonExtensionsKt.logDebugWithTag(this, "about_chat",
                ChatUtils.concatStringIntStringInt("\u5f00\u59cb\u8bb0\u5f55\u7528\u6237\u4f1a\u8bdd\u521b\u5efa\u5165\u53e3\uff0c\u5165\u53e3\uff1a",
                entrance, " \u76ee\u6807\uff1a", targetId));
    }

    public final void trackSendSoundNum(String sum, String chatId) {
        // Both arguments are checked for null in the order sum, chatId.
        if (sum == null) {
            Intrinsics.checkParameterIsNotNull(null, "sum");
            throw null;
        }
        if (chatId == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatId");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_send_sound_num";
        // statisticsObj is the current chat state and tab is the chat id. trackSendPictureNum and
        // trackSendMessageNum fill the same two fields under their own codes.
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        trackItem.tab = chatId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackPhotoSendSuccess() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_photo_sendsuc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackTopicUpdateClick(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        // type as statisticsObj text, set before operateCode. The order has no effect on what
        // trackInsert104 receives.
        trackItem.statisticsObj = String.valueOf(type);
        trackItem.operateCode = "c000_chat_topic_update_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackTenRemindAction(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        if (UserInfo.Companion.getInstance().getGender2() == 0) {
            trackItem.operateCode = "f000_chat_10remind";
            // Unlike trackTenRemindCcSuccess, every type other than 1 reports "1" here, so
            // statisticsObj is never left unset in this branch.
            trackItem.statisticsObj = type == 1 ? "2" : "1";
        } else {
            trackItem.operateCode = "f000_chat_10remind_female";
        }
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendOneGiftNofShow(int level) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_nof_sendonegift_show";
        // ChatRelevel gives the threshold for the given level. That single value is passed to
        // ChatUtils.formatArgs with the pattern "%.1f". trackSendOneGiftNofSuccess reports the
        // threshold through String.valueOf, so the two events may show the same threshold in
        // different text forms.
        Object[] args = {ChatRelevel.INSTANCE.thresholdByLevel(level)};
        trackItem.statisticsObj = ChatUtils.formatArgs(args, args.length, "%.1f", "java.lang.String.format(format, *args)");
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackVideoTakenSend(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_video_taked_send";
        // The video-taking events pair the formatIndexOffset value with the caller's type in
        // entrance, the same way trackPushRemindShow does.
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackVideoTakingShow(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_video_takeing_show";
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackPushRemindShow(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_pushremind";
        trackItem.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        trackItem.entrance = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackGiftSendReceive(String giftId) {
        // A null giftId makes the Kotlin parameter check throw. The id is reported unchanged as
        // statisticsObj, the same layout as trackHelloGiftReceived.
        if (giftId == null) {
            Intrinsics.checkParameterIsNotNull(null, "giftId");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_gift_send_reci";
        trackItem.statisticsObj = giftId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackGiftPopShow() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_gift_popshow";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackMeetHelpClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_meete_help";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackMeetFeedbackClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_meete_feedback";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendPictureNum(String sum, String chatId) {
        if (sum == null) {
            Intrinsics.checkParameterIsNotNull(null, "sum");
            throw null;
        }
        if (chatId == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatId");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_send_p_num";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        trackItem.tab = chatId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackGiftRequestAccept(String ref, String giftName, String chatId) {
        // The same three checks as the other request-gift events, written as separate ifs. The
        // outcome is the same: the first null argument, in the order ref, giftName, chatId, is
        // named.
        if (ref == null) {
            Intrinsics.checkParameterIsNotNull(null, "ref");
            throw null;
        }
        if (giftName == null) {
            Intrinsics.checkParameterIsNotNull(null, "giftName");
            throw null;
        }
        if (chatId == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatId");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_get_requgift_send";
        trackItem.statisticsObj = ref;
        trackItem.entrance = giftName;
        trackItem.tab = chatId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackFreeCard() {
        // Reported only when getGender2() == 0. Any other value returns before an event is built.
        if (UserInfo.Companion.getInstance().getGender2() != 0) {
            return;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_freecard";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackIntimateHelpClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_intimate_help_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackBarRequestSuccess(String giftName) {
        // A null giftName makes the Kotlin parameter check throw. statisticsObj is the chat state,
        // like trackBarRequestClick.
        if (giftName == null) {
            Intrinsics.checkParameterIsNotNull(null, "giftName");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_bar_reque_requesuc";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSendMessageNum(String sum, String chatId) {
        if (sum == null) {
            Intrinsics.checkParameterIsNotNull(null, "sum");
            throw null;
        }
        if (chatId == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatId");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_send_m_num";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        trackItem.tab = chatId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackOverTenFreeMessageNum(String sum, String chatId) {
        if (sum == null) {
            Intrinsics.checkParameterIsNotNull(null, "sum");
            throw null;
        }
        if (chatId == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatId");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_pop_over10_free_mnum";
        // sum is reported as given in statisticsObj, with chatId in tab.
        trackItem.statisticsObj = sum;
        trackItem.tab = chatId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLiveChatRemind(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "f000_chat_livechat_remind";
        // type as statisticsObj text. The remind-click event below uses the same layout, so shows
        // and clicks line up by type.
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackSecretPhotoSendSuccess(String giftName, int type) {
        if (giftName == null) {
            Intrinsics.checkParameterIsNotNull(null, "giftName");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_secretp_sendsuc";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        // Here type goes into tab, not entrance, and statisticsObj is the current chat state.
        // trackReceivePhotoReadSuccess fills the fields the same way.
        trackItem.tab = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackReceivePhotoReadSuccess(String giftName, int type) {
        if (giftName == null) {
            Intrinsics.checkParameterIsNotNull(null, "giftName");
            throw null;
        }
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_receivep_readsuc";
        trackItem.statisticsObj = String.valueOf(FriendChatHelper.INSTANCE.getChatState());
        trackItem.tab = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackLiveChatRemindCc(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_livechat_remind_cc";
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public final void trackAvatarInfoClick() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "c000_chat_avatar_info_cc";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    // The chat screen's own events, reported by ChatPresenter.

    public static void trackFirstCount(String count, String chatId) {
        // No null checks in this group. count and chatId are stored as given, null included, and
        // handed on with the item. The three count events that follow behave the same way.
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_first_count";
        trackItem.statisticsObj = count;
        trackItem.tab = chatId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackPointsCardCount(String count, String chatId) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_points_card_count";
        trackItem.statisticsObj = count;
        trackItem.tab = chatId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackThirdCount(String count, String chatId) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_third_count";
        trackItem.statisticsObj = count;
        trackItem.tab = chatId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackRelationType(String count, String chatId) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_relation_type";
        // The relation value arrives in the parameter called count and is stored in statisticsObj
        // like the count events.
        trackItem.statisticsObj = count;
        trackItem.tab = chatId;
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackRecommendExit() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_recom_exit";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackAutoGreet() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_recom_auto_greet";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackNoDiamond() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_no_diamond";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackFromSameCity() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_from_samecity";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackFromBroadcastGift() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_from_broadcast_gift";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackVideoRecord(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_video_record";
        // type becomes statisticsObj as decimal text. The resend, recommend-gift and captured
        // events below use the same layout.
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackPhotoSend() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_photo_send";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackUnreadInvite() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_unread_invite";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackUnreadCupid() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_unread_cupid";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackUnreadVideo() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_unread_video";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackDiamondSpend() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_diamond_spend";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackRecommendGift(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_recom_gift";
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackVideoResend(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_video_resend";
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    public static void trackAlbumVideo() {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_album_video";
        CommonExtensionsKt.trackInsert104(trackItem);
    }

    /**
     * Same layout as trackVideoRecord: the caller's type as text in statisticsObj and nothing else
     * beyond the code.
     */
    public static void trackVideoCaptured(int type) {
        BaseTrackData trackItem = new BaseTrackData();
        trackItem.operateCode = "t000_chat_video_captured";
        trackItem.statisticsObj = String.valueOf(type);
        CommonExtensionsKt.trackInsert104(trackItem);
    }
}
