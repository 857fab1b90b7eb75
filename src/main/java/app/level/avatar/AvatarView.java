/*
 * View contract the avatar presenter drives: a failed save, an empty state, a pendant list and a
 * successful pendant use.
 */
package app.level.avatar;

import com.tech.chat.bean.LevelPendant;

import java.util.List;

import app.login.LoginView;

public interface AvatarView extends LoginView {
    void showSaveFailed();

    void showEmpty();

    void showPendantList(List<LevelPendant> list);

    void usePendantSuccess();
}
