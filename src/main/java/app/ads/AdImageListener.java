/*
 * Glide listener for the launcher ad image that AdPreloadCallback preloads. When the image is
 * ready, it either shows the ad through the callback's showAdCallback and sets the shared state to
 * 2, or stores the ad as JSON for a later launch. It stores the ad when the timeout has already
 * set state to 1 or when the daily rule blocks the ad.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import com.tech.chat.bean.AdsResponse;

import app.image.scan.GsonHolder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.util.ext.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdImageListener implements RequestListener {

    public final AdPreloadCallback holder;
    public final AdsResponse response;

    public AdImageListener(AdPreloadCallback holder, AdsResponse adsResponse) {
        this.holder = holder;
        this.response = adsResponse;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // Returning true tells Glide the failure is handled; nothing is shown or cached, so
        // SkipTimeoutTask is what continues the launch.
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        CommonExtensionsKt.logDebugWithTag(this, "LauncherAd", "获取到广告，并且缓存广告");
        // State 1 means SkipTimeoutTask has already continued. Because of short-circuiting,
        // canShowAdToday, which records a show whenever it returns true, only runs when state is
        // not 1.
        if (this.holder.state.element == 1 || !LauncherAdManager.INSTANCE.canShowAdToday(this.response.getId())) {
            LauncherAdManager launcherAdManager = LauncherAdManager.INSTANCE;
            String json = GsonHolder.Companion.gson().toJson(this.response);
            Intrinsics.checkExpressionValueIsNotNull((Object) json, "GsonUtil.gson().toJson(ads)");
            launcherAdManager.setCacheAdJson(json);
        } else {
            AdPreloadCallback preloadCallback = this.holder;
            // Setting 2 before invoking stops the pending SkipTimeoutTask from also continuing the
            // launch.
            preloadCallback.state.element = 2;
            preloadCallback.showAdCallback.invoke(this.response);
        }
        return true;
    }
}
