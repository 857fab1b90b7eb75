/*
 * Receives the result of uploading the photo at a fixed grid position. On success, the returned
 * URL replaces that slot in the photo adapter. If the activity is submitting at that moment,
 * registration is submitted again. On failure, a toast is shown.
 */
package app.register.listener;

import app.chat.listener.ChatUtilsKt;
import app.image.scan.OssManager;
import com.tech.chat.register.ui.RegisterActivity;

public final class UploadPhotoCallback implements OssManager.UploadCallback {
    public final RegisterActivity activity;
    public final int position;

    public UploadPhotoCallback(RegisterActivity registerActivity, int i) {
        this.activity = registerActivity;
        this.position = i;
    }

    @Override // app.image.scan.OssManager.UploadCallback
    public void onProgress(float f) {
    }

    @Override // app.image.scan.OssManager.UploadCallback
    public void onStart() {
    }

    /**
     * Shows a fixed message through the default-argument toast helper, and the photo slot is left
     * unchanged.
     */
    public void onFailure() {
        ChatUtilsKt.showToast$default(this.activity, "upload photo failure", 0, 2, null);
    }

    @Override // app.image.scan.OssManager.UploadCallback
    public void onSuccess(String str) {
        if (str != null) {
            // The URL goes into the position this callback was created with, not the activity's
            // current editPhotoIndex.
            this.activity.getPhotoAdapter().setItem(this.position, str);
            RegisterActivity registerActivity = this.activity;
            // When no submission is running, the URL is only stored.
            if (registerActivity.isSubmitting) {
                registerActivity.submitRegister(registerActivity);
                return;
            }
            return;
        }
        // A null URL makes this check throw, and the slot keeps its old value.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "url");
    }
}
