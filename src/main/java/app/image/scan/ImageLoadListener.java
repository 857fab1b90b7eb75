/*
 * Glide request listener that runs a completion callback and removes the URL's progress listener
 * once a load ends, whether it succeeded or failed. ImageLoader.loadImageWithCallbacks attaches it
 * alongside a ProgressImageTarget, which also unregisters the same URL.
 */
package app.image.scan;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tech.chat.utils.ProgressAppGlideModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageLoadListener implements RequestListener {
    public final Function0<Unit> callback;
    public final String url;

    public ImageLoadListener(Function0<Unit> callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    /**
     * Returning false lets Glide go on to hand the drawable to the target. The callback runs
     * before that, and also on failure, so it marks the end of loading rather than success.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        Function0<Unit> onComplete = this.callback;
        if (onComplete != null) {
            Unit unit = onComplete.invoke();
        }
        ProgressAppGlideModule.Companion.unregisterListener(this.url);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Function0<Unit> onComplete = this.callback;
        if (onComplete != null) {
            Unit unit = onComplete.invoke();
        }
        ProgressAppGlideModule.Companion.unregisterListener(this.url);
        return false;
    }
}
