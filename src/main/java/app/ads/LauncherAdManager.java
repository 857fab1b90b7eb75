/*
 * Decides whether to show a launcher ad at app start. showAd skips ads for user id 0, then tries a
 * cached ad JSON, and otherwise requests ads from the server while a 3-second SkipTimeoutTask
 * races the request. A shared IntRef records which side won: 1 when the timeout continued and 2
 * when an ad was shown. canShowAdToday enforces a per-ad cap and one show per calendar day, and
 * records the show as a side effect.
 */
package app.ads;

import android.content.SharedPreferences;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.GetAdvertisementRequest;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;
import app.capture.ServerClock;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.GsonHolder;
import app.image.scan.ThreadManager;
import net.network.NetworkUtils;
import app.wallet.UserInfo;
import app.util.ext.CommonExtensionsKt;

import java.util.Date;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

/**
 * 启动显示的广告
 */
public final class LauncherAdManager {

    /**
     * Property reference for cacheAds; it is passed to the Preference delegate on every get and
     * set.
     */
    public static final kotlin.reflect.KProperty[] cacheAdProperties;

    static {
        MutablePropertyReference1Impl cacheAdsProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LauncherAdManager.class), "cacheAds", "getCacheAds()Ljava/lang/String;");
        Reflection.mutableProperty1(cacheAdsProperty);
        cacheAdProperties = new kotlin.reflect.KProperty[]{cacheAdsProperty};
    }

    public static final LauncherAdManager INSTANCE = new LauncherAdManager();
    /**
     * Holds the cached ad JSON; an empty string means no ad is cached.
     */
    public static final Preference cacheAdStore = new Preference("KEY_BOOT_AD_CACHE", "");
    /**
     * Both delegates are lazy, so the preferences file and the API service are created on first
     * use.
     */
    public static final Lazy prefsDelegate = kotlin.LazyKt.lazy(PrefsProvider.INSTANCE);
    public static final Lazy adServiceDelegate = kotlin.LazyKt.lazy(AdServiceProvider.INSTANCE);

    /**
     * Returns true only when the ad may show now, and in that case writes the new count and
     * last-show time at once, so a true result counts as a show.
     */
    public final boolean canShowAdToday(int adId) {
        SharedPreferences prefs = getPrefs();
        StringBuilder sb = new StringBuilder();
        sb.append("KEY_BOOT_AD_TIMES_");
        sb.append(adId);
        int showTimes = prefs.getInt(sb.toString(), 0);
        // Counts start at 0 and a show is allowed at 0, 1 or 2, so each ad shows at most three
        // times; after that the cache is emptied as well.
        if (showTimes > 2) {
            CommonExtensionsKt.logDebugWithTag(this, "LauncherAd", "启动次数大于3");
            setCacheAdJson("");
            return false;
        }
        SharedPreferences prefs2 = getPrefs();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("KEY_BOOT_AD_LAST_SHOW_TIME_");
        sb2.append(adId);
        long lastShowTime = prefs2.getLong(sb2.toString(), 0);
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        Date date2 = new Date(lastShowTime);
        // Compares year, month and day of device time in the local zone, so 23:59 and 00:01 the
        // next day count as different days.
        if (date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth() && date.getDate() == date2.getDate()) {
            CommonExtensionsKt.logDebugWithTag(this, "LauncherAd", "同一天只展示一次");
            return false;
        }
        SharedPreferences.Editor edit = getPrefs().edit();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("KEY_BOOT_AD_TIMES_");
        sb3.append(adId);
        // The incremented count and the current timestamp go into one editor and are applied
        // together.
        SharedPreferences.Editor putInt = edit.putInt(sb3.toString(), showTimes + 1);
        StringBuilder sb4 = new StringBuilder();
        sb4.append("KEY_BOOT_AD_LAST_SHOW_TIME_");
        sb4.append(adId);
        putInt.putLong(sb4.toString(), System.currentTimeMillis()).apply();
        return true;
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) prefsDelegate.getValue();
    }

    public final void setCacheAdJson(String json) {
        cacheAdStore.setValue(cacheAdProperties[0], json);
    }

    public final void showAd(Function1<? super AdsResponse, Unit> showAd, Function0<Unit> continues) {
        if (showAd == null) {
            Intrinsics.checkParameterIsNotNull(showAd, "showAd");
            throw null;
        } else if (continues == null) {
            Intrinsics.checkParameterIsNotNull(continues, "continues");
            throw null;
        } else if (UserInfo.Companion.getInstance().getUserId() == 0) {
            continues.invoke();
        } else {
            // A usable cached ad is tried before any network request.
            if (((String) cacheAdStore.getValue(cacheAdProperties[0])).length() > 0) {
                CommonExtensionsKt.logDebugWithTag(this, "LauncherAd", "有缓存");
                try {
                    AdsResponse adsResponse = GsonHolder.Companion.gson().fromJson((String) cacheAdStore.getValue(cacheAdProperties[0]), AdsResponse.class);
                    ServerClock clock = ServerClock.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(clock, "TimeManager.getInstance()");
                    // An expired cache (now at or after end_time) is only logged, and the code
                    // falls through to the network request.
                    if (clock.getCurrentTime() >= adsResponse.getEnd_time()) {
                        CommonExtensionsKt.logDebugWithTag(this, "LauncherAd", "有缓存,不满足广告有效期");
                    } else {
                        ServerClock clock2 = ServerClock.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(clock2, "TimeManager.getInstance()");
                        if (clock2.getCurrentTime() > adsResponse.getStart_time()) {
                            // If the daily rule blocks the cached ad, the launch continues with no
                            // network fetch. After a show, the cache is emptied so the same JSON
                            // is not shown again.
                            if (canShowAdToday(adsResponse.getId())) {
                                Intrinsics.checkExpressionValueIsNotNull(adsResponse, "cacheAd");
                                showAd.invoke(adsResponse);
                                setCacheAdJson("");
                                return;
                            }
                            continues.invoke();
                            return;
                        }
                        CommonExtensionsKt.logDebugWithTag(this, "LauncherAd", "有缓存,不满足广告有效期");
                    }
                } catch (Exception unused) {
                    setCacheAdJson("");
                }
            }
            // Without a network, the launch continues at once instead of waiting for the timeout.
            if (!NetworkUtils.Companion.isNetworkAvailable(BaseApplication.Companion.getContext())) {
                continues.invoke();
                return;
            }
            // State 0 means undecided. SkipTimeoutTask sets 1 unless it sees 2, and
            // AdImageListener sets 2 unless it sees 1.
            Ref.IntRef state = new Ref.IntRef();
            state.element = 0;
            // After 3000 ms the launch continues unless an ad is already showing.
            ThreadManager.getInstance().postDelayed(new SkipTimeoutTask(state, continues), 3000L);
            // The response list goes to AdPreloadCallback, which shares state and showAd with the
            // timeout; on the show path continues is not called here.
            ChatUtilsKt.subscribeBaseResponseWithDefaults(((ChatApi) adServiceDelegate.getValue()).getAppAdvertisements(new GetAdvertisementRequest(4), UserInfo.Companion.getInstance().getUserId()), null, false, new AdPreloadCallback(state, showAd), null, 8);
        }
    }
}
