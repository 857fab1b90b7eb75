/*
 * Wraps Glide loads for still images, rounded images, blurred images and video frames. Each is
 * built as RequestOptions and sent into an ImageView or a custom target. Every full loader skips
 * the request when the Context is an Activity that is already destroyed; any other Context always
 * loads. Each $default method fills in the arguments whose bit is set in mask, then forwards to
 * the full method. A width or height of -1 means no size override. Options are changed in place,
 * so the builders they return are ignored.
 */
package app.image.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.util.ext.CommonExtensionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nearby.chat.social.online.R;
import com.tech.chat.utils.ProgressAppGlideModule;

import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageLoader {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        // Default-argument entry point: each bit of mask marks a parameter that takes its default value.
        public static void loadImage$default(Companion companion, Context context, Object url, ImageView iv, Integer placeholderRes, int width, int height, boolean extraTransform, boolean useDiskCache, int mask) {
            // Bits 64 and 128 default both booleans to true. For example, mask 56 (8|16|32) uses
            // ic_placeholder and -1 for both sizes, so no override is applied. In that case
            // extraTransform and useDiskCache stay as passed.
            companion.loadImage(context, url, iv, (mask & 8) != 0 ? Integer.valueOf(R.drawable.ic_placeholder) : placeholderRes, (mask & 16) != 0 ? -1 : width, (mask & 32) != 0 ? -1 : height, (mask & 64) != 0 ? true : extraTransform, (mask & 128) != 0 ? true : useDiskCache);
        }

        @SuppressLint("CheckResult")
        public static void loadImage(Context context, Object url, ImageView iv, @DrawableRes Integer placeholderRes, int width, int height, boolean extraTransform, boolean useDiskCache) {
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                // DATA keeps only the original fetched data in the disk cache, not resized or
                // transformed copies. NONE writes nothing to the disk cache.
                BaseRequestOptions transform = new RequestOptions().diskCacheStrategy(useDiskCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE);
                BaseRequestOptions options = (RequestOptions) transform;
                // circleCrop is set on the request options, so it shapes the loaded image and not
                // the placeholder. Here it is applied only when a placeholder is given.
                if (placeholderRes != null) {
                    ((RequestOptions) options.placeholder(placeholderRes.intValue())).circleCrop();
                }
                // The override applies only when both sizes are set. For example, width 300 with
                // height -1 skips it, and Glide sizes the image to the view.
                if (!(width == -1 || height == -1)) {
                    options.override(width, height);
                }
                if (extraTransform) {
                    options.centerCrop();
                }
                System.currentTimeMillis();
                ((RequestBuilder) Glide.with(context).load(url).dontAnimate()).apply(options).into(iv);
            }
        }

        /**
         * Bit 8 gives a corner radius of 5, bit 16 the default placeholder, and bit 32 center
         * cropping. For example, mask 8 with radius 12 passed still rounds by 5.
         */
        public static void loadRoundedImage$default(Companion companion, Context context, String url, ImageView iv, int radius, Integer placeholderRes, boolean userCenterCrop, int mask) {
            companion.loadRoundedImage(context, url, iv, (mask & 8) != 0 ? 5 : radius, (mask & 16) != 0 ? Integer.valueOf(R.drawable.ic_placeholder) : placeholderRes, (mask & 32) != 0 ? true : userCenterCrop);
        }

        /**
         * Always caches source data on disk. With userCenterCrop, the bitmap is center cropped
         * before its corners are rounded by radius pixels, so the rounding falls on the cropped
         * edges. Without it, only the corners are rounded.
         */
        public final void loadRoundedImage(Context context, String url, ImageView iv, int radius, @DrawableRes Integer placeholderRes, boolean userCenterCrop) {
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                BaseRequestOptions transform;
                if (userCenterCrop) {
                    transform = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius)));
                } else {
                    transform = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).transform(new RoundedCorners(radius));
                }
                if (placeholderRes != null) {
                    transform.placeholder(placeholderRes.intValue());
                }
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url).dontAnimate()).centerCrop()).apply(transform).into(new CenterCropTarget(iv, iv));
            }
        }

        /**
         * onStart runs directly on the calling thread before the request is built. onProgress is
         * registered with ProgressAppGlideModule under the URL, and onComplete runs when the load
         * ends. secondaryRes becomes the error drawable shown on failure.
         */
        @SuppressLint("CheckResult")
        public final void loadImageWithCallbacks(Context context, String url, ImageView iv, int radius, @DrawableRes Integer placeholderRes, @DrawableRes Integer secondaryRes, int width, int height, boolean userCenterCrop, Function0<Unit> onStart, Function1<? super Float, Unit> onProgress, Function0<Unit> onComplete) {
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                BaseRequestOptions options;
                if (userCenterCrop) {
                    options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius)));
                } else {
                    options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).transform(new RoundedCorners(radius));
                }
                if (placeholderRes != null) {
                    options.placeholder(placeholderRes.intValue());
                }
                if (secondaryRes != null) {
                    options.error(secondaryRes.intValue());
                }
                if (!(width == -1 || height == -1)) {
                    options.override(width, height);
                }
                if (onStart != null) {
                    onStart.invoke();
                }
                // The listener is registered before into() starts the load. It stays registered
                // until ImageLoadListener or ProgressImageTarget unregisters the same URL.
                ProgressAppGlideModule.Companion.registerListener(url, new ProgressListenerAdapter(onProgress));
                ImageRequest request = (ImageRequest) CommonExtensionsKt.getCachedRequestManager(context).asDrawable().load(url);
                // Replaces any listeners set earlier with the completion listener.
                request.listener(new ImageLoadListener(onComplete, url));
                // ProgressImageTarget receives the result instead of the plain ImageView. It
                // switches the scale type per phase and drops the progress registration when the
                // load is done.
                request.dontAnimate().centerCrop().apply(options).into(new ProgressImageTarget(url, iv, iv));
            }
        }

        /**
         * Bits 8 and 16 set width and height to -1, bit 64 sets a blur radius of 20, and bit 128
         * sets a sampling of 1.
         */
        public static void loadBlurredImage$default(Companion companion, Context context, Object url, ImageView iv, int width, int height, Integer ignoredRes, int blurRadius, int sampling, int mask) {
            companion.loadBlurredImage(context, url, iv, (mask & 8) != 0 ? -1 : width, (mask & 16) != 0 ? -1 : height, (mask & 64) != 0 ? 20 : blurRadius, (mask & 128) != 0 ? 1 : sampling);
        }

        /**
         * A null ImageView makes this call do nothing. DiskCacheStrategy.ALL keeps both the source
         * data and the blurred output on disk. A repeat load with the same blur and size can then
         * be served from the transformed copy.
         */
        public static void loadBlurredImage(Context context, Object url, ImageView iv, int width, int height, int blurRadius, int sampling) {
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                if (iv != null) {
                    RequestOptions transform = new RequestOptions().transform(new BlurTransformation(blurRadius, sampling));
                    BaseRequestOptions transform2 = transform.diskCacheStrategy(DiskCacheStrategy.ALL);
                    BaseRequestOptions options = (RequestOptions) transform2;
                    if (!(width == -1 || height == -1)) {
                        options.override(width, height);
                    }
                    ((RequestBuilder) Glide.with(context).load(url).apply(options).dontAnimate()).into(iv);
                }
            }
        }

        /**
         * Bit 256 sets frameTimeMicros to 0, the frame at the start of the video. Bits 8 through
         * 64 match loadImage$default.
         */
        public static void loadVideoFrame$default(Companion companion, Context context, Object url, ImageView iv, Integer placeholderRes, int width, int height, boolean extraTransform, boolean ignored, long frameTimeMicros, int mask) {
            companion.loadVideoFrame(context, url, iv, (mask & 8) != 0 ? Integer.valueOf(R.drawable.ic_placeholder) : placeholderRes, (mask & 16) != 0 ? -1 : width, (mask & 32) != 0 ? -1 : height, (mask & 64) != 0 ? true : extraTransform, (mask & 256) != 0 ? 0L : frameTimeMicros);
        }

        /**
         * Extracts one still frame at frameTimeMicros microseconds. Placeholder, size and
         * centerCrop handling follow loadImage. No disk cache strategy is set, so Glide's default
         * applies.
         */
        @SuppressLint("CheckResult")
        public static void loadVideoFrame(Context context, Object url, ImageView iv, @DrawableRes Integer placeholderRes, int width, int height, boolean extraTransform, long frameTimeMicros) {
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                RequestOptions options = new RequestOptions().frame(frameTimeMicros);
                options.set(VideoDecoder.FRAME_OPTION, Integer.valueOf(3));
                if (placeholderRes != null) {
                    options.placeholder(placeholderRes.intValue()).circleCrop();
                }
                if (!(width == -1 || height == -1)) {
                    options.override(width, height);
                }
                if (extraTransform) {
                    options.centerCrop();
                }
                Glide.with(context).load(url).apply(options).into(iv);
            }
        }

        /**
         * Here bit 64 sets the frame time to 0, bit 128 sets a blur radius of 20, and bit 256 sets
         * a sampling of 1.
         */
        public static void loadVideoFrameTransformed$default(Companion companion, Context context, Object url, ImageView iv, Integer placeholderRes, int width, int height, long frameTimeMicros, int blurRadius, int sampling, int mask) {
            companion.loadVideoFrameTransformed(context, url, iv, (mask & 8) != 0 ? Integer.valueOf(R.drawable.ic_placeholder) : placeholderRes, (mask & 16) != 0 ? -1 : width, (mask & 32) != 0 ? -1 : height, (mask & 64) != 0 ? 0L : frameTimeMicros, (mask & 128) != 0 ? 20 : blurRadius, (mask & 256) != 0 ? 1 : sampling);
        }

        /**
         * Extracts the frame the same way as loadVideoFrame, then blurs it with blurRadius and
         * sampling.
         */
        @SuppressLint("CheckResult")
        public static void loadVideoFrameTransformed(Context context, Object url, ImageView iv, @DrawableRes Integer placeholderRes, int width, int height, long frameTimeMicros, int blurRadius, int sampling) {
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                RequestOptions options = new RequestOptions().frame(frameTimeMicros);
                options.set(VideoDecoder.FRAME_OPTION, Integer.valueOf(3));
                if (placeholderRes != null) {
                    options.placeholder(placeholderRes.intValue()).circleCrop();
                }
                if (!(width == -1 || height == -1)) {
                    options.override(width, height);
                }
                options.transform(new BlurTransformation(blurRadius, sampling));
                Glide.with(context).load(url).apply(options).into(iv);
            }
        }
    }
}
