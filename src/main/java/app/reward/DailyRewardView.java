/*
 * UI contract extending LoginView that shows the daily check list with one chosen bean, and shows
 * the reward dialog.
 */
package app.reward;

import com.tech.chat.bean.MissionRewardContent;

import java.util.List;

import app.login.LoginView;

public interface DailyRewardView extends LoginView {
    void showDailyCheckList(List<DailyCheckBean> list, DailyCheckBean dailyCheckBean);

    void showRewardDialog(List<MissionRewardContent> list);
}
