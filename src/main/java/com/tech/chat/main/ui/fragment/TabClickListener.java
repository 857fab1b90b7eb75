/*
 * Click handler shared by the five tappable areas of RecommendFragment, choosing its action by the
 * index given at construction. Indices 0 and 1 open the match and rank screens and record a tap
 * event. Index 2 runs the fragment's loadRecommendUsers and records a quick-video event. Indices 3
 * and 4 move the pager to page 0 or 1. The host is kept as an Object and cast on use, so it must
 * be a RecommendFragment.
 */
package com.tech.chat.main.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.match.ui.MatchActivity;
import com.tech.chat.rank.ui.RankActivity;

import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

public final class TabClickListener implements View.OnClickListener {
    public TabClickListener(int tabIndex, Object host) {
        this.tabIndex = tabIndex;
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View it) {
        // Every tracked tap sets statisticsObj to "1" when getGender2() returns 0 and to "2"
        // otherwise. All five cases then report the click to SensorsDataAutoTrackHelper.
        int i = this.tabIndex;
        switch(i) {
            case 0:
                Fragment fragment = (Fragment)this.host;
                fragment.startActivity(new Intent(((RecommendFragment)this.host).getActivity(), MatchActivity.class));
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "c000_swipe_cc";
                trackData.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0?"1":"2";
                CommonExtensionsKt.trackInsert104(trackData);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                break;
            case 1:
                fragment = (Fragment)this.host;
                fragment.startActivity(new Intent(((RecommendFragment)this.host).getActivity(), RankActivity.class));
                trackData = new BaseTrackData();
                trackData.operateCode = "c000_ranking_cc";
                trackData.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0?"1":"2";
                CommonExtensionsKt.trackInsert104(trackData);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                break;
            case 2:
                RecommendFragment.loadRecommendUsers((RecommendFragment)this.host);
                BaseTrackData data =new BaseTrackData();
                data.operateCode = "c000_quickvideo_cc";
                data.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0?"1":"2";
                CommonExtensionsKt.trackInsert104(data);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                break;
            case 3:
                ViewPager pager = (ViewPager)((RecommendFragment)this.host)._$_findCachedViewById(R.id.vp_recommend);
                // The second argument asks for an animated scroll. The pager's page-change
                // listener then restyles the tabs.
                pager.setCurrentItem(0, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                break;
            case 4:
                pager = (ViewPager)((RecommendFragment)this.host)._$_findCachedViewById(R.id.vp_recommend);
                pager.setCurrentItem(1, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                break;
            default:
                // Throwing a null reference raises a NullPointerException, so any index outside 0
                // to 4 fails on click rather than at construction.
                throw (RuntimeException)null;
        }

    }

    public final int tabIndex;
    public final Object host;
}
