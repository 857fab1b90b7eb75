/*
 * Presenter contract bound to AvatarView that takes a chosen LevelPendant and a save-finished
 * signal.
 */
package app.level.avatar;

import com.tech.chat.bean.LevelPendant;

import app.login.BasePresenter2;

public interface AvatarPresenter extends BasePresenter2<AvatarView> {
    void onSaveFinished();

    void setPendant(LevelPendant levelPendant);
}
