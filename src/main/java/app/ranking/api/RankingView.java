/*
 * Display callbacks, on top of LoginView, that receive separate ranking lists for daily, weekly
 * and monthly results.
 */
package app.ranking.api;

import com.tech.chat.bean.RankingVo;

import app.login.LoginView;

import java.util.ArrayList;

public interface RankingView extends  LoginView{
    void showDailyRanking(ArrayList<RankingVo> rankingVos);

    void showWeeklyRanking(ArrayList<RankingVo> rankingVos);

    void showMonthlyRanking(ArrayList<RankingVo> rankingVos);
}
