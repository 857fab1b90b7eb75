/*
 * Presenter contract bound to RankingView that loads rankings for a type string and shows one
 * entry's detail.
 */
package app.ranking.api;

import android.content.Context;

import com.tech.chat.bean.RankingVo;

import app.login.BasePresenter2;

public interface RankingPresenter extends BasePresenter2<RankingView> {

    void showRankingDetail(Context context, RankingVo rankingVo);

    void loadRankings(String type);
}
