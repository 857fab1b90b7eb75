package app.register.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.image.scan.BitmapHelper;
import app.util.ext.CommonExtensionsKt;
import com.tech.chat.register.ui.RegisterActivity;

/**
 * Receives the bitmap of photo retryCount and passes it to face detection, carrying the index
 * along.
 */
public final class AvatarLoadTarget extends g.g.a.t.l.c {
    public final RegisterActivity activity;
    public final int retryCount;

    public AvatarLoadTarget(RegisterActivity registerActivity, int i) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.activity = registerActivity;
        this.retryCount = i;
    }

    @Override
    public void a(Object obj, g.g.a.t.m.b transition) {
        Bitmap bitmap = (Bitmap) obj;
        // A null bitmap ends in an exception.
        if (bitmap != null) {
            BitmapHelper.INSTANCE.detectFace(bitmap, new FaceDetectResultAction(this));
        } else {
            y0.u.c.h.a("resource");
            throw null;
        }
    }

    @Override
    public void c(Drawable drawable) {
    }

    /**
     * A failed load is treated like a photo without a face: the next index is tried.
     */
    @Override
    public void a(Drawable drawable) {
        CommonExtensionsKt.logDebug(this, g.e.c.a.a.a.a("图片加载失败:").append(this.retryCount).toString());
        RegisterActivity.verifyPhotoAt(this.activity, this.retryCount + 1);
    }
}
