/*
 * Receives OssManager upload events for the authentication flow and forwards them to the
 * presenter. Progress events are ignored. A successful upload hands the returned URL to the
 * presenter's static submitAuthentication, which pairs the presenter with that URL. The start
 * event acts on the presenter's view only when one is attached.
 */
package app.auth.contract;

import com.tech.chat.authentication.RealAuthenticationPresenter;

import app.image.scan.OssManager;

import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationUploadCallback implements OssManager.UploadCallback {
    public final RealAuthenticationPresenter presenter;

    public AuthenticationUploadCallback(RealAuthenticationPresenter realAuthenticationPresenter) {
        this.presenter = realAuthenticationPresenter;
    }

    /**
     * Left empty, so no upload progress reaches the view.
     */
    @Override // app.image.scan.OssManager.UploadCallback
    public void onProgress(float f) {
    }

    @Override // app.image.scan.OssManager.UploadCallback
    public void onStart() {
        AuthenticationView authenticationView = this.presenter.getView();
        if (authenticationView != null) {
            authenticationView.showErrorMsg("upload error");
        }
        AuthenticationView authenticationView2 = this.presenter.getView();
        if (authenticationView2 != null) {
            authenticationView2.hideLoading();
        }
    }

    @Override // app.image.scan.OssManager.UploadCallback
    public void onSuccess(String url) {
        // A null URL goes to Kotlin's parameter check, which throws before the throw null is
        // reached, so submitAuthentication only ever sees a non-null URL.
        if (url != null) {
            RealAuthenticationPresenter.submitAuthentication(this.presenter, url);
        } else {
            Intrinsics.checkParameterIsNotNull(url, "url");
            throw null;
        }
    }
}
