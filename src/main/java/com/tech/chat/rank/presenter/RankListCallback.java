/*
 * Success callback for ranking requests: it hands the list it receives to the presenter's view
 * through one of three methods. index picks the method and is fixed by RankPresenter when it
 * creates the callback: wealth requests use 0 to 2 and charm requests use 3 to 5. A null list or a
 * missing view skips the update, and the callback returns Unit on every handled index.
 */
package com.tech.chat.rank.presenter;

import com.tech.chat.bean.RankingVo;

import app.ranking.api.RankingView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RankListCallback extends Lambda implements Function1 {
    /**
     * Route selector: 0 and 3 feed showMonthlyRanking, 1 and 4 feed showDailyRanking, and 2 and 5
     * feed showWeeklyRanking, so both ranking kinds share the same three view methods.
     */
    public final int index;
    /**
     * Must be a RankPresenter, because it is cast on every invocation.
     */
    public final Object presenter;

    public RankListCallback(int index, Object presenter) {
        super(1);
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object t) {
        ArrayList<RankingVo> arrayList = null;
        switch (index) {
            case 0:
                arrayList = (ArrayList<RankingVo>) t;
                // A null result leaves the view as it was.
                if (arrayList != null) {
                    // The view is looked up when the result arrives, so a result that arrives once
                    // getView() is null is dropped.
                    RankingView view = ((RankPresenter) presenter).getView();
                    if (view != null) {
                        view.showMonthlyRanking(arrayList);
                    }
                }
                return Unit.INSTANCE;

            case 1:
                arrayList = (ArrayList<RankingVo>) t;
                if (arrayList != null) {
                    RankingView view = ((RankPresenter) presenter).getView();
                    if (view != null) {
                        view.showDailyRanking(arrayList);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                arrayList = (ArrayList<RankingVo>) t;
                if (arrayList != null) {
                    RankingView view = ((RankPresenter) presenter).getView();
                    if (view != null) {
                        view.showWeeklyRanking(arrayList);
                    }
                }
                return Unit.INSTANCE;
                // Cases 3 to 5 route exactly as cases 0 to 2; only the request they answer
                // differs.
                case 3:
                    arrayList = (ArrayList<RankingVo>) t;
                    if (arrayList != null) {
                        RankingView view = ((RankPresenter) presenter).getView();
                        if (view != null) {
                            view.showMonthlyRanking(arrayList);
                        }
                    }
                    return Unit.INSTANCE;
                case 4:
                    arrayList = (ArrayList<RankingVo>) t;
                    if (arrayList != null) {
                        RankingView view = ((RankPresenter) presenter).getView();
                        if (view != null) {
                            view.showDailyRanking(arrayList);
                        }
                    }
                    return Unit.INSTANCE;
                case 5:
                    arrayList = (ArrayList<RankingVo>) t;
                    if (arrayList != null) {
                        RankingView view = ((RankPresenter) presenter).getView();
                        if (view != null) {
                            view.showWeeklyRanking(arrayList);
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    // An index outside 0 to 5 throws a NullPointerException.
                    throw null;
        }
    }
}
