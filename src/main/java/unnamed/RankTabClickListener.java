/*
 * Switches a RankFragment between its three tabs on click and logs the choice of tabs 0 and 2; the
 * index goes straight to selectTab, and tab 1 logs nothing. The logged operate code depends on
 * whether the fragment's rankType equals "RANK_TYPE_WEALTH". statisticsObj is "1" when
 * getGender2() is 0 and "2" otherwise.
 */
package unnamed;

import android.view.View;

import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.sdk.analytics.report.TrackReporter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.rank.ui.RankFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RankTabClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.index;
        // Starts as "1" and becomes "2" only for a non-zero getGender2(), so 0 gives "1" and 1 or
        // any other value gives "2".
        String str = "1";
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Indexes outside 0 to 2 throw NullPointerException.
                    throw null;
                }
                ((RankFragment) this.fragment).selectTab(2);
                BaseTrackData trackData = new BaseTrackData();
                // Any other rankType, null included, picks the charm code, since areEqual accepts
                // null.
                trackData.operateCode = Intrinsics.areEqual((Object) ((RankFragment) this.fragment).rankType, (Object) "RANK_TYPE_WEALTH") ? "c000_wealth_week" : "c000_charm_week";
                if (UserInfo.Companion.getInstance().getGender2() != 0) {
                    str = "2";
                }
                trackData.statisticsObj = str;
                TrackReporter.instance.report(trackData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            ((RankFragment) this.fragment).selectTab(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ((RankFragment) this.fragment).selectTab(0);
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = Intrinsics.areEqual((Object) ((RankFragment) this.fragment).rankType, (Object) "RANK_TYPE_WEALTH") ? "c000_wealth_yes" : "c000_charm_yes";
        if (UserInfo.Companion.getInstance().getGender2() != 0) {
            str = "2";
        }
        trackData.statisticsObj = str;
        TrackReporter.instance.report(trackData);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public RankTabClickListener(int i, Object fragment) {
        this.index = i;
        this.fragment = fragment;
    }
}
