/*
 * View contract extending LoginView with calls that set title, subtitle, checked and loading
 * state, show messages, progress or a dialog, and finish.
 */
package app.chat.popup;

import app.login.LoginView;

public interface SettingsDetailView extends LoginView {
    void setTitle(String title);

    void showMessage(String message);

    void setChecked(boolean checked);

    void setLoading(boolean loading);

    void finishView();

    void setSubtitle(String string);

    void showProgress();

    void showDialog();
}
