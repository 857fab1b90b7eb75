/*
 * Handles the face-detection result for the photo at the owning target's retryCount. If a face is
 * found, that item's state is set to 0, loading is hidden and registration is submitted. If no
 * face is found, the index is logged and verification moves on to the next index.
 */
package app.register.listener;

import app.util.ext.CommonExtensionsKt;
import com.tech.chat.register.ui.RegisterActivity;

public final class FaceDetectResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AvatarLoadTarget outer;

    public FaceDetectResultAction(AvatarLoadTarget avatarLoadTarget) {
        super(1);
        this.outer = avatarLoadTarget;
    }

    @Override
    public Object invoke(Object obj) {
        if ((Boolean) obj) {
            this.outer.activity.getPhotoAdapter().setItemState(this.outer.retryCount, 0);
            this.outer.activity.hideLoading();
            this.outer.activity.submitRegister(this.outer.activity);
        } else {
            CommonExtensionsKt.logDebug(this.outer,
                    new StringBuilder("没有检测到人脸:").append(this.outer.retryCount).toString());
            this.outer.activity.verifyPhotoAt(this.outer.activity, this.outer.retryCount + 1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
