/*
 * View contract for a reward list: showRewards receives the rewards and showEmptyRewards handles
 * the case with none.
 */
package app.reward;

import com.tech.chat.bean.MissionRewardContent;

import java.util.List;

import app.login.LoginView;

public interface RewardListView extends LoginView {
    void showEmptyRewards();

    void showRewards(List<MissionRewardContent> list);
}
