package app.image.scan;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

/**
 * Crops the loaded image to fill the view, but shows every other drawable centered and unscaled so
 * small icons are not stretched.
 */
public final class CenterCropTarget extends g.g.a.t.l.d {
    /**
     * imageView is not kept. Every callback casts view to ImageView, so view must be one.
     */
    public CenterCropTarget(ImageView imageView, View view) {
        super(view);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        View view = this.b;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ImageView) this.b).setImageDrawable(drawable);
    }

    @Override
    public void d(Drawable drawable) {
        View view = this.b;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.b).setImageDrawable(drawable);
    }

    @Override
    public void e(Drawable drawable) {
        View view = this.b;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.b).setImageDrawable(drawable);
    }

    @Override
    public void a(Drawable drawable) {
        View view = this.b;
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        ((ImageView) this.b).setImageDrawable(drawable);
    }
}
