/*
 * Continues a profile save after a voice file upload. On success, the uploaded URL becomes the
 * request's voice introduction, the presenter's upload counter goes up, and the presenter saves
 * the request with the original callback. On failure, loading is hidden and an error is shown.
 */
package edit.voice;

import app.image.scan.OssManager;
import app.login.LoginView;
import com.tech.chat.bean.EditUserProfileRequest;
import com.tech.chat.edit.presenter.BaseEditPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceUploadCallback implements OssManager.UploadCallback {
    public final Function1 callback;
    public final BaseEditPresenter presenter;
    public final EditUserProfileRequest request;

    public VoiceUploadCallback(BaseEditPresenter presenter, EditUserProfileRequest request, Function1 callback) {
        this.presenter = presenter;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onStart() {
    }

    public void onFailure() {
        // The view is fetched and null-checked separately for each step, so a detached view skips
        // the UI work without throwing.
        LoginView view = this.presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
        LoginView view2 = this.presenter.getView();
        if (view2 != null) {
            view2.showErrorMsg("upload fail");
        }
    }

    @Override
    public void onSuccess(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.request.setVoiceIntroduction(url);
        // The counter goes up before saveProfile runs, so that save already counts this upload.
        this.presenter.uploadedCount++;
        this.presenter.saveProfile(this.request, this.callback);
    }
}
