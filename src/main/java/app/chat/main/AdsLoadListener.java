/*
 * Glide request listener for an ad image. Once the image is ready, it posts a ShowCallbackRunnable
 * through ThreadManager with zero delay, and that runnable hands the stored AdsResponse to the
 * owning task's presenter view. A failed load shows nothing. Both callbacks return true, which
 * tells Glide the event has been handled.
 */
package app.chat.main;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.main.presenter.MainPresenter.AdsRequestTask;

import app.image.scan.ThreadManager;

public final class AdsLoadListener implements RequestListener {
    public final AdsResponse response;
    public final AdsRequestTask owner;

    public AdsLoadListener(AdsRequestTask adsRequestTask, AdsResponse adsResponse) {
        this.owner = adsRequestTask;
        this.response = adsResponse;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object obj, Target target, boolean z) {
        return true;
    }

    // The ad is shown only once its image is loaded.
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Even with zero delay, showing the ad goes through ThreadManager's posting rather than
        // running inside this Glide callback.
        ThreadManager.getInstance().postDelayed(new ShowCallbackRunnable(this), Long.valueOf(0L));
        return true;
    }
}
