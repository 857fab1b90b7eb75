/*
 * Receives a bitmap loaded for the photo at index retryCount and passes it to face detection,
 * whose result goes to FaceDetectResultAction. A failed load logs the index and asks the activity
 * to verify the next photo instead.
 */
package app.register.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.image.scan.BitmapHelper;
import app.util.ext.CommonExtensionsKt;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tech.chat.register.ui.RegisterActivity;

public final class AvatarLoadTarget extends CustomTarget<Bitmap> {
    public final RegisterActivity activity;
    public final int retryCount;

    public AvatarLoadTarget(RegisterActivity registerActivity, int i) {
        // Integer.MIN_VALUE for both sides is Glide's original-size marker, so the bitmap keeps
        // its own dimensions.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.activity = registerActivity;
        this.retryCount = i;
    }

    @Override
    public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = obj;
        if (bitmap != null) {
            BitmapHelper.INSTANCE.detectFace(bitmap, new FaceDetectResultAction(this));
        } else {
            // A null resource makes this check throw, so face detection only ever gets a bitmap.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bitmap, "resource");
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        CommonExtensionsKt.logDebug(this, new StringBuilder("图片加载失败:").append(this.retryCount).toString());
        // Passes retryCount + 1, so a failure at index 0 moves verification on to index 1 rather
        // than retrying index 0.
        this.activity.verifyPhotoAt(this.activity, this.retryCount + 1);
    }
}
