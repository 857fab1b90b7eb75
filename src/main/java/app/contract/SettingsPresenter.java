/*
 * Presenter contract bound to RecommendListView for loading settings and toggling notifications.
 */
package app.contract;

public interface SettingsPresenter extends app.login.BasePresenter2<RecommendListView> {
    public void loadSettings(android.content.Context context);
    public void setNotifyEnabled(boolean enabled);
}
