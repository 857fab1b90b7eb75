/*
 * Glide target for loads that report progress. It shows the result with CENTER_CROP and
 * placeholder or error drawables with CENTER. It removes the URL's progress listener from
 * ProgressAppGlideModule when the load completes, fails, is cleared or the target is destroyed.
 * onResourceLoading alone leaves the listener registered while the load runs.
 */
package app.image.scan;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tech.chat.utils.ProgressAppGlideModule;

public final class ProgressImageTarget extends CustomViewTarget {
    /**
     * Key under which ImageLoader.loadImageWithCallbacks registered the progress listener; each
     * unregister call here uses it.
     */
    public final String url;

    public ProgressImageTarget(String url, ImageView imageView, View view) {
        super(view);
        this.url = url;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        View view = this.view;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ImageView) this.view).setImageDrawable(drawable);
        ProgressAppGlideModule.Companion.unregisterListener(this.url);
    }

    @Override
    public void onResourceCleared(Drawable drawable) {
        View view = this.view;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.view).setImageDrawable(drawable);
        ProgressAppGlideModule.Companion.unregisterListener(this.url);
    }

    @Override
    public void onResourceLoading(Drawable drawable) {
        View view = this.view;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        View view = this.view;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.view).setImageDrawable(drawable);
        ProgressAppGlideModule.Companion.unregisterListener(this.url);
    }

    /**
     * Also unregisters when Glide destroys the target with its lifecycle owner. This covers loads
     * that never reach a result or failure.
     */
    @Override
    public void onDestroy() {
        ProgressAppGlideModule.Companion.unregisterListener(this.url);
    }
}
