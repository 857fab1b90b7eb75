package app.register.listener;

import app.util.ext.CommonExtensionsKt;
import com.tech.chat.register.ui.RegisterActivity;

public final class FaceDetectResultAction extends y0.u.c.i implements y0.u.b.l {
    public final AvatarLoadTarget outer;

    public FaceDetectResultAction(AvatarLoadTarget avatarLoadTarget) {
        super(1);
        this.outer = avatarLoadTarget;
    }

    @Override
    public Object invoke(Object obj) {
        // A found face sets item retryCount to state 0 and submits. A miss checks the next photo,
        // so photos are tried in index order.
        if ((Boolean) obj) {
            RegisterActivity.photoAdapterOf(this.outer.activity).setItemState(this.outer.retryCount, 0);
            this.outer.activity.hideLoading();
            RegisterActivity.submitRegister(this.outer.activity);
        } else {
            // A missing null result fails the unboxing here.
            CommonExtensionsKt.logDebug(this.outer,
                    g.e.c.a.a.a.a("没有检测到人脸:").append(this.outer.retryCount).toString());
            RegisterActivity.verifyPhotoAt(this.outer.activity, this.outer.retryCount + 1);
        }
        return y0.o.a;
    }
}
