/*
 * Callbacks the match presenter drives: match started, a match result, and a list of users to
 * show.
 */
package app.match2;

import com.tech.chat.bean.UserShowInfo;

import java.util.List;

import app.login.LoginView;

public interface MatchView extends LoginView {
    void onMatchStart();

    void onMatchResult(int versionId, boolean mute, int userId);

    void showMatchUsers(List<UserShowInfo> users);
}
