/*
 * View contract for the mission screen: on top of LoginView's loading and error calls, it shows
 * mission items with a current entry, reward lists and a no-reward state.
 */
package app.mission.task;

import com.tech.chat.bean.MissionRewardContent;

import app.login.LoginView;
import app.reward.DailyCheckBean;

import java.util.List;

public interface MissionView extends LoginView {
   void showMissions(List<DailyCheckBean> items, DailyCheckBean current);

   void showRewards(List<MissionRewardContent> rewards);

   void showDailyRewards(List<MissionRewardContent> rewards);

   void showNoReward();
}
