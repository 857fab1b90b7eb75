/*
 * Tracks daily match limits for likes (right swipes), revokes and a recommend prompt. Counts,
 * flags and next reset times are kept in UserPreference fields keyed by the PROPERTIES references,
 * and the limits are read from ConfigSid1007 when the class loads. Intervals start at 12:00
 * Asia/Shanghai. Both canRevoke and MatchLimitHandler step the shared static resetCalendar forward
 * by whole days. refreshMatchLimit syncs the like count, and its handler also does the like reset;
 * canRevoke does the revoke reset itself. canRevoke and canSwipeRight return true when the caller
 * should block or prompt, and each records that its prompt fired.
 */
package app.match;

import com.tech.chat.bean.MatchLimitVo;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.abtest.ConfigSid1007;
import app.capture.DeviceInfo;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.db.UserPreference;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.util.ext.CommonExtensionsKt;
import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import io.reactivex.Observable;
import kotlin.Lazy;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 匹配中喜欢（右滑）次数、撤回次数及推荐展示次数的管理。
 */
public final class MatchActionManager {

    /**
     * ChatApi service, built by MatchApiProvider on the first getValue.
     */
    public static final Lazy apiLazy;
    
    /**
     * Stored user id (key USER_ID, default 0) that is sent with the match-limit request.
     */
    public static final Preference userIdPref;
    public static final TimeZone TIME_ZONE;
    /** 每日重置时间点：北京时间 12:00:00 */
    public static Calendar resetCalendar;
    /**
     * Likes in the current interval; MatchLimitHandler overwrites it with the server count.
     */
    public static final UserPreference<Integer> likeCountPref;
    /**
     * Revokes in the current interval; canRevoke zeroes it on reset, and setRevokeCount changes it
     * otherwise.
     */
    public static final UserPreference<Integer> revokeCountPref;
    
    /**
     * Next like reset instant. It defaults to resetCalendar's time at class load, so the first
     * sync after that noon passes the reset check.
     */
    public static final UserPreference<Long> likeResetTimePref;
    
    /**
     * Next revoke reset instant, with the same default; canRevoke checks it against device time.
     */
    public static final UserPreference<Long> revokeResetTimePref;
    
    public static final Lazy limitRepoLazy;
    
    /**
     * Property references passed as keys to the preference delegates; every accessor relies on the
     * index fixed for it in the static block.
     */
    public static final KProperty[] PROPERTIES;
    public static final MatchActionManager INSTANCE;
    /**
     * Set when canSwipeRight fires a recommend prompt; MatchLimitHandler clears it on a like
     * reset.
     */
    public static final UserPreference<Boolean> recommendShowPref;
    /**
     * Recommend prompts counted so far; canSwipeRight prompts only while this is below 2 and adds
     * one per prompt.
     */
    public static final UserPreference<Integer> recommendShowTimesPref;
    /**
     * Marks that canRevoke already returned true in this revoke interval; the revoke reset clears
     * it.
     */
    public static final UserPreference<Boolean> revokeShowPref;
    
    /**
     * Revoke limit, from rematch_limit or 5.
     */
    public static int rematchLimit;
    
    /**
     * Like limit, from swipe_right_limit or 100.
     */
    public static int swipeRightLimit;
    
    /**
     * Number of likes at which the recommend prompt starts, from swipe_spotlight_limit or 20.
     */
    public static int swipeSpotlightLimit;

