package app.image.scan;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's request builder: what GlideRequestManager hands out for every load. The option calls
 * its callers chain on it return the builder itself.
 */
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    public ImageRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    public ImageRequest<TranscodeType> dontAnimate() {
        return (ImageRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    @NonNull
    public ImageRequest<TranscodeType> centerCrop() {
        return (ImageRequest<TranscodeType>) super.centerCrop();
    }
}
