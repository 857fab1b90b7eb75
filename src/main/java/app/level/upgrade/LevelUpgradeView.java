/*
 * View contract that receives the user's level info, a String-keyed Integer map of requirements
 * and a list of level pendants.
 */
package app.level.upgrade;

import com.tech.chat.bean.LevelPendant;
import com.tech.chat.bean.UserLevelInfoResponse;

import app.login.LoginView;

import java.util.HashMap;
import java.util.List;

public interface LevelUpgradeView extends LoginView {
    void showLevelInfo(UserLevelInfoResponse userLevelInfoResponse);

    void showRequirements(HashMap<String, Integer> hashMap);

    void showPendantList(List<LevelPendant> list);
}
