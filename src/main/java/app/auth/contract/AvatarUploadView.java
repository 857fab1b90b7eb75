/*
 * Bound to AuthenticationView through BasePresenter2; adds an avatar-URL setter.
 */
package app.auth.contract;

import app.login.BasePresenter2;

public interface AvatarUploadView extends BasePresenter2<AuthenticationView> {
    void setAvatarUrl(String str);
}
