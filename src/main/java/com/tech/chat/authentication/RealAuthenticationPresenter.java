/*
 * Turns a local selfie path into an authentication request. setAvatarUrl shows loading and uploads
 * the file. submitAuthentication then sends the stored URL with the current user's id through the
 * model.
 */
package com.tech.chat.authentication;

import com.tech.chat.bean.AuthenticationRequest;
import com.tech.mvpframework.base.BasePresenter;

import app.auth.contract.AuthSuccessHandler;
import app.auth.contract.AuthenticationService;
import app.auth.contract.AuthenticationUploadCallback;
import app.auth.contract.AuthenticationView;
import app.auth.contract.AvatarUploadView;
import app.auth.contract.IndexedStringHandler;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.OssManager;
import app.wallet.UserInfo;

/**
 * Uploads the selfie taken on the intro screen, then submits its URL for authentication.
 */
public final class RealAuthenticationPresenter extends BasePresenter<AuthenticationView, AuthenticationService> implements AvatarUploadView {

    /**
     * Called by the upload callback once the selfie is stored.
     */
    public static final void submitAuthentication(RealAuthenticationPresenter presenter, String url) {
        // With no model, for example after the presenter is detached, nothing is sent.
        AuthenticationService model = presenter.getModel();
        if (model != null) {
            // The id is read from UserInfo at send time, not stored in the presenter.
            ChatUtilsKt.subscribeBaseResponse(model.requestAuthentication(new AuthenticationRequest(url), UserInfo.Companion.getInstance().getUserId()),
                    null, presenter.getView(), true, new AuthSuccessHandler(presenter), IndexedStringHandler.INSTANCE);
        }
    }

    @Override
    public AuthenticationService createModel() {
        return new RealAuthenticationModel();
    }

    @Override
    public void setAvatarUrl(String path) {
        // The view may be gone; the upload still starts, just without a loading indicator.
        AuthenticationView view = getView();
        if (view != null) {
            view.showLoading();
        }
        OssManager.Companion.getInstance().uploadUserImage(path, new AuthenticationUploadCallback(this));
    }
}
