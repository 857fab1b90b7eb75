/*
 * Shows a two-page ranking screen, wealth and charm, in a ViewPager whose page changes restyle the
 * header tabs, background and info text. Tab and icon clicks go through TabClickListener, which
 * moves the pager, toggles the fl_about info panel or goes back. The pager's page-selected
 * callback then calls selectWealthTab or selectCharmTab. Views are looked up through a
 * per-activity id cache that every method here shares. The activity also subscribes to EventBus
 * for same-city friend events, keeping at most one SameCityDialog open, and passes gift broadcast
 * animations from a LiveData into an overlay view group.
 */
package com.tech.chat.rank.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.tech.chat.R;
import com.tech.chat.main.ui.dialog.SameCityDialog;
import com.tech.chat.widget.GiftBroadcastAnimViewGroup;
import com.tech.mvpframework.base.BaseActivity;
import com.tech.mvpframework.base.BaseApplication;

import app.wallet.UserInfo;
import app.event.bean.SameCityFriendEvent;
import app.util.ext.CommonExtensionsKt;
import app.track.BaseTrackData;
import app.broadcast.queue.BroadcastManager;
import app.chat.db.GiftBroadcastInfo;
import app.chat.helper.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RankActivity extends BaseActivity {
    /**
     * Built on the first getValue(), which initView makes when attaching the pager, so the adapter
     * and its two fragments are created only at that point, using the activity's support
     * FragmentManager.
     */
    public final Lazy pagerAdapterDelegate = LazyKt.lazy(new Function0<RankPagerAdapter>() {
        @Override
        public RankPagerAdapter invoke() {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            return new RankPagerAdapter(supportFragmentManager);
        }
    });
    /**
     * Maps view ids to views already found; it is created lazily by _$_findCachedViewById and
     * emptied by _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    /**
     * The dialog opened for the latest same-city friend event, or null; it is replaced on each
     * event and dismissed in onDestroy.
     */
    public SameCityDialog sameCityDialog;

    /** Pages: wealth ranking first, charm ranking second. */
    public static final class RankPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds exactly two entries in construction order, and an index equals its page position,
         * which onPageSelected and TabClickListener actions 0 and 1 rely on.
         */
        public final ArrayList<RankFragment> fragments;

        public RankPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, 0);
            // Both fragments are created here, once per adapter, and getItem hands back these same
            // instances rather than building new ones.
            RankFragment wealthFragment = RankFragment.Companion.newInstance();
            wealthFragment.setRankType("RANK_TYPE_WEALTH");
            RankFragment charmFragment = RankFragment.Companion.newInstance();
            charmFragment.setRankType("RANK_TYPE_CHARM");
            this.fragments = CollectionsKt.arrayListOf(new RankFragment[]{wealthFragment, charmFragment});
        }

        @Override
        public int getCount() {
            // Always 2, as the list is filled only in the constructor.
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 yields the wealth fragment and 1 the charm fragment; any other position
            // makes the list throw IndexOutOfBoundsException.
            Object obj = this.fragments.get(i);
            return (Fragment) obj;
        }
    }

    /**
     * Handled at activity level so that a touch anywhere on the screen, inside or outside the info
     * panel, closes the panel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.fl_about);
        if (frameLayout.getVisibility() != View.VISIBLE) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // Any touch while the info panel is shown only closes the panel.
        FrameLayout frameLayout2 = (FrameLayout) _$_findCachedViewById(R.id.fl_about);
        frameLayout2.setVisibility(View.GONE);
        // Returning true without calling super keeps the event that closes the panel from reaching
        // the views beneath it, so that touch does not also press a tab or button.
        return true;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Does nothing when no lookup has happened yet, because the map is only created on first
        // use.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A missing id is also stored as null, but a null hit falls through to findViewById again,
        // so only views that were actually found are effectively cached.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_rank;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ((ViewPager) _$_findCachedViewById(R.id.viewpager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both end up here, so after the initial choice in initView
                // this is the one place that restyles the header.
                if (position == 0) {
                    selectWealthTab();
                } else if (position == 1) {
                    selectCharmTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        ((TextView) _$_findCachedViewById(R.id.tv_tab_wealth)).setOnClickListener(new TabClickListener(0, this));
        ((TextView) _$_findCachedViewById(R.id.tv_tab_charm)).setOnClickListener(new TabClickListener(1, this));
        ((ImageView) _$_findCachedViewById(R.id.iv_info)).setOnClickListener(new TabClickListener(2, this));
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(new TabClickListener(3, this));
    }

    @Override
    public void initView(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Lay the content out behind the status bar.
            window.getDecorView().setSystemUiVisibility(1280);
        }
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.viewpager);
        // This is the first access to pagerAdapterDelegate, so it creates the adapter and both
        // fragments.
        viewPager.setAdapter((RankPagerAdapter) this.pagerAdapterDelegate.getValue());
        // The starting page follows gender2: 0 opens charm (page 1) and 1 opens wealth (page 0).
        // Any other value calls neither select method, which leaves the pager on its default first
        // page with the layout's own tab styling.
        if (UserInfo.Companion.getInstance().getGender2() == 0) {
            selectCharmTab();
            ViewPager viewPager2 = (ViewPager) _$_findCachedViewById(R.id.viewpager);
            viewPager2.setCurrentItem(1);
        } else if (UserInfo.Companion.getInstance().getGender2() == 1) {
            selectWealthTab();
            ViewPager viewPager3 = (ViewPager) _$_findCachedViewById(R.id.viewpager);
            viewPager3.setCurrentItem(0);
        }
        // The subscriber is sticky, so a SameCityFriendEvent posted before this call is delivered
        // during register itself.
        EventBus.getDefault().register(this);
        // Observed with this activity as lifecycle owner, so each GiftBroadcastInfo reaches the
        // overlay only while the activity is at least started, and the observer is removed on
        // destroy.
        BroadcastManager.INSTANCE.getAnimLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                GiftBroadcastInfo info = (GiftBroadcastInfo) obj;
                GiftBroadcastAnimViewGroup group = (GiftBroadcastAnimViewGroup) _$_findCachedViewById(R.id.layout_anim_vg);
                group.showGift(info);
            }
        });
    }

    /**
     * Puts the header in charm mode: charm background image and colour, a bold white charm tab
     * with its indicator shown, and a medium-weight wealth tab in the rank_unselected colour with
     * its indicator hidden. It also sets the charm texts in the info panel. selectWealthTab is its
     * exact mirror, so a view set here must also be reset there. Each call logs one tracking
     * event.
     */
    public final void selectCharmTab() {
        ((ImageView) _$_findCachedViewById(R.id.iv_rank_bg)).setImageResource(com.nearby.chat.social.online.R.drawable.ranking_f_bg);
        ((FrameLayout) _$_findCachedViewById(R.id.layout_root)).setBackgroundColor(Color.parseColor("#FF6B37"));
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_tab_wealth);
        CommonExtensionsKt.setTextColorRes(textView, com.nearby.chat.social.online.R.color.rank_unselected);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_tab_charm);
        if (textView2 != null) {
            ChatUtils.setTextViewFont(BaseApplication.Companion, com.nearby.chat.social.online.R.font.montserrat_bold, textView2);
        }
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tv_tab_wealth);
        if (textView3 != null) {
            ChatUtils.setTextViewFont(BaseApplication.Companion, com.nearby.chat.social.online.R.font.montserrat_medium, textView3);
        }
        View _$_findCachedViewById = _$_findCachedViewById(R.id.view_wealth_indicator);
        _$_findCachedViewById.setVisibility(View.GONE);
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tv_tab_charm);
        CommonExtensionsKt.setTextColorRes(textView4, com.nearby.chat.social.online.R.color.colorWhite);
        View _$_findCachedViewById2 = _$_findCachedViewById(R.id.view_charm_indicator);
        _$_findCachedViewById2.setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(R.id.tv_about)).setText(com.nearby.chat.social.online.R.string.rank_about_charm);
        ((TextView) _$_findCachedViewById(R.id.tv_about_detail)).setText(com.nearby.chat.social.online.R.string.rank_about_charm_detail);
        // In the tracking record, the operate code names the tab shown, and statisticsObj is "1"
        // when gender2 is 0 and "2" for any other value; for example, gender2 1 gives "2".
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_charm_show";
        baseTrackData.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0 ? "1" : "2";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    /**
     * Mirror of selectCharmTab for the wealth page: wealth background, a bold white wealth tab
     * with its indicator, a dimmed charm tab with its indicator hidden, and the wealth info texts.
     */
    public final void selectWealthTab() {
        ((ImageView) _$_findCachedViewById(R.id.iv_rank_bg)).setImageResource(com.nearby.chat.social.online.R.drawable.ranking_m_bg);
        ((FrameLayout) _$_findCachedViewById(R.id.layout_root)).setBackgroundColor(Color.parseColor("#6C0DDD"));
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_tab_charm);
        CommonExtensionsKt.setTextColorRes(textView, com.nearby.chat.social.online.R.color.rank_unselected);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_tab_wealth);
        if (textView2 != null) {
            ChatUtils.setTextViewFont(BaseApplication.Companion, com.nearby.chat.social.online.R.font.montserrat_bold, textView2);
        }
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tv_tab_charm);
        if (textView3 != null) {
            ChatUtils.setTextViewFont(BaseApplication.Companion, com.nearby.chat.social.online.R.font.montserrat_medium, textView3);
        }
        View _$_findCachedViewById = _$_findCachedViewById(R.id.view_charm_indicator);
        _$_findCachedViewById.setVisibility(View.GONE);
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tv_tab_wealth);
        CommonExtensionsKt.setTextColorRes(textView4, com.nearby.chat.social.online.R.color.colorWhite);
        View _$_findCachedViewById2 = _$_findCachedViewById(R.id.view_wealth_indicator);
        _$_findCachedViewById2.setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(R.id.tv_about)).setText(com.nearby.chat.social.online.R.string.rank_about_wealth);
        ((TextView) _$_findCachedViewById(R.id.tv_about_detail)).setText(com.nearby.chat.social.online.R.string.rank_about_wealth_detail);
        BaseTrackData baseTrackData = new BaseTrackData();
        // Same gender mapping as in selectCharmTab: 0 gives "1", anything else gives "2".
        baseTrackData.operateCode = "f000_wealth_show";
        baseTrackData.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0 ? "1" : "2";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    @Override
    public void onDestroy() {
        // Dismissing before the activity is torn down keeps the dialog from outliving it, and
        // clearing the field drops the reference.
        if (this.sameCityDialog != null) {
            this.sameCityDialog.dismiss();
            this.sameCityDialog = null;
        }
        super.onDestroy();
        // Ends EventBus delivery to this activity, pairing with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    public final void showSameCityFriendDialogEvent(SameCityFriendEvent sameCityFriendEvent) {
        // Closes the dialog from any earlier event, so at most one is open.
        SameCityDialog sameCityDialog2 = this.sameCityDialog;
        if (sameCityDialog2 != null) {
            sameCityDialog2.dismiss();
        }
        // The event's data payload is passed straight to the new dialog.
        this.sameCityDialog = new SameCityDialog(this, sameCityFriendEvent.data);
        SameCityDialog sameCityDialog3 = this.sameCityDialog;
        if (sameCityDialog3 != null) {
            sameCityDialog3.show();
        }
        // Consume the sticky event so the dialog is shown only once.
        EventBus.getDefault().removeStickyEvent(sameCityFriendEvent);
        // Stops delivery to subscribers of lower priority. Sticky delivery during register is not
        // a post, so there is nothing to cancel there.
        try {
            EventBus.getDefault().cancelEventDelivery(sameCityFriendEvent);
        } catch (EventBusException ignored) {
        }
    }
}
