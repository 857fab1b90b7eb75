/*
 * Singleton that decides whether and how a chat with another user may open, then launches
 * ChatActivity. startChat is the main entry: it rejects the user's own id, opens non-numeric ids
 * directly, handles users known to FriendManager by gender and app version, and for other users
 * applies a per-day add limit before fetching the target's profile. requestChat is a second entry
 * that skips those checks and fetches the profile for SameGenderCheckCallback. Network results
 * come back through the listener classes, which call back into updatePairingModes, openChatWindow
 * and the add-count accessors. pairingModeA/B, chatActivities and the stored preferences are
 * static and shared by all callers.
 */
package app.chat.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.call.CallSettingsManager;
import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.db.OtherUserInfo;
import app.chat.db.OtherUserInfoDaoImpl;
import app.chat.db.UserPreference;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.FriendManager;
import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.CallConfigRequest;
import com.tech.chat.bean.DirectFriendRequest;
import com.tech.chat.bean.MatchActionRequest;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.bean.getWhoIsFriendPaidRequest;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.db.UsersDatabase;
import com.tech.mvpframework.base.BaseActivity;
import com.tech.mvpframework.dialog.CommonDialog;
import com.tech.mvpframework.dialog.SingleCommonDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FriendChatHelper {
    /**
     * Property handles for the delegated preferences: slot 0 is todayAddFriendCount, 1 is
     * addFriendCountResetTime and 2 is selfUserId. The accessors and the reset-time read in
     * startChat index this array directly, so the slot order must match.
     */
    public static final KProperty[] delegatedProperties;
    public static final FriendChatHelper INSTANCE;

    /**
     * Number of adds counted today for a user whose gender is not 0. FriendCheckCallback raises it
     * after each chat it opens. It is reset to 0 on a new server day, and on every startChat call
     * by a gender-0 user for an unknown target.
     */
    public static final UserPreference<Integer> todayAddFriendCount = new UserPreference<>("keyUserAddFriendCount", 0);
    /**
     * Server-time millis of the last reset or add. startChat compares its calendar day with the
     * current server time to decide whether the count still applies; the default 0 falls on a past
     * day, so the first check resets the count.
     */
    public static final UserPreference<Long> addFriendCountResetTime = new UserPreference<>("keyUserAddFriendCountResetTime", 0L);

    /**
     * Every API call in this class goes through getApiService and shares this one ChatApi.
     * Kotlin's default lazy mode synchronizes the first creation across threads.
     */
    public static final Lazy apiServiceDelegate = LazyKt.lazy(ApiLookup.INSTANCE);

    /**
     * The stored user id, sent as the second argument of each request here. It comes from the
     * USER_ID preference, which is separate from the UserInfo id that startChat compares the
     * target against.
     */
    public static final Preference<Integer> selfUserId = new Preference<>("USER_ID", 0);

    public static final ArrayList<ChatActivity> chatActivities = new ArrayList<>();

    static {
        // Builds the three property references in slot order before INSTANCE exists; the order
        // matches the indices the accessors use.
        KProperty[] kPropertyArr = new KProperty[3];
        MutablePropertyReference1Impl countProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(FriendChatHelper.class), "todayAddFriendCount", "getTodayAddFriendCount()I");
        Reflection.mutableProperty1(countProperty);
        kPropertyArr[0] = countProperty;
        MutablePropertyReference1Impl resetTimeProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(FriendChatHelper.class), "addFriendCountResetTime", "getAddFriendCountResetTime()J");
        Reflection.mutableProperty1(resetTimeProperty);
        kPropertyArr[1] = resetTimeProperty;
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FriendChatHelper.class), "selfUserId", "getSelfUserId()I");
        Reflection.property1(userIdProperty);
        kPropertyArr[2] = userIdProperty;
        delegatedProperties = kPropertyArr;

        // Created only after delegatedProperties is filled, so the accessors never see a null
        // array.
        INSTANCE = new FriendChatHelper();
    }


    private FriendChatHelper() {
    }

    /**
     * LikeCancelConfirm calls this. It passes the target to FriendManager.removeMeCancelLike,
     * shows loading and fetches the profile, and SameGenderCheckCallback then chooses between a
     * direct friend request and the same-gender checks. Unlike startChat, it skips the self check
     * and the daily add limit. targetUserId must parse as an int, or parseInt throws before
     * loading is shown.
     */
    public final void requestChat(BaseActivity activity, @NonNull String targetUserId, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        FriendManager.INSTANCE.removeMeCancelLike(Integer.parseInt(targetUserId));
        activity.showLoading();
        fetchUserProfile(targetUserId, new SameGenderCheckCallback(activity, targetUserId, from, faceUrl,
                name, requestCode, recommend, recommendAutoGift));
    }

    /**
     * Shared pairing codes written by updatePairingModes, with values 1 to 4 as its comment lists;
     * both stay 0 until the first call. getChatState and getGiftTipState read pairingModeA, and
     * getDirectChatState reads pairingModeB.
     */
    public static int pairingModeA;
    public static int pairingModeB;

    public final ArrayList<ChatActivity> getChatActivities() {
        return chatActivities;
    }

    public final int getChatState() {
        return pairingModeA;
    }

    public final int getDirectChatState() {
        return pairingModeB;
    }

    // Gender 0 is male; modes: 1 male-male, 2 male-female, 3 female-female, 4 female-male
    public final void updatePairingModes(int mine, int others) {
        // A follows the argument order: mine=0, others=1 gives 2, and mine=1, others=0 gives 4.
        // Any non-zero gender is handled like 1.
        pairingModeA = mine == 0 ? (others == 0 ? 1 : 2) : (others == 0 ? 4 : 3);
        // B is built from the user's own gender first. If own equals mine, it pairs own with
        // others; otherwise it pairs own with mine. Example: with own gender 1, the call (0, 1)
        // gives A=2 but B=4.
        if (UserInfo.companion.getInstance().getGender2() == mine) {
            pairingModeB = UserInfo.companion.getInstance().getGender2() == 0 ? (others == 0 ? 1 : 2) : (others == 0 ? 4 : 3);
        } else {
            pairingModeB = UserInfo.companion.getInstance().getGender2() == 0 ? (mine == 0 ? 1 : 2) : (mine == 0 ? 4 : 3);
        }
    }

    public final int getGiftTipState() {
        int i = pairingModeA;
        // Maps mode 1 to 1 and mode 3 to 3. Every other value, including 2, 4 and the initial 0,
        // maps to 2.
        return i != 1 ? i != 3 ? 2 : 3 : 1;
    }


    /**
     * Fills defaults from mask: bit 64 resets recommend to false and bit 128 sets
     * recommendAutoGift to true, while other bits leave the passed values alone. Example: mask 192
     * gives recommend false and recommendAutoGift true.
     */
    public static void startChat$default(FriendChatHelper friendChatHelper, BaseActivity activity, String targetUserId, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift, int mask) {
        if ((mask & 64) != 0) {
            recommend = false;
        }
        if ((mask & 128) != 0) {
            recommendAutoGift = true;
        }
        friendChatHelper.startChat(activity, targetUserId, from, faceUrl, name, requestCode, recommend, recommendAutoGift);
    }

    public final void startChat(BaseActivity activity, @NonNull String targetUserId, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        // The self check compares against the UserInfo id as a string and returns before any
        // loading is shown.
        if (targetUserId.equals(String.valueOf(UserInfo.companion.getInstance().getUserId20()))) {
            ChatUtilsKt.showToast$default(activity, "Can't chat with myself", 0, 2, null);
            return;
        }
        // Only ids made entirely of digits go through the friend and limit checks. Anything else
        // goes to the final branch, which opens the chat as if the target had the opposite gender.
        boolean isDigit = Pattern.compile("[0-9]*").matcher(targetUserId).matches();
        if (isDigit) {
            // A non-null result means FriendManager already knows the target; this path decides by
            // gender and version alone and never touches the daily limit.
            UserShowInfo info = FriendManager.INSTANCE.findUser(targetUserId);
            if (info != null) {
                if (info.getGender() == UserInfo.companion.getInstance().getGender2()) {
                    LogFile.Companion.log("about_chat", "是匹配好友，是同性，需要判断谁是发起方");
                    // Device type 1 with app version at most 47, or device type 2 with version at
                    // most 246, counts as old. A missing version is read as 0 and so also counts
                    // as old; a missing or other device type never does.
                    boolean isOldVersion = false;
                    Integer deviceType2 = info.getDeviceType();
                    if (deviceType2 != null && deviceType2.intValue() == 1) {
                        Integer appVersion = info.getAppVersion();
                        if ((appVersion != null ? appVersion.intValue() : 0) <= 47) {
                            isOldVersion = true;
                        }
                    }
                    Integer deviceType3 = info.getDeviceType();
                    if (deviceType3 != null && deviceType3.intValue() == 2) {
                        Integer appVersion2 = info.getAppVersion();
                        if ((appVersion2 != null ? appVersion2.intValue() : 0) <= 246) {
                            isOldVersion = true;
                        }
                    }
                    if (!isOldVersion) {
                        // The user's own same-gender setting is checked before any request. This
                        // return leaves no loading shown.
                        if (!CallSettingsManager.Companion.getInstance().isSameSexChat()) {
                            ChatUtilsKt.showToast$default(activity, "Please go to \"Me-Settings\" and turn on \"Same-gender messaging\".", 0, 2, null);
                            return;
                        }
                        activity.showLoading();
                        // The pair [target, self] is sent to ask which of the two paid for the
                        // friendship; the reply is reduced to one paid user id.
                        ArrayList arrayListOf = CollectionsKt.arrayListOf(Integer.valueOf(Integer.parseInt(targetUserId)), Integer.valueOf(UserInfo.companion.getInstance().getUserId20()));
                        PaidCheckCallback paidCheckCallback = new PaidCheckCallback(activity, targetUserId, info, from, faceUrl, name, requestCode, recommend, recommendAutoGift);
                        // A non-zero paid id cached earlier by FriendPaidCallback skips the
                        // request and calls PaidCheckCallback synchronously.
                        UserShowInfo info2 = FriendManager.INSTANCE.findUser(targetUserId);
                        Integer paid_user_id_temp = info2 != null ? Integer.valueOf(info2.getPaid_user_id()) : null;
                        if (paid_user_id_temp != null) {
                            int paid_user_id = paid_user_id_temp.intValue();
                            if (paid_user_id != 0) {
                                paidCheckCallback.invoke(true, paid_user_id);
                                return;
                            }
                        }
                        // FriendPaidCallback reports success only when exactly one entry comes
                        // back, and it caches that paid id for later calls. Request errors go to
                        // FriendCheckErrorHandler.
                        ChatUtilsKt.subscribeSingleResponse(getApiService().getFriendsPaid(new getWhoIsFriendPaidRequest(arrayListOf), getSelfUserId()),
                                null, false, new FriendCheckCallback.FriendPaidCallback(paidCheckCallback, targetUserId), new FriendCheckErrorHandler(paidCheckCallback));
                        return;
                    }
                    // For an old-version target, the toast follows the target's gender and loading
                    // is hidden; no request is made.
                    if (info.getGender() == 0) {
                        ChatUtilsKt.showToast$default(activity, "He is using an old-versioned Meete, so that he can't receive messages from same-gender users.", 0, 2, null);
                    } else {
                        ChatUtilsKt.showToast$default(activity, "She is using an old-versioned Meete, so that she can't receive messages from same-gender users.", 0, 2, null);
                    }
                    activity.hideLoading();
                    return;
                } else {
                    LogFile.Companion.log("about_chat", "是匹配好友，是异性，直接发起聊天");
                    // For opposite genders, the user's own gender goes first when it is 0,
                    // otherwise the target's does. The window opens as TYPE_INITIATOR when the own
                    // gender is 0 and as TYPE_REPLY otherwise.
                    if (UserInfo.companion.getInstance().getGender2() == 0) {
                        INSTANCE.updatePairingModes(UserInfo.companion.getInstance().getGender2(), info.getGender());
                    } else {
                        INSTANCE.updatePairingModes(info.getGender(), UserInfo.companion.getInstance().getGender2());
                    }
                    FriendChatHelper.INSTANCE.openChatWindow(activity, targetUserId, from, UserInfo.companion.getInstance().getGender2() == 0 ?
                            "TYPE_INITIATOR" : "TYPE_REPLY", faceUrl, name, requestCode, recommend, recommendAutoGift);
                    return;
                }
            } else {
                // Unknown target: gender-0 users bypass the limit. Others pass only while fewer
                // than 100 adds are counted for the current server day.
                boolean checkChatCount = true;
                if (UserInfo.companion.getInstance().getGender2() == 0) {
                    setTodayAddFriendCount(0);
                    CommonExtensionsKt.logDebugWithTag(this, "user_info", "当前用户是男性 好友不限制");
                } else {
                    CommonExtensionsKt.logDebugWithTag(this, "user_info", "今日已添加好友个数(总限制：" + 100 + "):" + getTodayAddFriendCount());
                    // The reset time is read through slot 1 directly because only a setter exists
                    // for it.
                    long resetTime = ((Number) addFriendCountResetTime.getValue(this, delegatedProperties[1])).longValue();
                    long now = ServerTimeSync.Companion.getInstance().currentServerTime();
                    Date resetDate = new Date(resetTime);
                    Date nowDate = new Date(now);
                    // Same day means equal year, month and day of month for both Date values, in
                    // the device's default time zone. Example: a last add at 23:50 and a check at
                    // 00:10 the next day counts as a new day, which resets the count.
                    if (resetDate.getYear() == nowDate.getYear() && resetDate.getMonth() == nowDate.getMonth()
                            && resetDate.getDate() == nowDate.getDate()) {
                        // At most 100 new friends per day
                        int todayAddFriendCount2 = getTodayAddFriendCount();
                        checkChatCount = false;
                        // Example: at 99 adds today the check still passes. At 100 the limit
                        // dialog appears, unless the chat comes from FROM_MESSAGE.
                        if (todayAddFriendCount2 < 100) {
                            checkChatCount = true;
                        }
                    } else {
                        // New day: the reset time moves to now and the count restarts at 0, so the
                        // check passes.
                        CommonExtensionsKt.logDebugWithTag(this, "user_info", "不是同一天，重新累计好友个数");
                        FriendChatHelper friendChatHelper = INSTANCE;
                        friendChatHelper.setAddFriendCountResetTime(ServerTimeSync.Companion.getInstance().currentServerTime());
                        INSTANCE.setTodayAddFriendCount(0);
                        checkChatCount = true;
                    }
                }
                // FROM_MESSAGE passes even when the daily limit is reached.
                if (checkChatCount || Intrinsics.areEqual(from, "FROM_MESSAGE")) {
                    OtherUserInfo bean = null;
                    boolean isAddFriendByUtil = false;
                    // For FROM_MESSAGE, the first locally stored OtherUserInfo row decides. An
                    // opposite gender opens the chat at once, with no profile fetch and no change
                    // to the count. No row, or the same gender, falls through to the checks below.
                    if (Intrinsics.areEqual(from, "FROM_MESSAGE")) {
                        int parsedUserId = Integer.parseInt(targetUserId);
                        List<OtherUserInfo> byUserId = ((OtherUserInfoDaoImpl) UsersDatabase.Companion.getInstance().userDao()).getByUserId(parsedUserId);
                        bean = byUserId.isEmpty() ? null : byUserId.get(0);
                        if (bean != null && bean.gender != UserInfo.companion.getInstance().getGender2()) {
                            isAddFriendByUtil = true;
                        }
                    }

                    if (isAddFriendByUtil) {
                        if (UserInfo.companion.getInstance().getGender2() == 0) {
                            INSTANCE.updatePairingModes(UserInfo.companion.getInstance().getGender2(), (bean != null ? bean.gender : 0));
                        } else {
                            INSTANCE.updatePairingModes((bean != null ? bean.gender : 0), UserInfo.companion.getInstance().getGender2());
                        }
                        FriendChatHelper.INSTANCE.openChatWindow(activity, targetUserId, from, UserInfo.companion.getInstance().getGender2() == 0 ?
                                "TYPE_INITIATOR" : "TYPE_REPLY", faceUrl, name, requestCode, recommend, recommendAutoGift);
                        return;
                    } else if (ArraysKt.contains(FriendManager.INSTANCE.getAllUserIds(), Integer.valueOf(Integer.parseInt(targetUserId)))) {
                        ChatUtilsKt.showToastRes$default(activity, R.string.chat_cancel_like_me, 0, 2, null);
                        return;
                    } else if (ArraysKt.contains(FriendManager.INSTANCE.getCachedUserIds(), Integer.valueOf(Integer.parseInt(targetUserId)))) {
                        CommonDialog startDialog = new CommonDialog(activity);
                        String string = activity.getResources().getString(R.string.chat_me_cancel_like, name);
                        startDialog.setMessage(string);
                        startDialog.setOkTextRes(R.string.yes);
                        startDialog.setCancelTextRes(R.string.no);
                        startDialog.setCancelCallback(new LikeCancelConfirm(activity, name, targetUserId, from, faceUrl, requestCode, recommend, recommendAutoGift));
                        startDialog.show();
                        return;
                    } else {
                        // Otherwise the profile is fetched. FriendCheckCallback then opens the
                        // chat and counts the add, or hands same-gender targets to
                        // checkSameGenderPreview.
                        activity.showLoading();
                        fetchUserProfile(targetUserId, new FriendCheckCallback(activity, targetUserId, from, faceUrl, name, requestCode, recommend, recommendAutoGift));
                        return;
                    }
                } else {
                    // Limit reached: the tip dialog is built, and the f000_chat_limit_show
                    // tracking event is recorded before the dialog is shown.
                    SingleCommonDialog singleCommonDialog = new SingleCommonDialog(activity);
                    singleCommonDialog.setTitleRes(R.string.tips);
                    singleCommonDialog.setMessageRes(R.string.chat_limit);
                    singleCommonDialog.setOkTextRes(R.string.ok);

                    BaseTrackData trackEntity = new BaseTrackData();
                    trackEntity.operateCode = "f000_chat_limit_show";
                    CommonExtensionsKt.trackInsert104(trackEntity);

                    singleCommonDialog.show();
                    return;
                }
            }
        } else {
            // Non-numeric id: the user's own gender is paired with the opposite one. Example: own
            // 0 gives (0, 1) and mode 2 in both slots; own 1 gives (1, 0) and mode 4 in both.
            INSTANCE.updatePairingModes(UserInfo.companion.getInstance().getGender2(), UserInfo.companion.getInstance().getGender2() == 0 ? 1 : 0);
            FriendChatHelper.INSTANCE.openChatWindow(activity, targetUserId, from, UserInfo.companion.getInstance().getGender2() == 0 ?
                    "TYPE_INITIATOR" : "TYPE_REPLY", faceUrl, name, requestCode, recommend, recommendAutoGift);
        }
    }

    /**
     * FriendCheckCallback calls this for same-gender targets while loading is still shown. It uses
     * the same old-version test as startChat. A current target goes on to checkSameSexAccepted,
     * whose answer SameGenderRejectCallback handles; an old one gets the gender toast and loading
     * is hidden, and a null gender gets the She message.
     */
    public final void checkSameGenderPreview(BaseActivity activity, @NonNull String targetUserId, String from, String faceUrl, String name, int requestCode,
                                             boolean recommend, boolean recommendAutoGift, UserPreviewInfo info) {

        boolean isOldVersion = false;
        Integer deviceType = info.getDeviceType();

        if (deviceType != null && deviceType.intValue() == 1) {
            Integer appVersion = info.getAppVersion();
            if ((appVersion != null ? appVersion.intValue() : 0) <= 47) {
                isOldVersion = true;
            }
        }

        Integer deviceType2 = info.getDeviceType();
        if (deviceType2 != null && deviceType2.intValue() == 2) {
            Integer appVersion2 = info.getAppVersion();
            if ((appVersion2 != null ? appVersion2.intValue() : 0) <= 246) {
                isOldVersion = true;
            }
        }

        if (!isOldVersion) {
            checkSameSexAccepted(targetUserId, new SameGenderRejectCallback(activity, targetUserId, info, from, faceUrl, name, requestCode, recommend, recommendAutoGift));
            return;
        }
        Integer gender = info.getGender();
        if (gender == null || gender.intValue() != 0) {
            ChatUtilsKt.showToast$default(activity, "She is using an old-versioned Meete, so that she can't receive messages from same-gender users.", 0, 2, null);
        } else {
            ChatUtilsKt.showToast$default(activity, "He is using an old-versioned Meete, so that he can't receive messages from same-gender users.", 0, 2, null);
        }
        activity.hideLoading();
    }

    /**
     * Reports (success, errorCode, info) to callback. ProfileFetchCallback supplies success with
     * the profile, or failure with code 0 for an empty body; ProfileFetchError supplies failure
     * with the server's code.
     */
    public final void fetchUserProfile(String targetUserId, Function3<? super Boolean, ? super Integer, ? super UserPreviewInfo, Unit> callback) {
        LogFile.Companion.log("about_chat", "开始拉对方好友资料判断是否想聊天");
        ChatApi apiService2 = getApiService();
        ProfileRequest profileRequest = new ProfileRequest(Integer.parseInt(targetUserId), false);
        ChatUtilsKt.subscribeSingleResponse(
                apiService2.getUserProfile(profileRequest, getSelfUserId()), null, false, new ProfileFetchCallback(callback, targetUserId), new ProfileFetchError(callback));
    }

    /**
     * Static, with the helper passed in explicitly. It sends a DirectFriendRequest for the parsed
     * target id and hands the success and error results to PaidUserCallback and
     * ReportResultCallback, both built around callback.
     */
    public static final void sendDirectFriendRequest(FriendChatHelper friendChatHelper, String targetUserId, Function2 callback) {
        ChatApi apiService2 = friendChatHelper.getApiService();
        ChatUtilsKt.subscribeSingleResponse(apiService2.matchDirectFriend(new DirectFriendRequest(Integer.parseInt(targetUserId), 0, null), friendChatHelper.getSelfUserId()),
                null, false, new PaidUserCallback(callback, targetUserId), new ReportResultCallback(callback));
    }

    /**
     * Fire-and-forget: it sends a MatchActionRequest with the values shown and logs the result
     * through BlockResultLogger. Nothing is returned to the caller.
     */
    public final void blockUser(int userId) {
        LogFile.Companion.log("about_chat", "拉黑" + userId);
        ChatUtilsKt.subscribeSingleResponse$default(getApiService().actionMatch(new MatchActionRequest(userId, 5, 0), getSelfUserId()),
                null, false, BlockResultLogger.INSTANCE, null, 8);
    }

    /**
     * Asks for the target's call config. The callback gets true when the config allows same-sex
     * chat, and also when the request fails (through SameSexError). It gets false when the
     * response is null or disallows it.
     */
    public final void checkSameSexAccepted(String targetUserId, Function1<? super Boolean, Unit> callback) {
        LogFile.Companion.log("about_chat", "对方是否接受同性");
        ChatApi apiService2 = getApiService();
        ChatUtilsKt.subscribeSingleResponse(apiService2.getCallConfig(new CallConfigRequest(Integer.parseInt(targetUserId)), getSelfUserId()),
                null, false, new SameSexCallback(callback), new SameSexError(callback));
    }


    /**
     * Closes earlier windows first, then starts ChatActivity for a result with requestCode. type
     * is the TYPE_INITIATOR or TYPE_REPLY value chosen by the caller, and key_from_util is set to
     * true on every launch from here.
     */
    public final void openChatWindow(Activity caller, @NonNull String targetUserId, String from, String type, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        ArrayList<ChatActivity> arrayList = chatActivities;
        // Only one chat window may exist; close any left over
        for (ChatActivity chatActivity : arrayList) {
            LogFile.Companion.log("about_chat", "#####存在遗留聊天窗口（违反仅能存在单个聊天窗口问题）####");
            chatActivity.finish();
        }
        chatActivities.clear();
        Intent intent = new Intent(caller, ChatActivity.class);
        intent.putExtra("key_user_id", targetUserId);
        intent.putExtra("key_name", name);
        intent.putExtra("key_face_url", faceUrl);
        intent.putExtra("key_type", type);
        intent.putExtra("open_chat_from", from);
        intent.putExtra("key_recommend", recommend);
        intent.putExtra("key_recommend_auto_gift", recommendAutoGift);
        intent.putExtra("key_from_util", true);
        caller.startActivityForResult(intent, requestCode);
    }

    /**
     * Accessors below read and write through the matching delegatedProperties slot.
     */
    public final void setAddFriendCountResetTime(long addFriendCountResetTimeVal) {
        addFriendCountResetTime.setValue(this, delegatedProperties[1], Long.valueOf(addFriendCountResetTimeVal));
    }

    public final ChatApi getApiService() {
        return (ChatApi) apiServiceDelegate.getValue();
    }

    public final void setTodayAddFriendCount(int todayAddFriendCount2) {
        todayAddFriendCount.setValue(this, delegatedProperties[0], Integer.valueOf(todayAddFriendCount2));
    }

    /**
     * Unlike the UserPreference getters, this Preference getValue takes only the property and no
     * this.
     */
    public final int getSelfUserId() {
        return ((Number) selfUserId.getValue(delegatedProperties[2])).intValue();
    }

    public final int getTodayAddFriendCount() {
        return ((Number) todayAddFriendCount.getValue(this, delegatedProperties[0])).intValue();
    }

}
