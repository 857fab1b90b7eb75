/*
 * Shows a Glide load in an ImageView and switches the scale type by phase. The loaded drawable is
 * shown with CENTER_CROP. Placeholder, error and cleared drawables are shown with CENTER.
 * ImageLoader.loadRoundedImage hands its request result to this target.
 */
package app.image.scan;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CenterCropTarget extends CustomViewTarget {
    public CenterCropTarget(ImageView imageView, View view) {
        super(view);
    }

    /**
     * Glide calls this with the finished resource. The cast holds because the builders in
     * ImageLoader load through Glide's default Drawable type.
     */
    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        View view = this.view;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    /**
     * The three non-result callbacks share one body. CENTER draws the given drawable at its own
     * size, unscaled, so a placeholder or error icon is not cropped like the photo. The drawable
     * passed in may be null.
     */
    @Override
    public void onResourceCleared(Drawable drawable) {
        View view = this.view;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.view).setImageDrawable(drawable);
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
    }
}