    static {
        // Order is userId, revoke shown, recommend shown, recommend times, like count, revoke
        // count, revoke reset time, like reset time.
        KProperty[] properties = new KProperty[8];
        PropertyReference1Impl userIdRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchActionManager.class), "userId", "getUserId()I");
        Reflection.property1(userIdRef);
        properties[0] = userIdRef;
        MutablePropertyReference1Impl revokeShowRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchActionManager.class), "isUserMatchRevokeShow", "isUserMatchRevokeShow()Z");
        Reflection.mutableProperty1(revokeShowRef);
        properties[1] = revokeShowRef;
        MutablePropertyReference1Impl recommendShowRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchActionManager.class), "isUserRecommendShow", "isUserRecommendShow()Z");
        Reflection.mutableProperty1(recommendShowRef);
        properties[2] = recommendShowRef;
        MutablePropertyReference1Impl recommendShowTimesRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchActionManager.class), "userRecommendShowTimes", "getUserRecommendShowTimes()I");
        Reflection.mutableProperty1(recommendShowTimesRef);
        properties[3] = recommendShowTimesRef;
        MutablePropertyReference1Impl likeCountRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchActionManager.class), "matchLikeCount", "getMatchLikeCount()I");
        Reflection.mutableProperty1(likeCountRef);
        properties[4] = likeCountRef;
        MutablePropertyReference1Impl revokeCountRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchActionManager.class), "matchRevokeCount", "getMatchRevokeCount()I");
        Reflection.mutableProperty1(revokeCountRef);
        properties[5] = revokeCountRef;
        MutablePropertyReference1Impl revokeResetTimeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchActionManager.class), "revokeCountResetTime", "getRevokeCountResetTime()J");
        Reflection.mutableProperty1(revokeResetTimeRef);
        properties[6] = revokeResetTimeRef;
        MutablePropertyReference1Impl likeResetTimeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchActionManager.class), "likeCountResetTime", "getLikeCountResetTime()J");
        Reflection.mutableProperty1(likeResetTimeRef);
        properties[7] = likeResetTimeRef;
        PROPERTIES = properties;
        INSTANCE = new MatchActionManager();
        apiLazy = kotlin.LazyKt.lazy(MatchApiProvider.INSTANCE);
        userIdPref = new Preference<>("USER_ID", 0);
        TIME_ZONE = TimeZone.getTimeZone("Asia/Shanghai");
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so this is today at 12:00:00
        // with the current milliseconds. The calendar is built once, at class load, and canRevoke
        // moves it forward by whole days.
        Calendar var4 = Calendar.getInstance(TIME_ZONE);
        var4.set(11, 12);
        var4.set(12, 0);
        var4.set(13, 0);
        resetCalendar = var4;
        revokeShowPref = new UserPreference<>("keyIsUserRevokeShow", false);
        recommendShowPref = new UserPreference<>("keyIsUserRecommendShow", false);
        recommendShowTimesPref = new UserPreference<>("keyUserRecommendShowTimes", 0);
        likeCountPref = new UserPreference<>("keyUserMatchLikeCount", 0);
        revokeCountPref = new UserPreference<>("keyUserMatchRevokeCount", 0);
        Long revokeResetTime = resetCalendar.getTime().getTime();
        revokeResetTimePref = new UserPreference<Long>("keyUserRevokeCountResetTime", revokeResetTime);
        Long likeResetTime = resetCalendar.getTime().getTime();
        likeResetTimePref = new UserPreference<Long>("keyUserMatchLikeCountResetTime", likeResetTime);
        // This must be assigned before the getConfig calls below, which go through
        // getLimitRepository and would dereference a null field otherwise.
        limitRepoLazy = kotlin.LazyKt.lazy(LimitRepoProvider.INSTANCE);
        // 次数上限取远程配置，未配置或无法解析时使用默认值
        String swipeRightConfig = INSTANCE.getLimitRepository().getConfig("swipe_right_limit");
        Float swipeRightValue;
        // The value is parsed as a float and truncated toward zero, so "12.7" gives 12.
        if (swipeRightConfig != null && (swipeRightValue = kotlin.text.StringsKt.toFloatOrNull(swipeRightConfig)) != null) {
            swipeRightLimit = (int) swipeRightValue.floatValue();
        } else {
            swipeRightLimit = 100;
        }
        int rematch = 5;
        String rematchConfig = INSTANCE.getLimitRepository().getConfig("rematch_limit");
        if (rematchConfig != null) {
            Float rematchValue = kotlin.text.StringsKt.toFloatOrNull(rematchConfig);
            if (rematchValue != null) {
                rematch = (int) rematchValue.floatValue();
            }
        }
        rematchLimit = rematch;
        String spotlightConfig = INSTANCE.getLimitRepository().getConfig("swipe_spotlight_limit");
        Float spotlightValue;
        if (spotlightConfig != null && (spotlightValue = kotlin.text.StringsKt.toFloatOrNull(spotlightConfig)) != null) {
            swipeSpotlightLimit = (int) spotlightValue.floatValue();
        } else {
            swipeSpotlightLimit = 20;
        }
    }

    /**
     * 从服务器同步当前喜欢次数。
     */
    public final void refreshMatchLimit() {
        // Sends an empty BaseRequest with the stored user id. The response goes to
        // MatchLimitHandler and errors go to MatchSyncErrorHandler, so the count and like reset
        // time change only in that callback.
        Observable<BaseResponse<MatchLimitVo>> var10000 = ((ChatApi)apiLazy
                .getValue()).getMatchLimit(new BaseRequest(), ((Number)userIdPref.getValue(PROPERTIES[0])).intValue());

        // If the API returns a null Observable, no request is subscribed and nothing changes.
        if (var10000 != null) {
            ChatUtilsKt.subscribeBaseResponse(var10000, null, false, MatchLimitHandler.INSTANCE, MatchSyncErrorHandler.INSTANCE);
        }

    }

    /**
     * The check is inclusive: with the default limit of 100, a count of 100 already counts as
     * reached.
     */
    public final boolean isLikeLimitReached() {
        return this.getLikeCount() >= swipeRightLimit;
    }

    /**
     * 非会员撤回次数达到上限时返回 true，每个重置区间只返回一次。
     */
    public final boolean canRevoke() {
        // Uses device time in Asia/Shanghai, not the server time that canSwipeRight uses.
        Calendar current = Calendar.getInstance(TIME_ZONE);
        // Steps the calendar a day at a time until now is less than 24 h past it. Example: loaded
        // on day 1 at 12:00, now day 3 13:00; 49 h moves it to day 2, 25 h to day 3 12:00, and 1 h
        // stops. If the class loaded before noon, the calendar stays ahead of now.
        while (current.getTimeInMillis() - resetCalendar.getTimeInMillis() >= 86400000L) {
            resetCalendar.add(Calendar.DATE, 1);
        }
        // Resets once per interval. Storing noon plus 24 h minus 1 s puts the stored time after
        // this noon, so later calls in the same interval skip the reset. Example: noon of day 3
        // stores day 4 11:59:59, which is not after day 4's noon, so the next reset happens then.
        if ((Long)revokeResetTimePref.getValue(this, PROPERTIES[6])
                <= (long) resetCalendar.getTime().getTime() && (long)current
                .getTime().getTime() >= (long) resetCalendar.getTime().getTime()) {
            long var3 = (long) resetCalendar.getTime().getTime();
            this.revokeResetTimePref.setValue(this, PROPERTIES[6], var3 + 86400000 - (long)1000);
            this.revokeCountPref.setValue(this, PROPERTIES[5], 0);
            this.revokeShowPref.setValue(this, PROPERTIES[1], false);
        }

        // Example: limit 5, count 5, flag false gives true; a VIP user always gets false.
        boolean var7 = !UserInfo.companion.getInstance().isVipUser() && this.getRevokeCount() >= rematchLimit && (!this.revokeShowPref.getValue(this, PROPERTIES[1]));
        // Logs VIP state, limit, count, shown flag and next reset time under the tag
        // matchActionCount; the log does not change the result.
        CommonExtensionsKt.logDebugWithTag(this, "matchActionCount",
                ChatUtils.newBuilderFromString("\u662f\u5426\u4f1a\u5458:").append(UserInfo.companion.getInstance().getVipState()).append("\n\u64a4\u56de\u4e0a\u9650:").append(rematchLimit).append("\n\u5f53\u524d\u64a4\u56de\u6b21\u6570:").append(this.getRevokeCount()).append("\n\u5f53\u524d\u91cd\u7f6e\u533a\u95f4\u662f\u5426\u5c55\u793a:").append(((Boolean)this.revokeShowPref.getValue(this, PROPERTIES[1])).booleanValue()).append("\n\u4e0b\u6b21\u91cd\u7f6e\u64a4\u56de\u6b21\u6570\u65f6\u95f4:").append(DeviceInfo.Companion.formatDateTime(new Date(((Number)this.revokeResetTimePref.getValue(this, PROPERTIES[6])).longValue()))).toString());
        // With the flag set, later calls return false until the next revoke reset clears it.
        if (var7) {
            this.revokeShowPref.setValue(this, PROPERTIES[1], true);
        }

        return var7;
    }

    /**
     * 返回 true 表示非会员已达喜欢上限，或需要展示推荐；gender 为 1 时不限制。
     */
    public final boolean canSwipeRight() {
        // When gender2 is 1, no sync is started and nothing is counted.
        if (UserInfo.companion.getInstance().getGender2() != 1) {
            // Like resets follow server time. Once it reaches the stored like reset time, a sync
            // starts, and MatchLimitHandler then updates the count and the reset time.
            long sever = ServerTimeSync.Companion.getInstance().currentServerTime();
            CommonExtensionsKt.logDebugWithTag(this, "matchActionCount",
                    ChatUtils.newBuilderFromString("\u670d\u52a1\u5668\u65f6\u95f4\uff1a").append(DeviceInfo.Companion.formatDateTime(new Date(sever))).toString());
            if (sever >= this.getLikeResetTime()) {
                this.refreshMatchLimit();
            }

            CommonExtensionsKt.logDebugWithTag(this, "matchActionCount",
                    ChatUtils.newBuilderFromString("\u662f\u5426\u4f1a\u5458:").append(UserInfo.companion.getInstance().getVipState()).append("\n\u559c\u6b22\u4e0a\u9650:").append(swipeRightLimit).append("\n\u5f53\u524d\u559c\u6b22\u6b21\u6570:").append(this.getLikeCount()).append("\n\u4e0b\u6b21\u91cd\u7f6e\u559c\u6b22\u6b21\u6570\u65f6\u95f4:").append(DeviceInfo.Companion.formatDateTime(new Date(this.getLikeResetTime()))).toString());
            // VIP users and users under the like limit go on to the recommend check. A non-VIP
            // user at the limit skips it and gets true.
            if (UserInfo.companion.getInstance().isVipUser() || !this.isLikeLimitReached()) {
                // Example: limits 100 and 20, 25 likes, 0 prompts, flag false gives true; the flag
                // is then set and times becomes 1, so the next call returns false.
                boolean var8 = !UserInfo.companion.getInstance().isVipUser() && this.getLikeCount() >= swipeSpotlightLimit && this.getRecommendShowTimes() < 2 && !this.isRecommendShown();
                CommonExtensionsKt.logDebugWithTag(this, "matchActionCount", ChatUtils.newBuilderFromString("\u662f\u5426\u4f1a\u5458:").append(UserInfo.companion.getInstance().getVipState()).append("\n\u63a8\u8350\u4e0a\u9650:").append(swipeSpotlightLimit).append("\n\u5f53\u524dlike\u6b21\u6570:").append(this.getLikeCount()).append("\n\u5f53\u524d\u91cd\u7f6e\u533a\u95f4\u662f\u5426\u5c55\u793a:").append(this.isRecommendShown()).append("\n\u5f53\u524d\u63a8\u8350\u5c55\u793a\u6b21\u6570:").append(this.getRecommendShowTimes()).toString());
                if (var8) {
                    this.setRecommendShown(true);
                    int var10 = this.getRecommendShowTimes() + 1;
                    this.recommendShowTimesPref.setValue(this, PROPERTIES[3], var10);
                }

                // VIP users always arrive here with var8 false, so they get false.
                if (!var8) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public final int getLikeCount() {
        return ((Number)likeCountPref.getValue(this, PROPERTIES[4])).intValue();
    }

    public final void setLikeCount(int count) {
        likeCountPref.setValue(this, PROPERTIES[4], count);
    }

    public final int getRevokeCount() {
        return ((Number)revokeCountPref.getValue(this, PROPERTIES[5])).intValue();
    }

    public final void setRevokeCount(int count) {
        revokeCountPref.setValue(this, PROPERTIES[5], count);
    }

    /**
     * Epoch milliseconds after which canSwipeRight starts a server sync.
     */
    public final long getLikeResetTime() {
        return ((Number)likeResetTimePref.getValue(this, PROPERTIES[7])).longValue();
    }

    public final void setLikeResetTime(long time) {
        likeResetTimePref.setValue(this, PROPERTIES[7], time);
    }

    public final int getRecommendShowTimes() {
        return ((Number)this.recommendShowTimesPref.getValue(this, PROPERTIES[3])).intValue();
    }

    public final boolean isRecommendShown() {
        return ((Boolean)recommendShowPref.getValue(this, PROPERTIES[2]));
    }

    public final void setRecommendShown(boolean shown) {
        recommendShowPref.setValue(this, PROPERTIES[2], shown);
    }

    /**
     * Resolved once through limitRepoLazy; the static block calls it to read the three limits.
     */
    public final ConfigSid1007 getLimitRepository() {
        return (ConfigSid1007) limitRepoLazy.getValue();
    }

    /**
     * Static bridge that MatchLimitHandler calls to read the like reset time.
     */
    public static final long access$likeResetTimeOf(MatchActionManager manager) {
        return manager.getLikeResetTime();
    }

}
