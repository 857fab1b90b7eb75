/*
 * View contract for daily check results: showDailyCheck receives the response and
 * onDailyCheckEmpty reports that there is no data.
 */
package app.reward;

import com.tech.chat.bean.DailyCheckResponse;

import app.login.BasePresenter2;

public interface DailyCheckView extends BasePresenter2<DailyRewardView> {
    void onDailyCheckEmpty();

    void showDailyCheck(DailyCheckResponse dailyCheckResponse);
}
