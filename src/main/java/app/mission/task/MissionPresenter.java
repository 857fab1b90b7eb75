/*
 * Presenter contract for the mission screen, bound to a MissionView, covering mission start,
 * mission and daily-check loading, and reward claims by id.
 */
package app.mission.task;

import android.app.Activity;

import com.tech.chat.bean.MissionV2;

import app.login.BasePresenter2;

public interface MissionPresenter extends BasePresenter2<MissionView> {
   void startMission(Activity activity, MissionV2 mission);

   void loadMissions();

   void loadDailyCheck();

   void claimReward(int id);
}
