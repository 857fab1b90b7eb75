/*
 * Presenter contract bound to a SettingsDetailView through BasePresenter2, adding calls for
 * errors, messages, enabled, checked and loading state, and progress.
 */
package app.chat.popup;

import app.login.BasePresenter2;

public interface SettingsPresenterView extends BasePresenter2<SettingsDetailView> {
    void showError();

    void setEnabled(boolean enabled);

    void showMessage(String message);

    void setChecked(boolean checked);

    void setLoading(boolean loading);

    void showProgress();

    void hideProgress();
}
