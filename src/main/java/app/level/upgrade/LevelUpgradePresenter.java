/*
 * Presenter contract bound to LevelUpgradeView; its one call, loadLevelInfo, starts loading.
 */
package app.level.upgrade;

import app.login.BasePresenter2;

public interface LevelUpgradePresenter extends BasePresenter2<LevelUpgradeView> {
    void loadLevelInfo();
}
