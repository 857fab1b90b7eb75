/*
 * Hosts the recommendation screen: a two-page ViewPager of RecommendSubFragment pages under a
 * pop/nearby tab header, tiles for match, rank and quick video, a filter button with a red dot,
 * and a broadcast area. initView sizes the header for the status bar, installs the lazily built
 * pager adapter and styles the pop tab. onViewReady wires clicks through TabClickListener and
 * keeps the tab styling in step with page changes. Event-bus handlers restyle the quick-video
 * title when the call state changes, scroll and refresh every page on update events, and run a
 * deferred presenter update once user info arrives. View lookups go through an id cache that
 * onDestroyView clears.
 */
package com.tech.chat.main.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.main.presenter.RecommendPresenter;
import com.tech.chat.main.ui.dialog.ShowLocalTipDialog;
import com.tech.chat.main.ui.widget.AvatarScrollView;
import com.tech.chat.recommend.ui.RecommendAdjustActivity;
import com.tech.chat.recommend.ui.RecommendSubFragment;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.base.BaseMvpFragment;

import app.chat.ui.fragment.BroadcastClickListener;
import app.chat.ui.fragment.BroadcastObserver;
import app.chat.ui.fragment.SettingsLauncher;
import app.contract.RecommendListView;
import app.contract.SettingsPresenter;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.event.bean.RecommendUpdateEvent;
import app.event.bean.TelriNexStatusEvent;
import app.event.bean.UserInfoEvent;
import app.capture.DeviceInfo;
import app.capture.Preference;
import app.capture.StatusBarUtil;
import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;
import app.ui.effects.CountdownTimer;
import app.broadcast.queue.BroadcastManager;
import app.call.prompt.TelriNexManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RecommendFragment extends BaseMvpFragment<RecommendListView, SettingsPresenter> implements RecommendListView {
    /**
     * Accumulated user list; showRecommendUsers either replaces or extends it and then publishes
     * this same instance through usersLiveData.
     */
    public final ArrayList<UserShowInfo> users = new ArrayList<>();
    public final MutableLiveData<ArrayList<UserShowInfo>> usersLiveData = new MutableLiveData<>();

    /**
     * Holds one property reference named isFirstShowPage, built in the static block; onViewReady
     * passes it to genderFilter.getValue when reading the red-dot flag.
     */
    public static final KProperty[] delegatedProperties;
    public static final RecommendFragment.Companion Companion;

    static {
        kotlin.jvm.internal.MutablePropertyReference1Impl property = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecommendFragment.class), "isFirstShowPage", "isFirstShowPage()Z");
        Reflection.mutableProperty1(property);
        delegatedProperties = new KProperty[]{(KProperty) property};
        Companion = new RecommendFragment.Companion(null);
    }

    public HashMap _$_findViewCache;

    public RecommendFragment() {
        // Builds a lazy tip dialog; the delegate is not kept
        kotlin.LazyKt.lazy((Function0) (new Function0<ShowLocalTipDialog>() {
            public final ShowLocalTipDialog invoke() {
                Context context = RecommendFragment.this.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                ShowLocalTipDialog dialog = new ShowLocalTipDialog(context);
                dialog.setOnSetCallback(new SettingsLauncher(dialog, RecommendFragment.this));
                return dialog;
            }
        }));
    }

    /**
     * Static accessor for the broadcast countdown, for code outside this class.
     */
    public static final CountdownTimer getBroadcastTimer(RecommendFragment fragment) {
        return fragment.broadcastTimer;
    }

    /**
     * Entry point for the quick-video tile (TabClickListener index 2). It asks the presenter to
     * load settings for the current context, does nothing when there is no presenter, and throws a
     * NullPointerException when the fragment has no context.
     */
    public static final void loadRecommendUsers(RecommendFragment fragment) {
        SettingsPresenter presenter = fragment.getPresenter();
        if (presenter != null) {
            Context context = fragment.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            presenter.loadSettings(context);
        }
    }

    /**
     * Mirror of selectPopTab: the nearby tab gets the selected color, bold font and a visible
     * indicator, and the pop tab gets the unselected style. It then records a nearby-tab event
     * whose statisticsObj is "1" when getGender2() returns 0 and "2" for any other value.
     */
    public static final void selectNearbyTab(RecommendFragment fragment) {
        TextView tab = (TextView) fragment._$_findCachedViewById(R.id.tv_tab_pop);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tv_tab_pop");
        CommonExtensionsKt.setTextColorRes(tab, com.nearby.chat.social.online.R.color.square_tab_unselected);
        tab = (TextView) fragment._$_findCachedViewById(R.id.tv_tab_pop);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tv_tab_pop");
        ChatUtils.setTextViewFont(BaseApplication.Companion, com.nearby.chat.social.online.R.font.montserrat_medium, tab);
        View indicator = fragment._$_findCachedViewById(R.id.view_pop_indicator);
        Intrinsics.checkExpressionValueIsNotNull(indicator, "view_pop_indicator");
        indicator.setVisibility(View.GONE);
        tab = (TextView) fragment._$_findCachedViewById(R.id.tv_tab_nearly);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tv_tab_nearly");
        CommonExtensionsKt.setTextColorRes(tab, com.nearby.chat.social.online.R.color.square_tab_selected);
        tab = (TextView) fragment._$_findCachedViewById(R.id.tv_tab_nearly);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tv_tab_nearly");
        ChatUtils.setTextViewFont(BaseApplication.Companion, com.nearby.chat.social.online.R.font.montserrat_bold, tab);
        indicator = fragment._$_findCachedViewById(R.id.view_nearly_indicator);
        Intrinsics.checkExpressionValueIsNotNull(indicator, "view_nearly_indicator");
        indicator.setVisibility(View.VISIBLE);
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_user_nearby_cc";
        trackData.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0 ? "1" : "2";
        CommonExtensionsKt.trackInsert104(trackData);
    }

    /**
     * Called by the page-change listener when page 0 is selected.
     */
    public static final void handlePopPageSelected(RecommendFragment fragment) {
        fragment.selectPopTab();
    }

    public final MutableLiveData<ArrayList<UserShowInfo>> getUsersLiveData() {
        return this.usersLiveData;
    }

    /**
     * Returns the presenter's requesting flag when the presenter is a RecommendPresenter. It
     * returns false when there is no presenter or the presenter is of another type.
     */
    public final boolean isRecommendLoaded() {
        boolean isRecommendPresenter = this.getPresenter() instanceof RecommendPresenter;
        boolean requesting = false;
        if (isRecommendPresenter) {
            SettingsPresenter current = this.getPresenter();
            RecommendPresenter presenter = (RecommendPresenter) (!(current instanceof RecommendPresenter) ? null : current);
            if (presenter != null) {
                requesting = presenter.getRequesting();
            }
        }

        return requesting;
    }

    /**
     * Turns the presenter's notify flag off; has no effect when there is no presenter.
     */
    @Override
    public void lazyLoad() {
        SettingsPresenter presenter = this.getPresenter();
        if (presenter != null) {
            presenter.setNotifyEnabled(false);
        }
    }

    /**
     * Each switch to visible records one show event, with the same gender mapping: getGender2() of
     * 0 gives "1", anything else gives "2". Becoming hidden records nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "f000_UserRefer_show";
            trackData.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0?"1":"2";
            CommonExtensionsKt.trackInsert104(trackData);
        }

    }
    /**
     * Turns the presenter's notify flag on only when user info is ready. When it is not ready, the
     * request is parked in needsRefresh for onUpUserUpdate to run. When info is ready but there is
     * no presenter, nothing happens and the flag is left unchanged.
     */
    public final void refreshUsers() {
        UserInfo userInfo = UserInfo.Companion.getInstance();
        if(userInfo.isReady) {
            SettingsPresenter presenter = this.getPresenter();
            if(presenter != null) {
                presenter.setNotifyEnabled(true);
                return;
            }
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The status-bar spacer gets the status bar's height, and the AppBarLayout below gets the
        // same value as its top padding. This keeps the header content clear of the system bar.
        View statusBar = this._$_findCachedViewById(R.id.status_bar_view);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this.getActivity());
        statusBar.setLayoutParams(layoutParams);

        // 给AppBarLayout设置一个padding
        AppBarLayout appBarLayout = (AppBarLayout) this._$_findCachedViewById(R.id.appbar);
        appBarLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(this.getActivity()),0,0);

        AvatarScrollView avatarScrollView = (AvatarScrollView) this._$_findCachedViewById(R.id.as_speed_avatar_scroll);
        if(avatarScrollView != null) {
            avatarScrollView.restartAnimation();
        }

        // The adapter comes from the lazy delegate, so the first call here creates it with the
        // child fragment manager.
        ViewPager vpRecommend = (ViewPager) this._$_findCachedViewById(R.id.vp_recommend);
        Intrinsics.checkExpressionValueIsNotNull(vpRecommend, "vp_recommend");
        vpRecommend.setAdapter(this.getPagerAdapter());
        vpRecommend = (ViewPager) this._$_findCachedViewById(R.id.vp_recommend);
        Intrinsics.checkExpressionValueIsNotNull(vpRecommend, "vp_recommend");
        vpRecommend.setCurrentItem(0);
        // The tab styles are set directly because they are not set by the page-change listener
        // here. Page 0 is the pop page, so it starts styled as selected.
        this.selectPopTab();
        TextView broadcastView = (TextView)this._$_findCachedViewById(R.id.tv_broadcast);
        broadcastView.setOnClickListener((View.OnClickListener)(new BroadcastClickListener(this)));
        // The observer is bound to the view's lifecycle, not the fragment's.
        BroadcastManager.INSTANCE.getNormalLiveData().observe(this.getViewLifecycleOwner(), new BroadcastObserver<>(this));
    }

    @Override
    public void onViewReady() {
        // TabClickListener indices map to actions: 0 opens the match screen, 1 opens the rank
        // screen, 2 runs loadRecommendUsers, 3 scrolls the pager to page 0 and 4 scrolls it to
        // page 1.
        FrameLayout frameLayout = (FrameLayout)this._$_findCachedViewById(R.id.fl_match);
        frameLayout.setOnClickListener((View.OnClickListener)(new TabClickListener(0, this)));
        frameLayout = (FrameLayout)this._$_findCachedViewById(R.id.fl_rank);
        frameLayout.setOnClickListener((View.OnClickListener)(new TabClickListener(1, this)));
        frameLayout = (FrameLayout)this._$_findCachedViewById(R.id.fl_speed_dating);
        frameLayout.setOnClickListener((View.OnClickListener)(new TabClickListener(2, this)));
        ViewPager pager = (ViewPager)this._$_findCachedViewById(R.id.vp_recommend);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Position 0 restyles the tabs for pop and position 1 for nearby. The adapter has
            // exactly two pages, so no other position reaches this branch.
            public void onPageSelected(int position) {
                if(position != 0) {
                    if(position == 1) {
                        RecommendFragment.selectNearbyTab(RecommendFragment.this);
                    }
                } else {
                    RecommendFragment.handlePopPageSelected(RecommendFragment.this);
                }

            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        RelativeLayout tab = (RelativeLayout)this._$_findCachedViewById(R.id.tab_pop);
        tab.setOnClickListener((View.OnClickListener)(new TabClickListener(3, this)));
        tab = (RelativeLayout)this._$_findCachedViewById(R.id.tab_nearly);
        tab.setOnClickListener((View.OnClickListener)(new TabClickListener(4, this)));
        ImageView adjustView = (ImageView)this._$_findCachedViewById(R.id.iv_adjust);
        adjustView.setOnClickListener((View.OnClickListener)(new ClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ChatUtilsKt.handleClick(this, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            // Opens the adjust screen with a custom transition only when a context exists. The red
            // dot is hidden in every case, so one tap clears it even if nothing was launched.
            @Override
            public void onClickEvent(View v) {
                Context context = RecommendFragment.this.getContext();
                if(context != null) {
                    RecommendAdjustActivity.Launcher companion = RecommendAdjustActivity.LAUNCHER;
                    Intrinsics.checkExpressionValueIsNotNull(context, "it");
                    companion.start(context);
                    Activity activity = RecommendFragment.this.getActivity();
                    if(activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    activity.overridePendingTransition(com.nearby.chat.social.online.R.anim.wh_pop_enter,
                            com.nearby.chat.social.online.R.anim.wh_pop_exit);

                }

                ImageView redDot = (ImageView)RecommendFragment.this._$_findCachedViewById(R.id.iv_red_dot);
                Intrinsics.checkExpressionValueIsNotNull(redDot, "iv_red_dot");
                redDot.setVisibility(View.GONE);
            }
        }));
        ImageView redDot = (ImageView)this._$_findCachedViewById(R.id.iv_red_dot);
        Intrinsics.checkExpressionValueIsNotNull(redDot, "iv_red_dot");
        // genderFilter is created with default true, so the dot shows until false is stored.
        KProperty property = delegatedProperties[0];
        // With the default true in place, a fresh install shows the dot: true maps to VISIBLE and
        // false to GONE.
        boolean showRedDot = this.genderFilter.getValue(property).booleanValue();
        redDot.setVisibility(!showRedDot ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The animation is stopped before the base class tears the view down and before the cache
        // is cleared, while the lookup can still find the view.
        AvatarScrollView avatarScrollView = (AvatarScrollView)this._$_findCachedViewById(R.id.as_speed_avatar_scroll);
        if(avatarScrollView != null) {
            avatarScrollView.stopAnimation();
        }

        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued handler messages with what value 1 and marks the timer cancelled, because
        // the timer field lives as long as the fragment.
        CountdownTimer timer = this.broadcastTimer;
        timer.handler.removeMessages(1);
        timer.cancelled = true;
    }

    /**
     * Styles the quick-video title from TelriNexManager's callState and ignores the event's
     * contents. States 1, 3 and 4 give a wrap-content width (-2 is
     * ViewGroup.LayoutParams.WRAP_CONTENT) with "Quick Video". State 2 gives a fixed 86 dp width
     * with the matching text. Any other state leaves the title untouched. Every handled state
     * restarts the avatar animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTelriNexStatusChange(TelriNexStatusEvent event) {
        int status = TelriNexManager.Companion.getInstance().callState;
        if (status != 1) {
            if (status != 2) {
                if (status == 3 || status == 4) {
                    TextView title = (TextView) this._$_findCachedViewById(R.id.tv_speed_title);
                    Intrinsics.checkExpressionValueIsNotNull(title, "tv_speed_title");
                    ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
                    layoutParams.width = -2;
                    title = (TextView) this._$_findCachedViewById(R.id.tv_speed_title);
                    Intrinsics.checkExpressionValueIsNotNull(title, "tv_speed_title");
                    title.setLayoutParams(layoutParams);
                    title = (TextView) this._$_findCachedViewById(R.id.tv_speed_title);
                    Intrinsics.checkExpressionValueIsNotNull(title, "tv_speed_title");
                    title.setText("Quick Video");
                    ((AvatarScrollView) this._$_findCachedViewById(R.id.as_speed_avatar_scroll)).restartAnimation();
                }
            } else {
                TextView title = (TextView) this._$_findCachedViewById(R.id.tv_speed_title);
                Intrinsics.checkExpressionValueIsNotNull(title, "tv_speed_title");
                ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
                DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
                Context context = this.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // Throws a NullPointerException when the fragment has no context at this point.
                layoutParams.width = deviceInfo.dp2px(context, 86.0F);
                title = (TextView) this._$_findCachedViewById(R.id.tv_speed_title);
                Intrinsics.checkExpressionValueIsNotNull(title, "tv_speed_title");
                title.setLayoutParams(layoutParams);
                title = (TextView) this._$_findCachedViewById(R.id.tv_speed_title);
                Intrinsics.checkExpressionValueIsNotNull(title, "tv_speed_title");
                title.setText("Matching...               Matching...");
                ((AvatarScrollView) this._$_findCachedViewById(R.id.as_speed_avatar_scroll)).restartAnimation();
            }
        } else {
            TextView title = (TextView) this._$_findCachedViewById(R.id.tv_speed_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "tv_speed_title");
            ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
            layoutParams.width = -2;
            title = (TextView) this._$_findCachedViewById(R.id.tv_speed_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "tv_speed_title");
            title.setLayoutParams(layoutParams);
            title = (TextView) this._$_findCachedViewById(R.id.tv_speed_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "tv_speed_title");
            title.setText("Quick Video");
            ((AvatarScrollView) this._$_findCachedViewById(R.id.as_speed_avatar_scroll)).restartAnimation();
        }
    }

    /**
     * Runs two passes over all pager pages. The first scrolls each page to the top against the
     * shared AppBarLayout; the second refreshes each list, so every page has scrolled before any
     * refresh starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUpDataRecommend(RecommendUpdateEvent event) {
        Iterator<RecommendSubFragment> iterator = this.getPagerAdapter().fragments.iterator();
        while (iterator.hasNext()) {
            iterator.next().scrollToTop((AppBarLayout) this._$_findCachedViewById(R.id.appbar));
        }
        Iterator<RecommendSubFragment> refreshIterator = this.getPagerAdapter().fragments.iterator();
        while (refreshIterator.hasNext()) {
            refreshIterator.next().refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUpUserUpdate(UserInfoEvent event) {
        // Runs the refresh that refreshUsers deferred while the user info was not ready
        if (needsRefresh) {
            SettingsPresenter presenter = this.getPresenter();
            if (presenter != null) {
                presenter.setNotifyEnabled(false);
            }
            // The flag is cleared so later UserInfoEvents do not repeat the deferred call until
            // refreshUsers sets it again.
            needsRefresh = false;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.fragment_recommend;
    }

    /**
     * Set only by refreshUsers when user info is not ready, and consumed and cleared by
     * onUpUserUpdate.
     */
    public boolean needsRefresh;
    /**
     * Built on the first getPagerAdapter call, and then reused for initView, updateCurrentAppBar
     * and the update handler. The child fragment manager is used because the pages are nested
     * inside this fragment.
     */
    public final Lazy pagerAdapterDelegate = kotlin.LazyKt.lazy((Function0)(new Function0 < RecommendPagerAdapter > () {
        public final RecommendPagerAdapter invoke() {
            FragmentManager fragmentManager = RecommendFragment.this.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
            return new RecommendPagerAdapter(fragmentManager);
        }
    }));

    /**
     * Preference stored under "USER_FILTER_GENDER" with a default of true. onViewReady uses it
     * only to decide whether the red dot on the adjust button shows.
     */
    public final Preference<Boolean> genderFilter = new Preference("USER_FILTER_GENDER", Boolean.valueOf(true));
    /**
     * Counts down 3000 ms in 1000 ms steps. Each callback returns early when the fragment has no
     * view, because the views it touches exist only while the view does.
     */
    public final CountdownTimer broadcastTimer = new CountdownTimer(3000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Show the remaining lock time in seconds
            if (RecommendFragment.this.getView() == null) {
                return;
            }
            TextView textView = (TextView) RecommendFragment.this._$_findCachedViewById(R.id.tv_lock_broadcast);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_lock_broadcast");
            // The remaining milliseconds are rounded to whole seconds: 2999 ms becomes 3 and 1400
            // ms becomes 1.
            textView.setText(RecommendFragment.this.getString(com.nearby.chat.social.online.R.string.broadcast_lock_time, Integer.valueOf(kotlin.math.MathKt.roundToInt(millisUntilFinished / 1000.0F))));
        }

        @Override
        public void onFinish() {
            if (RecommendFragment.this.getView() == null) {
                return;
            }
            // When the countdown ends, the lock label is hidden and the broadcast button is shown
            // in its place.
            TextView broadcastView = (TextView)RecommendFragment.this._$_findCachedViewById(R.id.tv_lock_broadcast);
            Intrinsics.checkExpressionValueIsNotNull(broadcastView, "tv_lock_broadcast");
            broadcastView.setVisibility(View.GONE);
            broadcastView = (TextView)RecommendFragment.this._$_findCachedViewById(R.id.tv_broadcast);
            Intrinsics.checkExpressionValueIsNotNull(broadcastView, "tv_broadcast");
            broadcastView.setVisibility(View.VISIBLE);
        }
    };

    public final void selectPopTab() {
        TextView tab = (TextView)this._$_findCachedViewById(R.id.tv_tab_pop);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tv_tab_pop");
        CommonExtensionsKt.setTextColorRes(tab, com.nearby.chat.social.online.R.color.square_tab_selected);
        tab = (TextView)this._$_findCachedViewById(R.id.tv_tab_pop);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tv_tab_pop");
        ChatUtils.setTextViewFont(BaseApplication.Companion, com.nearby.chat.social.online.R.font.montserrat_bold, tab);
        View indicator = this._$_findCachedViewById(R.id.view_pop_indicator);
        Intrinsics.checkExpressionValueIsNotNull(indicator, "view_pop_indicator");
        indicator.setVisibility(View.VISIBLE);
        tab = (TextView)this._$_findCachedViewById(R.id.tv_tab_nearly);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tv_tab_nearly");
        CommonExtensionsKt.setTextColorRes(tab, com.nearby.chat.social.online.R.color.square_tab_unselected);
        tab = (TextView)this._$_findCachedViewById(R.id.tv_tab_nearly);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tv_tab_nearly");
        ChatUtils.setTextViewFont(BaseApplication.Companion, com.nearby.chat.social.online.R.font.montserrat_medium, tab);
        indicator = this._$_findCachedViewById(R.id.view_nearly_indicator);
        Intrinsics.checkExpressionValueIsNotNull(indicator, "view_nearly_indicator");
        indicator.setVisibility(View.GONE);
    }

    /**
     * Reading the delegate creates the adapter on first use; every caller then sees the same
     * two-page instance.
     */
    public final RecommendFragment.RecommendPagerAdapter getPagerAdapter() {
        return (RecommendFragment.RecommendPagerAdapter)this.pagerAdapterDelegate.getValue();
    }

    @Override
    public SettingsPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void showRecommendUsers(List<UserShowInfo> list, boolean append) {
        // With append false, the list is replaced; with append true, it grows. For example, 3 held
        // users plus 2 appended gives 5, while a non-append call with 2 users leaves 2.
        if(!append) {
            this.users.clear();
        }

        this.users.addAll(list);
        // postValue can be called from any thread. It publishes the users list itself, not a copy,
        // so observers see later changes to that list.
        this.usersLiveData.postValue(RecommendFragment.this.users);
    }

    /**
     * Scrolls only the visible page to the top against the AppBarLayout. If the pager cannot be
     * found, page 0 is used; if there is no activity, nothing happens.
     */
    public final void updateCurrentAppBar() {
        if(this.getActivity() != null) {
            int position = 0;
            ViewPager pager = (ViewPager)this._$_findCachedViewById(R.id.vp_recommend);
            if(pager != null) {
                position = pager.getCurrentItem();
            }

            this.getPagerAdapter().fragments.get(position).scrollToTop((AppBarLayout)this._$_findCachedViewById(R.id.appbar));
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Looks a view up once per id and keeps it until onDestroyView clears the cache. Returns null
     * without caching when the fragment has no view. A null from findViewById is stored but reads
     * back as a miss, so that id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Adapter over a fixed list built in the constructor: index 0 holds the page set to 1 and
     * index 1 the page set to 2. getCount is therefore 2, and getItem returns the same instances
     * each time.
     */
    public static final class RecommendPagerAdapter extends FragmentStatePagerAdapter {
        public int getCount() {
            return this.fragments.size();
        }

        public Fragment getItem(int position) {
            return (Fragment)this.fragments.get(position);
        }

        public RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
            ArrayList<RecommendSubFragment> pages = new ArrayList<>();
            RecommendSubFragment.Companion companion = RecommendSubFragment.Companion;
            RecommendSubFragment page = companion.create();
            page.setPage(1);
            pages.add(page);
            companion = RecommendSubFragment.Companion;
            page = companion.create();
            page.setPage(2);
            pages.add(page);
            this.fragments = pages;
        }

        public final ArrayList<RecommendSubFragment> fragments;
    }

    /**
     * Factory holder; newInstance just calls the no-argument constructor.
     */
    public static final class Companion {
        public final RecommendFragment newInstance() {
            return new RecommendFragment();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
