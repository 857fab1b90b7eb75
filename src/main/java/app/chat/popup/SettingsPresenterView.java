package app.chat.popup;

import app.core.framework.mvp.BasePresenter;

/**
 * Presenter contract bound to a SettingsDetailView.
 */
public interface SettingsPresenterView extends BasePresenter<SettingsDetailView> {
    void showError();

    void setEnabled(boolean enabled);

    void showMessage(String message);

    void setChecked(boolean checked);

    void setLoading(boolean loading);

    void showProgress();

    void hideProgress();
}
