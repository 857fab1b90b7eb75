/*
 * Holds the user's profile as a process-wide singleton. Most values are Preference objects, each
 * created with a string key and a fallback and read or written through its own entry in
 * propertyDelegates; a few, such as subscriptionStatus, mood and the facade and gift lists, live
 * only in memory. loadUserInfo fetches the profile through ChatApi, and its success callback
 * copies each value it receives, resolves the voice file, notifies other components, calls
 * uploadAppInfo and only then sets isReady. switchMood changes mood at once and restores the old
 * value if saving fails, while applyProfileEdit and clearUserInfo write local state without a
 * request. Construction registers the object with EventBus, so OnSubscriptionUpdate events reach
 * updateSubscription on the main thread.
 */
package app.wallet;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.abtest.AppConfig;
import app.capture.AppStorage;
import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.chat.popup.MatchSettings;
import app.common.GenderConfig;
import app.event.bean.OnSubscriptionUpdate;
import app.event.bean.UserInfoEvent;
import app.feed.cache.FeedCache;
import app.image.scan.DownloadCallback;
import app.image.scan.LocationHelper;
import app.image.scan.ThreadManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.vpn.event.VpnExitEvent;

import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.bean.DataExtKt;
import com.tech.chat.bean.EditUserProfileRequest;
import com.tech.chat.bean.Facade;
import com.tech.chat.bean.GiftDto;
import com.tech.chat.bean.LevelPendant;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.SaveMoodRequest;
import com.tech.chat.bean.UploadAppInfoRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.bean.UserTagResponse;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.network.entity.BaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class UserInfo {

    /**
     * One property reference per Preference field, at indexes 0 to 32. Every getter and setter
     * passes the entry at its own index, so each index must keep pointing at the reference named
     * for that field; the static block fixes that order.
     */
    public static final KProperty[] propertyDelegates;
    /**
     * Companion and companion are the same object, assigned one after the other in the static
     * block.
     */
    public static final Companion Companion;
    public static final Companion companion;
    /**
     * Lazy holder whose initializer is UserInfoFactory; the instance is built on the first
     * getInstance call, and later calls return that same object.
     */
    public static final Lazy instanceDelegate;
    /**
     * Held only in memory and null until setDailyCheck is called; clearUserInfo leaves it as it
     * is.
     */
    public DailyCheckResponse dailyCheck;
    /**
     * In-memory status that loadUserInfo sets from the profile's isVip value and
     * updateSubscription overwrites from each OnSubscriptionUpdate event; getVipState returns it
     * and isVipUser tests it for 1 or 3.
     */
    public int subscriptionStatus;
    /**
     * Written only by the profile load, together with subscriptionStatus; updateSubscription
     * changes subscriptionStatus but not this field, so the two can differ after an event.
     */
    public int vip;
    /**
     * Set only by the profile load: 1 when voice or video calls are open for the user, otherwise
     * 0.
     */
    public int agoreType;
    public boolean isSynced;
    /**
     * Wall-clock milliseconds of the last VpnExitTask run from uploadAppInfo. It starts at 0, so
     * the first 2016 error always passes the 3000 ms check.
     */
    public long lastRefreshTime;
    public boolean isRefreshing;
    /**
     * False until the profile success callback has finished every step; clearUserInfo sets it back
     * to false.
     */
    public boolean isReady;
    public boolean showServiceAccount;
    /**
     * Each Preference below gets its key and fallback in the constructor and must be accessed with
     * its matching propertyDelegates index, for this one 0.
     */
    public final Preference<String> nickName;
    public final Preference<Integer> gender;
    public final Preference<String> birthday;
    public final Preference<Integer> age;
    public final Preference<String> interests;
    public final Preference<String> character;
    public final Preference<Integer> weight;
    public final Preference<Integer> height;
    public final Preference<String> introduction;
    public final Preference<Integer> constellation;
    public final Preference<String> school;
    public final Preference<Integer> totalLikeMe;
    public final Preference<Integer> todayLikeMe;
    public final Preference<String> facadesPath;
    public final Preference<String> voice;
    public final Preference<String> localVoice;
    public final Preference<String> inviteCode;
    public final Preference<Integer> authState;
    public final Preference<String> authPhoto;
    public final Preference<Long> registerTime;
    /**
     * Replaced with a new list by the profile load, applyProfileEdit and clearUserInfo, unlike
     * giftReceived, which is cleared and refilled in place.
     */
    public ArrayList<Facade> facades;
    public final Preference<String> country;
    /**
     * The same list object for the life of the instance; the profile load and clearUserInfo only
     * clear and refill it, so references taken earlier stay current.
     */
    public ArrayList<GiftDto> giftReceived;
    public final Preference<Integer> userId;
    public ArrayList<UserShowInfo> userShowInfos;
    public final Preference<Long> subscribeTime;
    public final Preference<Integer> messageTimes;
    public final Preference<String> messageUsers;
    /**
     * In-memory mood, starting as "lively". setMood writes it together with moodLiveData, and
     * isLivelyMood compares it with "lively".
     */
    public String mood;
    /**
     * Holds no value until the first setMood call; every later mood is delivered through
     * postValue.
     */
    public MutableLiveData<String> moodLiveData;
    /**
     * Each loadUserInfo adds the saved tip set from the "AppLifePref" preferences to this set;
     * clearUserInfo does not empty it.
     */
    public HashSet<String> messageTipSet;
    public final Preference<Integer> level;
    public final Preference<String> pendant;
    public final Preference<Boolean> isTestVip;
    public final Preference<Boolean> isMeeteStarText;
    public final Preference<Boolean> isMeeteStar;
    public final Preference<String> videoCover;
    public final Preference<Integer> videoCoverStatus;
    /**
     * Lazy ChatApi built by ApiServiceFactory.INSTANCE on the first getService call and reused
     * after that.
     */
    public final Lazy apiServiceDelegate;
    /**
     * Read only by uploadAppInfo, which sends it in UploadAppInfoRequest; its property reference
     * sits at index 32.
     */
    public final Preference<String> firebaseToken;

    static {
        // The array size of 33 matches the number of references stored below; each reference names
        // a property and the JVM signature of its getter.
        KProperty[] kPropertyArr = new KProperty[33];
        MutablePropertyReference1Impl ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "nickName", "getNickName()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[0] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "gender", "getGender()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[1] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "birthday", "getBirthday()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[2] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "age", "getAge()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[3] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "interests", "getInterests()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[4] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "character", "getCharacter()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[5] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "weight", "getWeight()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[6] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "height", "getHeight()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[7] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "introduction", "getIntroduction()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[8] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "constellation", "getConstellation()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[9] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "school", "getSchool()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[10] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "totalLikeMe", "getTotalLikeMe()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[11] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "todayLikeMe", "getTodayLikeMe()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[12] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "facadesPath", "getFacadesPath()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[13] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "voice", "getVoice()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[14] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "localVoice", "getLocalVoice()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[15] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "inviteCode", "getInviteCode()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[16] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "authState", "getAuthState()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[17] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "authPhoto", "getAuthPhoto()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[18] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "registerTime", "getRegisterTime()J");
        Reflection.mutableProperty1(ref);
        kPropertyArr[19] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "country", "getCountry()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[20] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "userId", "getUserId()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[21] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "subscribeTime", "getSubscribeTime()J");
        Reflection.mutableProperty1(ref);
        kPropertyArr[22] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "messageTimes", "getMessageTimes()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[23] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "messageUsers", "getMessageUsers()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[24] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "level", "getLevel()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[25] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "pendant", "getPendant()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[26] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "isTestVip", "isTestVip()Z");
        Reflection.mutableProperty1(ref);
        kPropertyArr[27] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "isMeeteStarText", "isMeeteStarText()Z");
        Reflection.mutableProperty1(ref);
        kPropertyArr[28] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "isMeeteStar", "isMeeteStar()Z");
        Reflection.mutableProperty1(ref);
        kPropertyArr[29] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "videoCover", "getVideoCover()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[30] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "videoCoverStatus", "getVideoCoverStatus()I");
        Reflection.mutableProperty1(ref);
        kPropertyArr[31] = ref;
        ref = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfo.class), "firebaseToken", "getFirebaseToken()Ljava/lang/String;");
        Reflection.mutableProperty1(ref);
        kPropertyArr[32] = ref;
        propertyDelegates = kPropertyArr;
        // The companion is created after propertyDelegates is filled, and the lazy holder last, so
        // the array is complete before any getInstance call can build an instance.
        Companion = new Companion(null);
        companion = Companion;
        instanceDelegate = LazyKt.lazy(UserInfoFactory.instance);
    }

    /**
     * Creates every Preference with its key and fallback and sets the in-memory defaults; nothing
     * is requested from the server here.
     */
    public UserInfo() {
        Object companion = Preference.Companion;
        this.nickName = new Preference<>("USER_INFO_NICK_NAME", "");
        // These locals serve as shared fallbacks: false for the three boolean flags, and 0 for
        // gender, constellation, both like counts, authState, userId, messageTimes, level and
        // videoCoverStatus.
        boolean bool = false;
        int gender = 0;
        this.gender = new Preference<>("USER_INFO_GENDER", gender);
        this.birthday = new Preference<>("USER_INFO_BIRTHDAY", "");
        // Fallback age of 18, used until a value is written; clearUserInfo writes 0 instead, so
        // the age read after a clear is 0, not 18.
        int age = 18;

        this.age = new Preference<>("USER_INFO_AGE", age);
        this.interests = new Preference<>("USER_INFO_INTERESTS", "");
        this.character = new Preference<>("USER_INFO_CHARACTERS", "");
        // Fallbacks of 50 for weight and 170 for height; after clearUserInfo both read back as 0.
        int weight = 50;

        this.weight = new Preference<>("USER_INFO_WEIGHT", weight);
        int height = 170;
        this.height = new Preference<>("USER_INFO_HEIGHT", height);
        this.introduction = new Preference<>("USER_INFO_INTRODUCTION", "");

        this.constellation = new Preference<>("USER_INFO_CONSTELLATION", gender);
        this.school = new Preference<>("USER_INFO_SCHOOL", "");
        this.totalLikeMe = new Preference<>("USER_INFO_TOTAL_LIKE_ME", gender);
        this.todayLikeMe = new Preference<>("USER_INFO_TODAY_LIKE_ME", gender);
        this.facadesPath = new Preference<>("USER_INFO_FACADES_PATH", "");
        this.voice = new Preference<>("USER_INFO_VOICE", "");
        this.localVoice = new Preference<>("USER_INFO_LOCAL_VOICE", "");
        this.inviteCode = new Preference<>("USER_INFO_INVITE_CODE", "");
        this.authState = new Preference<>("USER_AUTH_STATE", gender);
        this.authPhoto = new Preference<>("USER_AUTH_PHOTO", "");
        // An int 0 widened to long, so registerTime and subscribeTime get a Long fallback of 0L.
        long timestamp = 0;

        this.registerTime = new Preference<>("USER_REGISTER_TIME", timestamp);
        this.facades = new ArrayList<>();
        this.country = new Preference<>("USER_COUNTRY", "");
        this.giftReceived = new ArrayList<>();
        this.userId = new Preference<>("USER_ID", gender);
        this.userShowInfos = new ArrayList<>();
        this.subscribeTime = new Preference<>("USER_SUBSCRIBE_TIME", timestamp);
        this.messageTimes = new Preference<>("USER_SEND_MESSAGE_TIMES", gender);
        this.messageUsers = new Preference<>("USER_SEND_MESSAGE_TIMES_USER", "");
        // The initial mood makes isLivelyMood return true before any profile or mood switch.
        this.mood = "lively";
        this.moodLiveData = new MutableLiveData<>();
        this.messageTipSet = new HashSet<>();
        this.level = new Preference<>("USER_INFO_LEVEL", gender);
        this.pendant = new Preference<>("USER_INFO_PENDANT", "");

        this.isTestVip = new Preference<>("KEY_IS_TEST_VIP", bool);
        this.isMeeteStarText = new Preference<>("USER_IS_MEETE_TEXT", bool);
        this.isMeeteStar = new Preference<>("USER_IS_MEETE", bool);
        this.videoCover = new Preference<>("USER_VOIDE_COVER", "");
        this.videoCoverStatus = new Preference<>("USER_VOIDE_COVER_STATUS", gender);
        // Registration is what lets updateSubscription receive OnSubscriptionUpdate events; the
        // lazy singleton builds one instance, so it registers once.
        EventBus.getDefault().register(this);

        // The ChatApi is not built here, only on the first getService call.
        this.apiServiceDelegate = LazyKt.lazy(ApiServiceFactory.INSTANCE);
        this.firebaseToken = new Preference<>("FIREBASE_TOKEN", "");
    }

    /**
     * Static setters that take the instance as an argument, used by the profile callback; each
     * writes one Preference with the index that matches it, here 3 for age.
     */
    public static final void setAge(UserInfo userInfo, int i) {
        userInfo.age.setValue(UserInfo.propertyDelegates[3], Integer.valueOf(i));
    }

    public static final void setConstellation(UserInfo userInfo, int i) {
        userInfo.constellation.setValue(UserInfo.propertyDelegates[9], Integer.valueOf(i));
    }

    public static final void setGender(UserInfo userInfo, int i) {
        userInfo.gender.setValue(UserInfo.propertyDelegates[1], Integer.valueOf(i));
    }

    public static final void setPendant(UserInfo userInfo, String str) {
        userInfo.pendant.setValue(UserInfo.propertyDelegates[26], str);
    }

    public static final void setTodayLikeMe(UserInfo userInfo, int i) {
        userInfo.todayLikeMe.setValue(UserInfo.propertyDelegates[12], Integer.valueOf(i));
    }

    public static final void setTotalLikeMe(UserInfo userInfo, int i) {
        userInfo.totalLikeMe.setValue(UserInfo.propertyDelegates[11], Integer.valueOf(i));
    }

    /**
     * Forwards to setWeightValue, just as setHeight forwards to setHeightValue.
     */
    public static final void setWeight(UserInfo userInfo, int i) {
        userInfo.setWeightValue(i);
    }

    public static final void setBirthday(UserInfo userInfo, String str) {
        userInfo.birthday.setValue(UserInfo.propertyDelegates[2], str);
    }

    public static final void setInviteCode(UserInfo userInfo, String str) {
        userInfo.inviteCode.setValue(UserInfo.propertyDelegates[16], str);
    }

    public static final void setLocalVoice(UserInfo userInfo, String str) {
        userInfo.localVoice.setValue(UserInfo.propertyDelegates[15], str);
    }

    public static final void setHeight(UserInfo userInfo, int i) {
        userInfo.setHeightValue(i);
    }

    /**
     * Returns the lazily built ChatApi that loadUserInfo, loadUserTags, uploadAppInfo and
     * switchMood send their requests through.
     */
    public final ChatApi getService() {
        return (ChatApi) this.apiServiceDelegate.getValue();
    }

    public final void setFacadesPath(String str) {
        this.facadesPath.setValue(UserInfo.propertyDelegates[13], str);
    }

    public final String getFacadesPath() {
        return this.facadesPath.getValue(UserInfo.propertyDelegates[13]);
    }

    public final String getIntroduction() {
        return this.introduction.getValue(UserInfo.propertyDelegates[8]);
    }

    /**
     * Stored weight in kilograms, 50 until a value is written; formatWeightRange and
     * formatWeightLbs use this unit.
     */
    public final int getWeight() {
        return this.weight.getValue(UserInfo.propertyDelegates[6]).intValue();
    }

    public final void setWeightValue(int i) {
        this.weight.setValue(UserInfo.propertyDelegates[6], Integer.valueOf(i));
    }

    public final int getHeight() {
        return this.height.getValue(UserInfo.propertyDelegates[7]).intValue();
    }

    public final void setHeightValue(int i) {
        this.height.setValue(UserInfo.propertyDelegates[7], Integer.valueOf(i));
    }

    public final int getTotalLikeMe() {
        return this.totalLikeMe.getValue(UserInfo.propertyDelegates[11]).intValue();
    }

    public final int getTodayLikeMe() {
        return this.todayLikeMe.getValue(UserInfo.propertyDelegates[12]).intValue();
    }

    public final String getInterests() {
        return this.interests.getValue(UserInfo.propertyDelegates[4]);
    }

    public final String getCharacter() {
        return this.character.getValue(UserInfo.propertyDelegates[5]);
    }

    public final String getInviteCode() {
        return this.inviteCode.getValue(UserInfo.propertyDelegates[16]);
    }

    public final int getAuthState() {
        return this.authState.getValue(UserInfo.propertyDelegates[17]).intValue();
    }

    public final String getAuthPhoto() {
        return this.authPhoto.getValue(UserInfo.propertyDelegates[18]);
    }

    /**
     * Stored as a Long converted from the profile's Number value; the fallback is 0L.
     */
    public final long getRegisterTime() {
        return this.registerTime.getValue(UserInfo.propertyDelegates[19]).longValue();
    }

    public final String getCountry() {
        return this.country.getValue(UserInfo.propertyDelegates[20]);
    }

    public final int getUserId() {
        return this.userId.getValue(UserInfo.propertyDelegates[21]).intValue();
    }

    public final long getSubscribeTime() {
        return this.subscribeTime.getValue(UserInfo.propertyDelegates[22]).longValue();
    }

    public final void setSubscribeTime(long j) {
        this.subscribeTime.setValue(UserInfo.propertyDelegates[22], Long.valueOf(j));
    }

    public final int getMessageTimes() {
        return this.messageTimes.getValue(UserInfo.propertyDelegates[23]).intValue();
    }

    public final String getMessageUsers() {
        return this.messageUsers.getValue(UserInfo.propertyDelegates[24]);
    }

    public final String getBirthday() {
        return this.birthday.getValue(UserInfo.propertyDelegates[2]);
    }

    public final int getAge() {
        return this.age.getValue(UserInfo.propertyDelegates[3]).intValue();
    }

    public final int getGender() {
        return this.gender.getValue(UserInfo.propertyDelegates[1]).intValue();
    }

    public final int getSubscriptionStatus() {
        return this.subscriptionStatus;
    }

    public final int getAgoreType() {
        return this.agoreType;
    }

    /**
     * subscriptionStatus can also change through updateSubscription without any call to this
     * setter.
     */
    public final void setSubscriptionStatus(int i) {
        this.subscriptionStatus = i;
    }

    public final String getNickName() {
        return this.nickName.getValue(UserInfo.propertyDelegates[0]);
    }

    public final void setNickName(String str) {
        this.nickName.setValue(UserInfo.propertyDelegates[0], str);
    }

    public final String getVoice() {
        return this.voice.getValue(UserInfo.propertyDelegates[14]);
    }

    public final String getLocalVoice() {
        return this.localVoice.getValue(UserInfo.propertyDelegates[15]);
    }

    public final String getSchool() {
        return this.school.getValue(UserInfo.propertyDelegates[10]);
    }

    public final int getConstellation() {
        return this.constellation.getValue(UserInfo.propertyDelegates[9]).intValue();
    }

    public final String getVideoCover() {
        return this.videoCover.getValue(UserInfo.propertyDelegates[30]);
    }

    public final int getVideoCoverStatus() {
        return this.videoCoverStatus.getValue(UserInfo.propertyDelegates[31]).intValue();
    }

    public final void setVideoCoverStatus(int i) {
        this.videoCoverStatus.setValue(UserInfo.propertyDelegates[31], Integer.valueOf(i));
    }

    public final long getLastRefreshTime() {
        return this.lastRefreshTime;
    }

    public final void setLastRefreshTime(long j) {
        this.lastRefreshTime = j;
    }

    /**
     * Starts two requests that do not wait on each other, the profile and then the user tags, both
     * for whatever userId holds (0 if it was never set), and merges the saved message-tip set
     * first.
     */
    public final void loadUserInfo() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = BaseApplication.Companion.getInstance().getSharedPreferences("AppLifePref", 0);
        // Returns null when the key is absent, and then nothing is added to messageTipSet.
        Set<String> savedTips = prefs.getStringSet("USER_SEND_MESSAGE_TIMES_TIP", null);
        if (savedTips != null) {
            this.messageTipSet.addAll(savedTips);
        }

        LogFile.Companion companion = LogFile.Companion;
        companion.log("user_info", "更新用户信息用户信息");
        // The request carries the stored userId and the flag false.
        ProfileRequest profileRequest = new ProfileRequest(Integer.valueOf(getUserId()), false);

        // Stores every field of the loaded profile, then notifies the rest of the app.
        final class ProfileUpdateCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                // info may be null. Every block below tests it, so a null result changes no stored
                // field, but the notifications, uploadAppInfo and setReady(true) at the end still
                // run.
                UserPreviewInfo info = (UserPreviewInfo) p1;
                if (info != null) {
                    // Primitive values such as level, age, weight, height, constellation and the
                    // like counts are written whenever info is non-null, so a 0 from the server
                    // replaces the stored value; object values are skipped when null.
                    int level = info.getLevel();
                    UserInfo.this.setLevel(level);
                }
                if (info != null) {
                    String pendant = info.getPendant();
                    if (pendant != null) {
                        UserInfo.setPendant(UserInfo.this, pendant);
                    }
                }
                // Stays 0 unless the response carries a gender, and is copied to
                // GenderConfig.gender near the end.
                int genderValue = 0;
                if (info != null) {
                    String nickName = info.getNickName();
                    if (nickName != null) {
                        UserInfo.this.nickName.setValue(UserInfo.propertyDelegates[0], nickName);
                    }
                }
                if (info != null) {
                    Integer gender = info.getGender();
                    if (gender != null) {
                        int intValue = gender.intValue();
                        UserInfo.setGender(UserInfo.this, intValue);
                    }
                }
                if (info != null) {
                    int age = info.getAge();
                    UserInfo.setAge(UserInfo.this, age);
                }
                if (info != null) {
                    String school = info.getSchool();
                    if (school != null) {
                        UserInfo.this.school.setValue(UserInfo.propertyDelegates[10], school);
                    }
                }
                if (info != null) {
                    String country = info.getCountry();
                    if (country != null) {
                        UserInfo.this.country.setValue(UserInfo.propertyDelegates[20], country);
                    }
                }
                if (info != null) {
                    String introduction = info.getIntroduction();
                    if (introduction != null) {
                        UserInfo.this.introduction.setValue(UserInfo.propertyDelegates[8], introduction);
                    }
                }
                if (info != null) {
                    int weight = info.getWeight();
                    UserInfo.setWeight(UserInfo.this, weight);
                }
                if (info != null) {
                    int height = info.getHeight();
                    UserInfo.setHeight(UserInfo.this, height);
                }
                if (info != null) {
                    int constellation = info.getConstellation();
                    UserInfo.setConstellation(UserInfo.this, constellation);
                }
                if (info != null) {
                    // The totals are stored as the server sends them, with no range check.
                    int totalLikeMeCount = info.getTotal_like_me_count();
                    UserInfo.setTotalLikeMe(UserInfo.this, totalLikeMeCount);
                }
                if (info != null) {
                    int todayLikeMeCount = info.getToday_like_me_count();
                    UserInfo.setTodayLikeMe(UserInfo.this, todayLikeMeCount);
                }
                if (info != null) {
                    String interests = info.getInterests();
                    if (interests != null) {
                        UserInfo.this.interests.setValue(UserInfo.propertyDelegates[4], interests);
                    }
                }
                if (info != null) {
                    String character = info.getCharacter();
                    if (character != null) {
                        UserInfo.this.character.setValue(UserInfo.propertyDelegates[5], character);
                    }
                }
                if (info != null) {
                    // registerTime comes as a Number and is narrowed to long before it is stored.
                    Number registerTime = info.getRegisterTime();
                    if (registerTime != null) {
                        long longValue = registerTime.longValue();
                        UserInfo.this.registerTime.setValue(UserInfo.propertyDelegates[19], Long.valueOf(longValue));
                    }
                }
                if (info != null) {
                    ArrayList<Facade> facades = info.getFacades();
                    if (facades != null) {
                        // The list is sorted with FacadeSequenceComparator before it replaces facades.
                        // Code holding the previous list keeps the old one.
                        CollectionsKt.sortWith(facades, FacadeSequenceComparator.INSTANCE);
                        UserInfo.this.facades = facades;
                    }
                }
                if (info != null) {
                    // The existing list is emptied and refilled rather than replaced, so
                    // references to getGiftReceived stay valid.
                    List<GiftDto> giftReceived = info.getGiftReceived();
                    if (giftReceived != null) {
                        UserInfo.this.getGiftReceived().clear();
                        UserInfo.this.getGiftReceived().addAll(giftReceived);
                    }
                }
                // Makes the inviter part of the log show "null" when info is null.
                Integer noInviter = null;
                ArrayList<Facade> facadeList;
                if (info != null) {
                    facadeList = info.getFacades();
                } else {
                    facadeList = null;
                }
                // The avatar path is taken from the first facade of the profile; a null or empty
                // list leaves facadesPath unchanged.
                if (facadeList != null && !facadeList.isEmpty()) {
                    String path = facadeList.get(0).getPath();
                    UserInfo.this.facadesPath.setValue(UserInfo.propertyDelegates[13], path);
                }
                if (info != null) {
                    String birthday = info.getBirthday();
                    if (birthday != null) {
                        UserInfo.setBirthday(UserInfo.this, birthday);
                    }
                }
                if (info != null) {
                    String voice = info.getVoice();
                    if (voice != null) {
                        UserInfo.this.voice.setValue(UserInfo.propertyDelegates[14], voice);
                        // A blank voice value, for example "  ", clears localVoice in the else
                        // branch below; a non-blank one is resolved to a local file.
                        if (!StringsKt.isBlank(voice)) {
                            UserInfo userInfo = UserInfo.this;
                            // The cache file name is the voice value with each "/" replaced by
                            // "_", so "a/b.m4a" becomes "a_b.m4a".
                            String fileName = StringsKt.replace(userInfo.getVoice(), "/", "_", false);
                            // The file sits directly in the voice directory from AppStorage,
                            // joined with the platform separator.
                            File file = new File(new StringBuilder().append(AppStorage.INSTANCE.getVoiceDir()).append(File.separator).append(fileName).toString());
                            // A cached file is used at once: its absolute path becomes localVoice
                            // and nothing is downloaded.
                            if (file.exists()) {
                                String absolutePath = file.getAbsolutePath();
                                userInfo.localVoice.setValue(UserInfo.propertyDelegates[15], absolutePath);
                            } else {
                                // Not cached locally yet: download the voice introduction into the file.
                                String url = new StringBuilder().append("https://resource-cdn.example/").append(userInfo.getVoice()).toString();
                                // CacheAudioTask gets the instance and the target file and is
                                // handed to DownloadCallback; this branch does not write
                                // localVoice itself.
                                CacheAudioTask voiceDownloadCallback = new CacheAudioTask(userInfo, file);
                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url(url);
                                Request request = requestBuilder.build();
                                // A new OkHttpClient is built for this download; enqueue is
                                // asynchronous, so the callback goes on before the file arrives.
                                Call call = new OkHttpClient().newCall(request);
                                DownloadCallback downloadCallback = new DownloadCallback(null, file, voiceDownloadCallback);
                                call.enqueue(downloadCallback);
                            }
                        } else {
                            UserInfo.this.localVoice.setValue(UserInfo.propertyDelegates[15], "");
                        }
                    }
                }
                if (info != null) {
                    String inviteCode = info.getInviteCode();
                    if (inviteCode != null) {
                        UserInfo.setInviteCode(UserInfo.this, inviteCode);
                    }
                }
                if (info != null) {
                    int authState = info.getAuthState();
                    UserInfo.this.authState.setValue(UserInfo.propertyDelegates[17], Integer.valueOf(authState));
                }
                if (info != null) {
                    String authenticatePhoto = info.getAuthenticatePhoto();
                    if (authenticatePhoto != null) {
                        UserInfo.this.authPhoto.setValue(UserInfo.propertyDelegates[18], authenticatePhoto);
                    }
                }
                if (info != null) {
                    // The same int feeds vip and subscriptionStatus; for example 1 or 3 makes
                    // isVipUser true, and 2 does not.
                    int vip = info.isVip();
                    UserInfo userInfo = UserInfo.this;
                    userInfo.vip = vip;
                    userInfo.setSubscriptionStatus(vip);
                    // 0 when the user takes neither voice nor video calls: no call to unlock.
                    userInfo.agoreType = info.getVoiceCallOpen() || info.getVideoCallOpen() ? 1 : 0;
                }
                if (info != null) {
                    String todayMood = info.getTodayMood();
                    if (todayMood != null) {
                        // setMood updates the field at once and posts the value to moodLiveData.
                        UserInfo.this.setMood(todayMood);
                    }
                }
                if (info != null) {
                    String videoCover = info.getVideoCover();
                    if (videoCover != null) {
                        UserInfo.this.setVideoCover(videoCover);
                    }
                }
                if (info != null) {
                    int videoCoverStatus = info.getVideoCoverStatus();
                    UserInfo.this.setVideoCoverStatus(videoCoverStatus);
                }
                UserInfo userInfo = UserInfo.this;
                // Height and weight are read back from the Preferences, so a value that was not in
                // the response shows as the stored or fallback value.
                int height = userInfo.getHeight();
                int weight = UserInfo.this.getWeight();
                userInfo.formatHeightRange(height);
                userInfo.formatHeightFeet(height);
                userInfo.formatWeightRange(weight);
                userInfo.formatWeightLbs(weight);
                // The summary is built from the stored values, not from info, so it shows what the
                // rest of the app will read.
                LogFile.Companion.log("user_info",
                        new StringBuilder().append("用户信息：名字：").append(UserInfo.this.getNickName())
                        .append("\n年龄：").append(UserInfo.this.getAge()).append("\n性别：")
                        .append(UserInfo.this.getGenderText()).append('\n').append("学校：").append(UserInfo.this.getSchool())
                        .append("\n介绍：").append(UserInfo.this.getIntroduction()).append('\n').append("体重：")
                        .append(UserInfo.this.getWeight()).append("\n身高:").append(UserInfo.this.getHeight()).append("\n星座：")
                        .append(DataExtKt.toConstellation(UserInfo.this.getConstellation())).append('\n')
                        .append("总共喜欢我：").append(UserInfo.this.getTotalLikeMe())
                        .append("\n今天喜欢我：").append(UserInfo.this.getTodayLikeMe())
                        .append("\n兴趣：").append(UserInfo.this.getInterests()).append("\n性格：")
                        .append(UserInfo.this.getCharacter()).append('\n').append("头像：").append(UserInfo.this.getFacadesPath())
                        .append("\n生日信息：").append(UserInfo.this.getBirthday())
                        .append("\n语音介绍:").append(UserInfo.this.getVoice()).append("\n邀请码:")
                        .append(UserInfo.this.getInviteCode()).append("\n邀请人:")
                        .append(info != null ? Integer.valueOf(info.getInviteUserId()) : noInviter).append('\n')
                        .append("认证状态:").append(UserInfo.this.getAuthState())
                        .append("\n认证照片：").append(UserInfo.this.getAuthPhoto())
                        .append("\n收到的礼物:").append(UserInfo.this.getGiftReceived())
                        .append("\n是否会员：").append(UserInfo.this.getVipState())
                        .append("\n是否想聊天：").append(UserInfo.this.isLivelyMood())
                        .append("\n视频封面：").append(UserInfo.this.getVideoCover()).append(" \n城市：")
                        .append(UserInfo.this.getCountry()).toString());
                // Listeners of these notifications run before setReady(true) below, so a listener
                // that reads getIsReady while being called can still see false.
                EventBus.getDefault().post(new UserInfoEvent());
                // Dispatches the singleton from Companion.getInstance(), not UserInfo.this.
                UserInfoDispatcher.Companion.getInstance().dispatch(UserInfo.Companion.getInstance());
                ProfileLoadNotifier.Companion.getInstance().onProfileLoaded(new ProfileLoadedTask(UserInfo.this));
                FeedCache.INSTANCE.refresh();
                if (info != null) {
                    Integer gender = info.getGender();
                    if (gender != null) {
                        genderValue = gender;
                    }
                }
                // Comes from the response, not from the stored preference: a profile without a
                // gender sets GenderConfig.gender to 0 even though the stored gender is kept.
                GenderConfig.gender = genderValue;
                // Location and token data are uploaded after every successful profile callback,
                // including one with a null result.
                UserInfo.this.uploadAppInfo();
                MatchSettings.Companion.getInstance().fetchConfig();
                // Set last, after every field write, notification and follow-up request has
                // started.
                UserInfo.this.setReady(true);
                return Unit.INSTANCE;
            }

            public ProfileUpdateCallback() {
                super(1);
            }
        }

        ChatApi service = getService();
        int userId = getUserId();

        ProfileUpdateCallback profileUpdateCallback = new ProfileUpdateCallback();
        // Failures go to ErrorCallback, which logs every error and also posts SessionTimeoutEvent
        // for codes 2001 and 2002.
        ChatUtilsKt.subscribeBaseResponse(service.getUserProfile(profileRequest, userId), null, false, profileUpdateCallback, ErrorCallback.instance);
        // Started right after the profile request is queued, not from its callback, so the tag
        // result may arrive before or after the profile.
        loadUserTags();
    }

    /**
     * Requests the user's tags and stores only the isMeeteStar flag from the answer.
     */
    public final void loadUserTags() {
        final class UserTagCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                // A null response leaves the stored flag unchanged.
                UserTagResponse response = (UserTagResponse) p1;
                if (response != null) {
                    UserInfo userInfo = UserInfo.this;
                    boolean meeteStar = response.getMeeteStar();
                    // isStarUser and isMeeteStar read this stored value later.
                    userInfo.isMeeteStar.setValue(UserInfo.propertyDelegates[29], Boolean.valueOf(meeteStar));
                    LogFile.Companion.log("user_info",
                            new StringBuilder().append("该用户是否是Nova star ").append(UserInfo.this.isMeeteStar()).toString());
                }
                return Unit.INSTANCE;
            }

            public UserTagCallback() {
                super(1);
            }
        }

        ChatApi service = getService();
        BaseRequest baseRequest = new BaseRequest();
        int userId = getUserId();

        UserTagCallback userTagCallback = new UserTagCallback();
        // No error handler is passed, so a failed tag request changes nothing here.
        ChatUtilsKt.subscribeBaseResponseWithDefaults(service.getUserTag(baseRequest, userId), null, false, (Function1) userTagCallback, (Function2) null, 8);

    }

    /**
     * Sends last-known location data and the token to the server and ignores a successful answer.
     */
    public final void uploadAppInfo() {
        // Error code 2016 means the server rejected the request because of a VPN.
        final class AppInfoCallback extends Lambda implements Function2 {
            @Override
            public Object invoke(Object p1, Object p2) {
                // The first argument is the error code; every code other than 2016 is ignored.
                int intValue = ((Number) p1).intValue();
                if (intValue == 2016) {
                    BaseTrackData track = new BaseTrackData();
                    track.operateCode = "t000_vpn_exit";
                    // Tracked as gender plus one, so a stored gender of 0 is sent as "1".
                    track.statisticsObj = String.valueOf(UserInfo.Companion.getInstance().getGender() + 1);
                    CommonExtensionsKt.trackInsert104(track);
                    // Throttles VpnExitTask to one run per 3000 ms of wall time: with
                    // lastRefreshTime at 8000 and an error at 10000, the gap is 2000, so the task
                    // is skipped but the event below is still posted.
                    if (System.currentTimeMillis() - UserInfo.this.getLastRefreshTime() > 3000) {
                        ThreadManager.getInstance().execute(VpnExitTask.instance);
                        UserInfo.this.setLastRefreshTime(System.currentTimeMillis());
                    }
                    // Posted on every 2016 error, throttled or not; as a sticky event it also
                    // reaches subscribers that register later.
                    EventBus.getDefault().postSticky(new VpnExitEvent());
                }
                return Unit.INSTANCE;
            }

            public AppInfoCallback() {
                super(2);
            }
        }

        ChatApi service = getService();
        // Built from whatever LocationHelper last held and from the stored token, which falls back
        // to its default when never set.
        UploadAppInfoRequest uploadAppInfoRequest = new UploadAppInfoRequest(LocationHelper.INSTANCE.getLastAddress(), LocationHelper.INSTANCE.getLastLongitude(), LocationHelper.INSTANCE.getLastLatitude(), this.firebaseToken.getValue(UserInfo.propertyDelegates[32]), LocationHelper.INSTANCE.getLastCity(), LocationHelper.INSTANCE.getLastState());
        int userId = getUserId();

        AppInfoCallback appInfoCallback = new AppInfoCallback();
        // EmptyCallback ignores the success result; only AppInfoCallback reacts, and only to
        // errors.
        ChatUtilsKt.subscribeBaseResponse(service.refreshUserAppConfig(uploadAppInfoRequest, userId), null, false, EmptyCallback.instance, appInfoCallback);

    }

    /**
     * Written by the profile load, setLevelFromCode and any other caller; index 25 holds level's
     * reference.
     */
    public final void setLevel(int i) {
        this.level.setValue(UserInfo.propertyDelegates[25], Integer.valueOf(i));
    }

    public final int getLevel() {
        return this.level.getValue(UserInfo.propertyDelegates[25]).intValue();
    }

    public final String getPendant() {
        return this.pendant.getValue(UserInfo.propertyDelegates[26]);
    }

    public final boolean getIsRefreshing() {
        return this.isRefreshing;
    }

    public final void setRefreshing(boolean z) {
        this.isRefreshing = z;
    }

    public final boolean getIsSynced() {
        return this.isSynced;
    }

    public final void setSynced(boolean z) {
        this.isSynced = z;
    }

    public final boolean getIsReady() {
        return this.isReady;
    }

    public final void setReady(boolean z) {
        this.isReady = z;
    }

    public final void setShowServiceAccount(boolean z) {
        this.showServiceAccount = z;
    }

    /**
     * Value used by isVipUser and by the profile log; it is read from subscriptionStatus.
     */
    public final int getVipState() {
        if (this.isTestVip.getValue(UserInfo.propertyDelegates[27]).booleanValue()) {
            return this.subscriptionStatus;
        }
        return this.subscriptionStatus;
    }

    /**
     * Same effect as setLevel.
     */
    public final void setLevelFromCode(int i) {
        setLevel(i);
    }

    public final DailyCheckResponse getDailyCheck() {
        return this.dailyCheck;
    }

    public final void setDailyCheck(DailyCheckResponse dailyCheckResponse) {
        this.dailyCheck = dailyCheckResponse;
    }

    public final MutableLiveData<String> getMoodLiveData() {
        return this.moodLiveData;
    }

    public final ArrayList<Facade> getFacades() {
        return this.facades;
    }

    /**
     * Maps the stored gender: 0 gives "Male", 1 gives "Female" and any other value, such as 2 or
     * -1, gives "Other".
     */
    public final String getGenderText() {
        int i = getGender();
        if (i == 0) {
            return "Male";
        }
        if (i != 1) {
            return "Other";
        }
        return "Female";
    }

    public final ArrayList<GiftDto> getGiftReceived() {
        return this.giftReceived;
    }

    /**
     * Only states 1 and 3 count as VIP; 0, 2 and any other value return false.
     */
    public final boolean isVipUser() {
        int vipState = getVipState();
        return vipState == 1 || vipState == 3;
    }

    public final ArrayList<UserShowInfo> getUserShowInfos() {
        return this.userShowInfos;
    }

    /**
     * True if either stored flag is set; the text flag is checked first and ends the test when
     * true.
     */
    public final boolean isStarUser() {
        if (this.isMeeteStarText.getValue(UserInfo.propertyDelegates[28]).booleanValue()) {
            return true;
        }
        return this.isMeeteStar.getValue(UserInfo.propertyDelegates[29]).booleanValue();
    }

    /**
     * True only for a positive subscribeTime of a VIP user that lies before a fixed cut-off; a
     * subscribeTime of 0 returns false without checking VIP state.
     */
    public final boolean isEarlyAccount() {
        long subscribeTime = getSubscribeTime();
        if (subscribeTime <= 0) {
            return false;
        }
        if (isVipUser()) {
            Calendar instance = Calendar.getInstance();
            // Calendar months are zero-based, and the cut-off is built in the device's default
            // time zone.
            instance.set(2020, 11, 30, 0, 0, 0);
            return subscribeTime < instance.getTimeInMillis();
        }
        return false;
    }

    public final HashSet<String> getMessageTipSet() {
        return this.messageTipSet;
    }

    /**
     * Needs the remote config flag on, a country of exactly "UK", "uk", "GB" or "gb" (so "Uk"
     * fails) and a stored gender of 0.
     */
    public final boolean isFreeChatUnlocked() {
        if (AppConfig.INSTANCE.getUkChatConfig().isEnabled()) {
            String country = getCountry();
            return (country.equals("UK") || country.equals("uk") || country.equals("GB") || country.equals("gb")) && getGender() == 0;
        }
        return false;
    }

    /**
     * Compares the in-memory mood, not moodLiveData, so it reflects setMood at once.
     */
    public final boolean isLivelyMood() {
        return Intrinsics.areEqual(this.mood, "lively");
    }

    /**
     * Runs on the main thread because of the Subscribe mode; it receives events only because the
     * constructor registered this object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateSubscription(OnSubscriptionUpdate onSubscriptionUpdate) {
        CommonExtensionsKt.logDebugWithTag(this, "UserInfo", "收到状态更新");
        // Overwrites the profile's value and leaves vip unchanged; match settings are refetched
        // with the new status.
        this.subscriptionStatus = onSubscriptionUpdate.status;
        MatchSettings.Companion.getInstance().fetchConfig();
    }

    public final void setMessageTimes(int i) {
        this.messageTimes.setValue(UserInfo.propertyDelegates[23], Integer.valueOf(i));
    }

    public final void setMessageUsers(String str) {
        this.messageUsers.setValue(UserInfo.propertyDelegates[24], str);
    }

    /**
     * Copies an edit request into local state without calling the server; nickname and avatar are
     * written as given, and the other text values fall back to "".
     */
    public final void applyProfileEdit(EditUserProfileRequest editUserProfileRequest) {
        setNickName(editUserProfileRequest.getNickname());
        setFacadesPath(editUserProfileRequest.getAvatar());
        ArrayList<Facade> arrayList = new ArrayList<>();
        // The avatar is put first as a Facade built with 0, the avatar and 1, then the request's
        // facades follow in their own order.
        arrayList.add(0, new Facade(0, editUserProfileRequest.getAvatar(), 1, null));
        arrayList.addAll(editUserProfileRequest.getFacades());
        this.facades = arrayList;
        String interests = editUserProfileRequest.getInterests();
        String fallbackText = "";
        // A null text field is stored as "", so the edit clears it rather than keeping the old
        // value.
        if (interests == null) {
            interests = fallbackText;
        }
        this.interests.setValue(UserInfo.propertyDelegates[4], interests);
        String character = editUserProfileRequest.getCharacter();
        if (character == null) {
            character = fallbackText;
        }
        this.character.setValue(UserInfo.propertyDelegates[5], character);
        String introduction = editUserProfileRequest.getIntroduction();
        if (introduction == null) {
            introduction = fallbackText;
        }
        this.introduction.setValue(UserInfo.propertyDelegates[8], introduction);
        String voiceIntroduction = editUserProfileRequest.getVoiceIntroduction();
        if (voiceIntroduction == null) {
            voiceIntroduction = fallbackText;
        }
        this.voice.setValue(UserInfo.propertyDelegates[14], voiceIntroduction);
        // This must stay above the school branch. fallbackText is still "" here, and after that branch it
        // holds the school.
        this.localVoice.setValue(UserInfo.propertyDelegates[15], fallbackText);
        // Height and weight are written as given, with no clamping to the ranges the formatters
        // use.
        setHeightValue(editUserProfileRequest.getHeight());
        setWeightValue(editUserProfileRequest.getWeight());
        String school = editUserProfileRequest.getSchool();
        if (school != null) {
            fallbackText = school;
        }
        this.school.setValue(UserInfo.propertyDelegates[10], fallbackText);
    }

    /**
     * Resets the profile values to empty text or zero; authState, authPhoto, registerTime,
     * subscribeTime, country, level, pendant, videoCover, firebaseToken, mood and
     * subscriptionStatus are not touched.
     */
    public final void clearUserInfo() {
        Integer zero = 0;
        // Cleared first, so readers that check getIsReady stop trusting the values while they are
        // being reset.
        this.isReady = false;
        this.nickName.setValue(UserInfo.propertyDelegates[0], "");
        this.gender.setValue(UserInfo.propertyDelegates[1], zero);
        this.birthday.setValue(UserInfo.propertyDelegates[2], "");
        this.age.setValue(UserInfo.propertyDelegates[3], zero);
        this.interests.setValue(UserInfo.propertyDelegates[4], "");
        this.character.setValue(UserInfo.propertyDelegates[5], "");
        // Zero, not the constructor fallbacks of 50 and 170.
        setWeightValue(0);
        setHeightValue(0);
        this.introduction.setValue(UserInfo.propertyDelegates[8], "");
        this.constellation.setValue(UserInfo.propertyDelegates[9], zero);
        this.school.setValue(UserInfo.propertyDelegates[10], "");
        this.totalLikeMe.setValue(UserInfo.propertyDelegates[11], zero);
        this.todayLikeMe.setValue(UserInfo.propertyDelegates[12], zero);
        this.facadesPath.setValue(UserInfo.propertyDelegates[13], "");
        // A new empty list replaces facades, while the show-info and gift lists below are cleared
        // in place.
        this.facades = new ArrayList<>();
        this.userId.setValue(UserInfo.propertyDelegates[21], zero);
        this.isRefreshing = false;
        this.voice.setValue(UserInfo.propertyDelegates[14], "");
        this.localVoice.setValue(UserInfo.propertyDelegates[15], "");
        this.inviteCode.setValue(UserInfo.propertyDelegates[16], "");
        this.userShowInfos.clear();
        this.giftReceived.clear();
    }

    public final void setVideoCover(String str) {
        this.videoCover.setValue(UserInfo.propertyDelegates[30], str);
    }

    /**
     * Range label for kilograms: 10 or less gives "≤10", 120 or more gives "≥120", and 65 gives
     * "65".
     */
    public final String formatWeightRange(int i) {
        return i <= 10 ? "≤10" : i >= 120 ? "≥120" : String.valueOf(i);
    }

    /**
     * Range label for centimetres: 90 or less gives "≤90", 220 or more gives "≥220", and 175 gives
     * "175".
     */
    public final String formatHeightRange(int i) {
        return i <= 90 ? "≤90" : i >= 220 ? "≥220" : String.valueOf(i);
    }

    // Centimetres to feet, clamped to 90..220 cm.
    public final String formatHeightFeet(int i) {
        // The bounds are 90 × 0.032808 = 2.95272 and 220 × 0.032808 = 7.21776, shown as "≤2.95"
        // and "≥7.22"; 170 cm gives 5.57736, shown as "5.58".
        if (i <= 90) {
            StringBuilder append = new StringBuilder().append('≤');
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(2.95272d)}, 1));
            return append.append(format).toString();
        } else if (i >= 220) {
            StringBuilder append2 = new StringBuilder().append('≥');
            String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(7.21776d)}, 1));
            return append2.append(format2).toString();
        } else {
            String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(i * 0.032808d)}, 1));
            return format3;
        }
    }

    // Kilograms to pounds, clamped to 10..120 kg.
    public final String formatWeightLbs(int i) {
        // The bounds are shown as "≤22.05" for 10 kg or less and "≥264.55" for 120 kg or more.
        if (i <= 10) {
            StringBuilder append = new StringBuilder().append('≤');
            // 22.0462 is 10 × 2.20462 and 264.5544 is 120 × 2.20462. They follow the factor used below.
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(22.0462d)}, 1));
            return append.append(format).toString();
        } else if (i >= 120) {
            StringBuilder append2 = new StringBuilder().append('≥');
            String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(264.5544d)}, 1));
            return append2.append(format2).toString();
        } else {
            // For example, 60 × 2.20462 = 132.2772, which formats as "132.28". The default locale
            // applies here too.
            String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(i * 2.20462d)}, 1));
            return format3;
        }
    }

    /**
     * Reads the flag stored by loadUserTags; false until a tag response sets it.
     */
    public final boolean isMeeteStar() {
        return this.isMeeteStar.getValue(UserInfo.propertyDelegates[29]).booleanValue();
    }

    /**
     * A null argument or a null pendant code stores "", which clears the pendant.
     */
    public final void applyPendant(LevelPendant levelPendant) {
        String avatarPendantCode;
        if (levelPendant == null || (avatarPendantCode = levelPendant.getAvatar_pendant_code()) == null) {
            avatarPendantCode = "";
        }
        this.pendant.setValue(UserInfo.propertyDelegates[26], avatarPendantCode);
    }

    /**
     * Changes the mood locally before the server answers; MoodSuccessCallback logs the result and
     * tracks it, and MoodErrorCallback puts the earlier mood back.
     */
    public final void switchMood(String str) {
        LogFile.Companion companion = LogFile.Companion;
        companion.log("user_info", "切换心情为（" + str + "）");
        // Captured before setMood, because after that call the field already holds the new mood.
        String str2 = this.mood;
        setMood(str);

        // Restores the previous mood when saving fails.
        final class MoodErrorCallback extends Lambda implements Function2 {
            /**
             * The mood that was in effect when switchMood was called, restored on failure.
             */
            private final String previousMood;

            @Override
            public Object invoke(Object p1, Object p2) {
                LogFile.Companion.log("user_info", "切换心情失败");
                UserInfo.this.setMood(previousMood);
                return Unit.INSTANCE;
            }

            public MoodErrorCallback(String previousMood) {
                super(2);
                this.previousMood = previousMood;
            }
        }

        ChatApi service = getService();
        // The request carries only the new mood; the user is given as the separate userId
        // argument.
        SaveMoodRequest saveMoodRequest = new SaveMoodRequest(str);
        int userId = getUserId();

        MoodSuccessCallback moodSuccessCallback = new MoodSuccessCallback(str);

        // The success handler gets the new mood for logging and tracking, and the error handler
        // gets the previous one for rollback.
        ChatUtilsKt.subscribeBaseResponse(service.saveMood(saveMoodRequest, userId), null, false, moodSuccessCallback, new MoodErrorCallback(str2));

    }

    /**
     * The field changes at once, while moodLiveData observers get the value later on the main
     * thread; several posts before delivery reach them as the last value only.
     */
    public final void setMood(String str) {
        this.mood = str;
        this.moodLiveData.postValue(str);
    }

    /*
     * The same getters under the names the decompiled callers use.
     */
    public final int getGender2() {
        // Returns the same value as getGender, as each getter below returns the value of the
        // getter it calls.
        return getGender();
    }

    /**
     * getUserId20, getUserId8 and getUserId2 all return the stored userId.
     */
    public final int getUserId20() {
        return getUserId();
    }

    public final int getUserId8() {
        return getUserId();
    }

    public final int getUserId2() {
        return getUserId();
    }

    public final String getFacadesPath2() {
        return getFacadesPath();
    }

    public final String getNickName2() {
        return getNickName();
    }

    public final int getAuthState2() {
        return getAuthState();
    }

    public final String getInviteCode3() {
        return getInviteCode();
    }

    public final String getPendant2() {
        return getPendant();
    }

    public final int getLevel2() {
        return getLevel();
    }

    public final String getIntroduction2() {
        return getIntroduction();
    }

    public final int getAge2() {
        return getAge();
    }

    public final int getConstellation2() {
        return getConstellation();
    }

    public final String getVoice2() {
        return getVoice();
    }

    public final String getVideoCover2() {
        return getVideoCover();
    }

    public final long getRegisterTime2() {
        return getRegisterTime();
    }

    public final String getAuthPhoto2() {
        return getAuthPhoto();
    }

    public final int getWeight2() {
        return getWeight();
    }

    public final int getHeight2() {
        return getHeight();
    }

    public final long getSubscribeTime2() {
        return getSubscribeTime();
    }

    /**
     * Static entry point that forwards to the companion and returns the lazily built singleton.
     */
    public static UserInfo getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The first call runs UserInfoFactory, whose constructor call also registers with
         * EventBus; later calls return the same object.
         */
        public static UserInfo getInstance() {
            Lazy lazy = UserInfo.instanceDelegate;
            Companion companion = UserInfo.Companion;
            return (UserInfo) lazy.getValue();
        }
    }

}
