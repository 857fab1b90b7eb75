/*
 * Opens the ranking detail for one of the top three entries of a RankFragment list on click. The
 * index picks the list and the position: 0 to 2 are positions 0, 1 and 2 of the today adapter, 3
 * to 5 the same for yesterday, and 6 to 8 for the weekly adapter. Each case checks the adapter's
 * item count before reading, so a list too short for the position only tracks the click. The
 * detail is shown through the fragment's RankingPresenter with the fragment's activity, and a null
 * presenter skips it.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ranking.api.RankingPresenter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.RankingVo;
import com.tech.chat.rank.ui.RankFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RankItemClickListener implements View.OnClickListener {
    /**
     * Valid values are 0 to 8; the default branch throws NullPointerException for any other value.
     */
    public final int index;
    /**
     * Must be a RankFragment; each case casts it, so another type fails on click with
     * ClassCastException.
     */
    public final Object fragment;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // index / 3 gives the list and index % 3 the position; for example 7 gives 7 / 3 = 2, the
        // weekly list, and 7 % 3 = 1, its second entry.
        switch (index) {
            case 0:
                // The count comes through todayAdapterOf but the entry through getTodayAdapter, so
                // the guard protects the read only if both give the adapter holding the same data.
                if (RankFragment.todayAdapterOf((RankFragment) this.fragment).getItemCount() > 0) {
                    // first throws NoSuchElementException on an empty list, which a count above 0
                    // rules out.
                    RankingVo vo = kotlin.collections.CollectionsKt.first(((RankFragment) this.fragment).getTodayAdapter().getData());
                    // A null presenter skips the detail silently, but the click is still tracked
                    // below.
                    RankingPresenter presenter = RankFragment.presenterOf((RankFragment) this.fragment);
                    if (presenter != null) {
                        FragmentActivity activity = ((RankFragment) this.fragment).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            presenter.showRankingDetail(activity, vo);
                        } else {
                            // A null activity with a non-null presenter throws
                            // NullPointerException, as when the fragment is not attached.
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                // Every returning path tracks the click, including a list too short for the
                // position.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // Position 1 needs at least two items: a count of 1 fails the guard, and a count
                // of 2 passes and reads get(1).
                if (RankFragment.todayAdapterOf((RankFragment) this.fragment).getItemCount() > 1) {
                    RankingVo vo = (RankingVo) ((RankFragment) this.fragment).getTodayAdapter().getData().get(1);
                    RankingPresenter presenter = RankFragment.presenterOf((RankFragment) this.fragment);
                    if (presenter != null) {
                        FragmentActivity activity = ((RankFragment) this.fragment).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            presenter.showRankingDetail(activity, vo);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                // Position 2 needs at least three items; with a count of 2 the click only tracks.
                if (RankFragment.todayAdapterOf((RankFragment) this.fragment).getItemCount() > 2) {
                    RankingVo vo = (RankingVo) ((RankFragment) this.fragment).getTodayAdapter().getData().get(2);
                    RankingPresenter presenter = RankFragment.presenterOf((RankFragment) this.fragment);
                    if (presenter != null) {
                        FragmentActivity activity = ((RankFragment) this.fragment).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            presenter.showRankingDetail(activity, vo);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                // The yesterday list's first entry, guarded by a count above 0 taken through
                // yesterdayAdapterOf while the entry comes from getYesterdayAdapter.
                if (RankFragment.yesterdayAdapterOf((RankFragment) this.fragment).getItemCount() > 0) {
                    RankingVo vo = kotlin.collections.CollectionsKt.first(((RankFragment) this.fragment).getYesterdayAdapter().getData());
                    RankingPresenter presenter = RankFragment.presenterOf((RankFragment) this.fragment);
                    if (presenter != null) {
                        FragmentActivity activity = ((RankFragment) this.fragment).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            presenter.showRankingDetail(activity, vo);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                // The yesterday list's second entry; needs a count of 2 or more.
                if (RankFragment.yesterdayAdapterOf((RankFragment) this.fragment).getItemCount() > 1) {
                    RankingVo vo = (RankingVo) ((RankFragment) this.fragment).getYesterdayAdapter().getData().get(1);
                    RankingPresenter presenter = RankFragment.presenterOf((RankFragment) this.fragment);
                    if (presenter != null) {
                        FragmentActivity activity = ((RankFragment) this.fragment).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            presenter.showRankingDetail(activity, vo);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                // The yesterday list's third entry; needs a count of 3 or more.
                if (RankFragment.yesterdayAdapterOf((RankFragment) this.fragment).getItemCount() > 2) {
                    RankingVo vo = (RankingVo) ((RankFragment) this.fragment).getYesterdayAdapter().getData().get(2);
                    RankingPresenter presenter = RankFragment.presenterOf((RankFragment) this.fragment);
                    if (presenter != null) {
                        FragmentActivity activity = ((RankFragment) this.fragment).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            presenter.showRankingDetail(activity, vo);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                // The weekly list's first entry; the count comes through weeklyAdapterOf and the
                // entry through getWeeklyAdapter.
                if (RankFragment.weeklyAdapterOf((RankFragment) this.fragment).getItemCount() > 0) {
                    RankingVo vo = kotlin.collections.CollectionsKt.first(((RankFragment) this.fragment).getWeeklyAdapter().getData());
                    RankingPresenter presenter = RankFragment.presenterOf((RankFragment) this.fragment);
                    if (presenter != null) {
                        FragmentActivity activity = ((RankFragment) this.fragment).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            presenter.showRankingDetail(activity, vo);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 7:
                // The weekly list's second entry; needs a count of 2 or more.
                if (RankFragment.weeklyAdapterOf((RankFragment) this.fragment).getItemCount() > 1) {
                    RankingVo vo = (RankingVo) ((RankFragment) this.fragment).getWeeklyAdapter().getData().get(1);
                    RankingPresenter presenter = RankFragment.presenterOf((RankFragment) this.fragment);
                    if (presenter != null) {
                        FragmentActivity activity = ((RankFragment) this.fragment).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            presenter.showRankingDetail(activity, vo);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 8:
                // The weekly list's third entry; needs a count of 3 or more.
                if (RankFragment.weeklyAdapterOf((RankFragment) this.fragment).getItemCount() > 2) {
                    RankingVo vo = (RankingVo) ((RankFragment) this.fragment).getWeeklyAdapter().getData().get(2);
                    RankingPresenter presenter = RankFragment.presenterOf((RankFragment) this.fragment);
                    if (presenter != null) {
                        FragmentActivity activity = ((RankFragment) this.fragment).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            presenter.showRankingDetail(activity, vo);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // Reached for any index outside 0 to 8, before any tracking.
                throw null;
        }
    }

    /**
     * Stores both values unchecked, so a bad index or fragment type shows only at click time.
     */
    public RankItemClickListener(int i, Object fragment) {
        this.index = i;
        this.fragment = fragment;
    }
}
