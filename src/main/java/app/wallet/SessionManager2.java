/*
 * Singleton that moves the app between accounts. logout2 resets wallet, user, friend, database,
 * call, IM, ad, gift, moment and analytics state, then deletes every shared preference whose key
 * is not on a fixed keep list. login2 reloads user info, starts the per-account fetches and
 * restores cached topic lists from the local database. MomentTopicUtil flags link the two: logout2
 * clears recentLoaded, so the next login2 reloads the recent topic ids. The Firebase token is a
 * preference-backed property, read and written through the property reference held in
 * properties[0].
 */
package app.wallet;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tech.chat.db.UsersDatabase;
import com.tech.chat.main.ui.dialog.FemaleWelcomeDialog;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDaoImpl;
import app.ads.InspireTimesSetter;
import app.ads.RewardAdManager;
import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftUsageRecorder;
import app.im.callback.ResultCallbacks;
import app.call.AgoreCallManager;
import app.call.CallManager;
import app.call.CallSettingsManager;
import app.call.prompt.TelriNexManager;
import app.broadcast.NotificationHelper;
import app.matching.avatar.AvatarPool;
import app.backpack.BackpackManager;
import app.backpack.GiftPackManager;
import app.redeem.data.RedeemViewModel;
import app.match.MatchActionManager;
import recommend.filter.RecommendFilterManager;
import app.moment.send.MomentDraftStore;
import app.moment.send.PunishmentChecker;
import app.moment.send.MomentTopicUtil;
import app.moment.send.MomentSendManager;
import app.moment.send.TopicListType;
import app.moment.send.TopicListHolderType;
import app.moment.send.IntListType;
import app.moment.badge.MomentBadgeManager;
import app.moment.video.SensitiveWordFilter;
import app.image.scan.PendantCache;
import app.image.scan.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SessionManager2 {
    /**
     * Holds the Kotlin property reference for firebaseToken; element 0 is the key object passed to
     * firebaseTokenPref on every read and write.
     */
    public static final kotlin.reflect.KProperty[] properties;
    public static final SessionManager2 INSTANCE;
    public static final Preference firebaseTokenPref;

    static {
        // Property reference backing the delegated "firebaseToken" preference
        kotlin.jvm.internal.MutablePropertyReference1Impl firebaseTokenProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionManager2.class), "firebaseToken", "getFirebaseToken()Ljava/lang/String;");
        kotlin.jvm.internal.Reflection.mutableProperty1(firebaseTokenProperty);
        properties = new kotlin.reflect.KProperty[]{firebaseTokenProperty};
        INSTANCE = new SessionManager2();
        // Backed by the preference key FIREBASE_TOKEN, with an empty-string default.
        firebaseTokenPref = new Preference("FIREBASE_TOKEN", "");
    }

    /**
     * Clears per-account state in place, one step after another; only the IM logout reports back
     * later, through WalletCallback.
     */
    public final void logout2() {
        WalletManager.Companion.getInstance().reset();
        UserInfo.Companion.getInstance().clearUserInfo();
        FriendManager.INSTANCE.clearUsers();
        UsersDatabase.Companion.clearAll();
        // Restores the call settings to fixed defaults (audio and video on, prices 20 and 40,
        // same-sex chat on) so the next account does not inherit them.
        CallSettingsManager callSettings = CallSettingsManager.Companion.getInstance();
        callSettings.setAudioOpen(true);
        callSettings.setVideoOpen(true);
        callSettings.setAudioPrice(20);
        callSettings.setVideoPrice(40);
        callSettings.setSameSexChat(true);
        // Every stored preference entry is visited, and whether it is kept depends on its key
        // alone, never on its value.
        Map<String, ?> all = Preference.prefs.getPreferences().getAll();
        Intrinsics.checkExpressionValueIsNotNull(all, "sp.all");
        Iterator it = all.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            // A null key is rejected by the Kotlin null check, which throws, so none of the
            // cleanup after this loop runs.
            if (key != null) {
                // These device-level preferences survive a logout; everything else is removed
                boolean keep = true;
                // For example, KEY_BOARD_HEIGHT matches one of the seven listed keys and stays.
                // Any unlisted key sets keep to false and is removed, including FIREBASE_TOKEN if
                // it is in this store.
                if (!(Intrinsics.areEqual((Object) key, (Object) "SHOULD_HIDE_MATCH_GUIDE") || Intrinsics.areEqual((Object) key, (Object) "KEY_BOARD_HEIGHT") || Intrinsics.areEqual((Object) key, (Object) "KEY_SENSITIVE_WORD_CACHE") || Intrinsics.areEqual((Object) key, (Object) "KEY_CAMPAIGN") || Intrinsics.areEqual((Object) key, (Object) "KEY_BUYCHANNEL") || Intrinsics.areEqual((Object) key, (Object) "KEY_AF_STATUS") || Intrinsics.areEqual((Object) key, (Object) "USER_FILTER_GENDER"))) {
                    keep = false;
                }
                if (!keep) {
                    Preference.Companion companion = Preference.prefs;
                    String keyToRemove = (String) entry.getKey();
                    if (keyToRemove != null) {
                        // Each removal is its own edit, committed with apply(), which writes
                        // asynchronously.
                        companion.getPreferences().edit().remove(keyToRemove).apply();
                    } else {
                        Intrinsics.checkParameterIsNotNull((Object) null, "key");
                        throw null;
                    }
                }
            } else {
                Intrinsics.checkParameterIsNotNull((Object) null, "key");
                throw null;
            }
        }
        // isLoggingIn is reset on this ImManager before the IM client logs out. The same instance
        // is handed to WalletCallback, which receives the logout result.
        ImManager instance = ImManager.companion.getInstance();
        instance.isLoggingIn = false;
        ResultCallbacks client = app.im.ImManager.Companion.getInstance();
        ((app.im.ImManager) client).logout(new WalletCallback(instance));
        // Ends any call in progress and clears notifications before the pools, gift records,
        // pending moment sends and backpack data are released.
        AgoreCallManager.Companion.getInstance().endCallByUser();
        NotificationHelper.Companion.clearAll();
        TelriNexManager.Companion.getInstance().quitTelriNex();
        AvatarPool.INSTANCE.release();
        GiftUsageRecorder.INSTANCE.clearGiftUsage();
        FemaleWelcomeDialog.Companion.setShouldShow(false);
        MomentSendManager.Companion.getInstance().cancelAll();
        BackpackManager.INSTANCE.reset();
        GiftPackManager.INSTANCE.clearPacks();
        // Counterpart of the analytics login and data-collection switch in login2.
        SensorsDataAPI.sharedInstance().logout();
        // Returns the redeem view model to its starting state: not loading, no goods list and zero
        // redeem times. The fetchGoods call in login2 then begins from that state.
        RedeemViewModel redeemViewModel = RedeemViewModel.Companion.getInstance();
        redeemViewModel.isLoading = false;
        redeemViewModel.goodsList = null;
        redeemViewModel.redeemTimes = 0;
        LogFile.INSTANCE.log("user_info", "清空拉取可兑换的商品列表");
        RecommendFilterManager.INSTANCE.resetFilter();
        MomentTopicUtil topicUtil = MomentTopicUtil.Companion.getInstance();
        // Clearing both the ids and recentLoaded makes the next login2 reload the recent topic ids
        // from the database cache.
        topicUtil.recentTopicIds.clear();
        topicUtil.recentLoaded = false;
        PunishmentChecker.INSTANCE.clearPunishEndTime();
    }

    /**
     * Starts the per-account loads for a user who has just signed in. UserInfo is loaded first,
     * ahead of the later steps that read user ids from it.
     */
    public final void login2() {
        UserInfo.Companion.getInstance().loadUserInfo();
        FriendManager friendManager = FriendManager.INSTANCE;
        // Requests the match-friend list for the friend manager's user id; MatchFriendCallback
        // handles the response and MatchErrorCallback handles the error.
        ChatUtilsKt.subscribeSingleResponse(friendManager.getApiService().getMatchFriends(new BaseRequest(), friendManager.getUserId()), null, false, MatchFriendCallback.INSTANCE, MatchErrorCallback.INSTANCE);
        PriceManager.Companion.getInstance().fetchPrices();
        UsersDatabase.Companion.reset();
        WalletManager.Companion.getInstance().refreshWallet();
        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseInstanceId.getInstance()");
        // The instance-id task completes later, and TokenListener receives its result.
        instance.getInstanceId().addOnCompleteListener(TokenListener.INSTANCE);
        ChatRelevel.INSTANCE.requestRelationThreshold();
        CallSettingsManager.Companion.getInstance().syncCallSettings();
        // The last call log is cleared only when no Agora room is active, so a call still in
        // progress keeps its log.
        if (!AgoreCallManager.Companion.getInstance().isInRoom) {
            CallManager.INSTANCE.clearLastCallLog();
        }
        TelriNexManager.Companion.getInstance().releaseQueue();
        MatchActionManager.INSTANCE.refreshMatchLimit();
        // Requests the reward-ad info for the current user; InspireTimesSetter receives the
        // response.
        ChatUtilsKt.subscribeBaseResponseWithDefaults(RewardAdManager.adService.getInspireAdsInfo(new BaseRequest(), UserInfo.Companion.getInstance().getUserId()), null, false, InspireTimesSetter.INSTANCE, null, 8);
        GiftUsageRecorder.INSTANCE.loadGiftState();
        RedeemViewModel.Companion.getInstance().fetchGoods();
        MomentDraftStore.Companion.getInstance().draft = null;
        MomentBadgeManager.instance.loadUnreadCount();
        SensitiveWordFilter.INSTANCE.init();
        BackpackManager.INSTANCE.init();
        GiftPackManager.INSTANCE.autoPopupGiftPack();
        // The analytics id is String.valueOf of getUserId2(), so a value of 12345 becomes "12345".
        String userId = String.valueOf(UserInfo.Companion.getInstance().getUserId2());
        if (userId == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "userId");
            throw null;
        }
        SensorsDataAPI.sharedInstance().login(userId);
        // Data collection is switched on right after the login call has set the id.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        RecommendFilterManager.INSTANCE.loadFilter();
        PendantCache.instance.fetchUpgradeRules();
        MomentTopicUtil topicUtil = MomentTopicUtil.Companion.getInstance();
        // Restore cached hot topics before fetching the first page
        if (!topicUtil.hotLoaded && !topicUtil.hotLoading) {
            // Setting hotLoading before the restore means a later login2 sees the flag and skips
            // this block. Clearing the list first keeps cached entries from piling onto ones from
            // an earlier session.
            topicUtil.hotLoading = true;
            topicUtil.hotTopics.clear();
            List<UserRelated> hotCache = ((UserRelatedDaoImpl) UsersDatabase.Companion.getInstance().otherUserInfoDao()).findByKey("keyTopicHotCache");
            if (!hotCache.isEmpty()) {
                com.google.gson.Gson gson = GsonHolder.INSTANCE.getGson();
                Type type = new TopicListType().getType();
                ArrayList hotTopics = topicUtil.hotTopics;
                // Only the first row stored under keyTopicHotCache is parsed, and a null parse
                // result adds nothing.
                ArrayList cached = (ArrayList) gson.fromJson(hotCache.get(0).value, type);
                hotTopics.addAll(cached == null ? new ArrayList() : cached);
            }
            LogFile.INSTANCE.log("moment_send", "热门话题缓存 " + topicUtil.hotTopics.size());
            // Paging restarts at page 1 before loadHotTopics runs.
            topicUtil.hotPage = 1;
            topicUtil.loadHotTopics();
        }
        // Restore cached ordinary topics before fetching the first page
        if (!topicUtil.moreLoaded && !topicUtil.moreLoading) {
            // Follows the same steps as the hot topics, using moreLoading, the keyTopicMoreCache
            // row and morePage reset to 1.
            topicUtil.moreLoading = true;
            topicUtil.moreTopics.clear();
            List<UserRelated> moreCache = ((UserRelatedDaoImpl) UsersDatabase.Companion.getInstance().otherUserInfoDao()).findByKey("keyTopicMoreCache");
            if (!moreCache.isEmpty()) {
                com.google.gson.Gson gson = GsonHolder.INSTANCE.getGson();
                Type type = new TopicListHolderType().getType();
                ArrayList moreTopics = topicUtil.moreTopics;
                ArrayList cached = (ArrayList) gson.fromJson(moreCache.get(0).value, type);
                moreTopics.addAll(cached == null ? new ArrayList() : cached);
            }
            LogFile.INSTANCE.log("moment_send", "普通话题缓存 " + topicUtil.moreTopics.size());
            topicUtil.morePage = 1;
            topicUtil.loadMoreTopics();
        }
        // Recent topic ids come only from the local cache under keyTopicRecent, with no load call.
        // An empty cache leaves the list as logout2 left it.
        if (!topicUtil.recentLoaded) {
            List<UserRelated> recentCache = ((UserRelatedDaoImpl) UsersDatabase.Companion.getInstance().otherUserInfoDao()).findByKey("keyTopicRecent");
            if (!recentCache.isEmpty()) {
                com.google.gson.Gson gson = GsonHolder.INSTANCE.getGson();
                Type type = new IntListType().getType();
                topicUtil.recentTopicIds.clear();
                ArrayList recentTopics = topicUtil.recentTopicIds;
                ArrayList cached = (ArrayList) gson.fromJson(recentCache.get(0).value, type);
                recentTopics.addAll(cached == null ? new ArrayList() : cached);
            }
            LogFile.INSTANCE.log("moment_send", "初始化常用话题 " + topicUtil.recentTopicIds);
        }
    }

    /**
     * Writes through the preference delegate, keyed by the firebaseToken property reference.
     */
    public final void setFirebaseToken(String str) {
        firebaseTokenPref.setValue(properties[0], str);
    }

    /**
     * Reads the FIREBASE_TOKEN preference through the same property reference that
     * setFirebaseToken uses.
     */
    public final String getFirebaseToken() {
        return (String) firebaseTokenPref.getValue(properties[0]);
    }
}
