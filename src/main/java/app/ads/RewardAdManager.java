/*
 * Singleton that loads and shows one AdMob rewarded ad at a time and tracks the reward count from
 * the server. loadAd stores the caller's callback weakly, then either reuses an already loaded ad
 * or starts a load with itself as the holder's callback. Load and reward events come back here and
 * are reposted to the main thread as tasks that call the stored callback. The failure and reward
 * tasks clear the holder, so the next loadAd starts fresh; showAd needs a loaded ad.
 */
package app.ads;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import app.chat.api.ChatApi;
import app.image.scan.ThreadManager;
import app.network.RetrofitClient;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdManager implements AdCallback {

    public static final RewardAdManager INSTANCE = new RewardAdManager();
    /**
     * True from the start of a load until its success or failure, which blocks a second concurrent
     * load.
     */
    public static boolean loading;
    public static final ChatApi adService = RetrofitClient.createService(ChatApi.class);
    /**
     * Mirrored into rewardTimesData for observers.
     */
    public static int rewardTimes;
    public static final MutableLiveData<Integer> rewardTimesData = new MutableLiveData<>();
    public static AdLoadHolder rewardAdHolder;
    /**
     * Held weakly, so the manager does not keep a caller such as an activity alive; getCallback
     * returns null once the caller is collected.
     */
    public static WeakReference<AdCallback> callback;

    public final void setRewardTimes(int times) {
        rewardTimes = times;
        // postValue works from any thread and delivers the value to observers on the main thread.
        rewardTimesData.postValue(times);
    }

    /**
     * Dropping both the holder and the callback makes the next loadAd create a new RewardedAd.
     */
    public final void clearRewardHolder() {
        AdLoadHolder adLoadHolder = rewardAdHolder;
        rewardAdHolder = null;
        callback = null;
    }

    public final AdCallback getCallback() {
        WeakReference<AdCallback> weakReference = callback;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final MutableLiveData<Integer> getRewardTimesLiveData() {
        return rewardTimesData;
    }

    public final int getRewardTimes() {
        return rewardTimes;
    }

    /**
     * The newest caller replaces the previous callback even while a load is running, so only the
     * latest caller hears the result.
     */
    public final void loadAd(Activity activity, AdCallback callBack) {
        AdCallback adCallback = null;
        if (callBack == null) {
            Intrinsics.checkParameterIsNotNull(callBack, "callBack");
            throw null;
        }
        callback = new WeakReference<>(callBack);
        AdLoadHolder adLoadHolder = rewardAdHolder;
        if (adLoadHolder != null) {
            RewardedAd rewardedAd = adLoadHolder.ad;
            // A held ad that is already loaded is reported at once, with no new request.
            if (rewardedAd != null ? rewardedAd.isLoaded() : false) {
                WeakReference<AdCallback> weakReference = callback;
                if (weakReference != null) {
                    adCallback = weakReference.get();
                }
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                CommonExtensionsKt.logDebugWithTag(this, "RewardAdManager", "已经加载到广告，直接展示");
                return;
            }
        }
        // While a load runs, the call only re-points the callback and returns.
        if (loading) {
            CommonExtensionsKt.logDebugWithTag(this, "RewardAdManager", "正在加载广告");
            return;
        }
        loading = true;
        // The holder's callback is this manager, not the caller, so results pass through
        // onAdLoaded and onAdFailed first.
        rewardAdHolder = new AdLoadHolder(this);
        AdLoadHolder adLoadHolder2 = rewardAdHolder;
        if (adLoadHolder2 != null) {
            adLoadHolder2.ad = new RewardedAd(activity, "ca-app-pub-0000000000000000/0000000000");
            RewardedAd rewardedAd2 = adLoadHolder2.ad;
            if (rewardedAd2 != null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                AdLoadListener loadListener = new AdLoadListener(adLoadHolder2);
                rewardedAd2.loadAd(request, loadListener);
            }
        }
    }

    /**
     * Does nothing unless a holder exists and its ad reports isLoaded.
     */
    public final void showAd(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
        AdLoadHolder adLoadHolder = rewardAdHolder;
        if (adLoadHolder == null) {
            CommonExtensionsKt.logDebugWithTag(this, "RewardAdManager", "showAd:广告未加载");
            return;
        }
        if (adLoadHolder != null) {
            RewardedAd rewardedAd = adLoadHolder.ad;
            if (rewardedAd != null ? !rewardedAd.isLoaded() : true) {
                CommonExtensionsKt.logDebugWithTag(this, "RewardAdManager", "showAd:广告未加载");
                return;
            }
        }
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_ad_video_show";
        // The show event is recorded before show is called.
        CommonExtensionsKt.trackInsert104(baseTrackData);
        AdLoadHolder adLoadHolder2 = rewardAdHolder;
        if (adLoadHolder2 != null) {
            RewardedAd rewardedAd2 = adLoadHolder2.ad;
            if (rewardedAd2 != null) {
                // AdShowListener routes the reward through the holder's callback back into
                // onRewardEarned.
                rewardedAd2.show(activity, new AdShowListener(adLoadHolder2));
            }
        }
    }

    @Override
    public void onAdFailed() {
        CommonExtensionsKt.logDebugWithTag(this, "RewardAdManager", "加载广告失败");
        // Clearing loading here allows a retry.
        loading = false;
        // The caller hears of the failure on the main thread, and that task also clears the
        // holder.
        ThreadManager.getInstance().postToMainThread(RewardDismissTask.INSTANCE);
    }

    @Override
    public void onRewardEarned(Object reward) {
        // A null reward makes checkParameterIsNotNull throw instead of notifying the caller.
        if (reward != null) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_ad_video_finish";
            CommonExtensionsKt.trackInsert104(baseTrackData);
            CommonExtensionsKt.logDebugWithTag(this, "RewardAdManager", "广告获取到奖励");
            ThreadManager.getInstance().postToMainThread(new RewardEarnedTask(reward));
            return;
        }
        Intrinsics.checkParameterIsNotNull(reward, "tag");
        throw null;
    }

    @Override
    public void onAdLoaded() {
        CommonExtensionsKt.logDebugWithTag(this, "RewardAdManager", "加载广告成功");
        // The holder is kept after success so that showAd can use the loaded ad.
        loading = false;
        ThreadManager.getInstance().postToMainThread(RewardLoadedTask.INSTANCE);
    }
}
