/*
 * Lets a star user pick people from two pages, online users on page 0 and buddies on page 1, and
 * send them invitations within a daily quota. The presenter created in initView supplies data
 * through onListLoaded, addUsers and showInviteInfo. Each of these updates the activity's own
 * lists, removes users already invited on the same UTC day with filterInvited, and then copies the
 * lists into the adapter's page data with syncAdapterLists. selectedUsers is handed to the adapter
 * with setUsers, and the label "Selected n/max" is redrawn from it and maxSelect. Steps that need
 * the adapter are skipped while it is null, which is the case before initView runs.
 */
package com.tech.chat.minoVia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.minoVia.presenter.FemaleInvitePresenter;
import com.tech.chat.minoVia.ui.adapter.InviteListViewAdapter;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.chat.listener.ChatUtilsKt;
import app.call.CallSettingsManager;
import app.user.model.UserSelection;
import app.user.view.UserShowCallback;
import app.user.view.UserShowView;
import app.minovia.action.InvitationSentRunnable;
import app.gift.popup.ClickListener;
import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import net.network.NetworkUtils;
import app.wallet.ServerTimeSync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FemaleInviteActivity extends BaseMvpActivity<UserShowCallback, UserShowView> implements UserShowCallback, ClickListener {
    public HashMap _$_findViewCache;
    /**
     * Null until initView. Every use is null-checked, so calls made earlier silently skip the
     * adapter work.
     */
    public InviteListViewAdapter adapter;
    /**
     * Remaining invitations for today. It is assigned only in showInviteInfo and is 0 before then,
     * so the label reads "Selected n/0" until the invite info arrives.
     */
    public int maxSelect;
    /**
     * buddyList is filled by addUsers and onlineList by onListLoaded. Neither list is ever cleared
     * wholesale: entries are only appended, and filterInvited removes matches.
     */
    public final ArrayList<UserShowInfo> buddyList = new ArrayList<>();
    public final ArrayList<UserShowInfo> onlineList = new ArrayList<>();
    /**
     * An empty selection until showInviteInfo replaces it. Its timestamp and userIds drive both
     * the quota and the filtering.
     */
    public UserSelection inviteInfo = new UserSelection();
    public final ArrayList<UserShowInfo> selectedUsers = new ArrayList<>();
    public static final Companion Companion = new Companion(null);

    /**
     * Item-click handler for the adapter: opens the detail page for the tapped user's id, with the
     * other arguments fixed.
     */
    public final class OpenUserDetail extends Lambda implements Function1 {
        public OpenUserDetail() {
            super(1);
        }

        private void invoke(UserShowInfo userShowInfo) {
            UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, FemaleInviteActivity.this, 18, null, 0, null, userShowInfo.getUserId(), 28);
        }

        @Override
        public final Object invoke(Object obj) {
            invoke((UserShowInfo) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Registered as the adapter's load-more callback; it only redraws the "Selected n/max" label
     * from selectedUsers and maxSelect.
     */
    public final class SelectedCountUpdater extends Lambda implements Function0 {
        public SelectedCountUpdater() {
            super(0);
        }

        @Override
        public final Object invoke() {
            TextView textView = (TextView) FemaleInviteActivity.this._$_findCachedViewById(R.id.tv_cur_select_sum);
            StringBuilder sb = new StringBuilder();
            sb.append("Selected ");
            sb.append(FemaleInviteActivity.this.selectedUsers.size());
            sb.append('/');
            sb.append(FemaleInviteActivity.this.maxSelect);
            textView.setText(sb.toString());
            return Unit.INSTANCE;
        }
    }

    /**
     * inviteCount is the selection size at send time. On false, a toast is shown and loading
     * hidden. On true, loading stays on and InvitationSentRunnable is posted on the invite button
     * after inviteCount × 100 ms, for example 500 ms for 5 invitations.
     */
    public final class InviteResultCallback extends Lambda implements Function1 {
        public final int inviteCount;

        public InviteResultCallback(int i) {
            super(1);
            this.inviteCount = i;
        }

        @Override
        public final Object invoke(Object result) {
            if (!((Boolean) result)) {
                ChatUtilsKt.showToast$default(FemaleInviteActivity.this, "Invitation failed", 0, 2, null);
                FemaleInviteActivity.this.hideLoading();
            } else {
                // Waits longer the more invitations were sent.
                ((TextView) FemaleInviteActivity.this._$_findCachedViewById(R.id.tv_invite)).postDelayed(new InvitationSentRunnable(FemaleInviteActivity.this), ((long) this.inviteCount) * 100);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Empties the selection and redraws the label, for example "Selected 0/20". It does not notify
     * the adapter, so the caller in onClickEvent follows it with syncAdapterLists, which does.
     */
    public final void clearSelection() {
        this.selectedUsers.clear();
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_cur_select_sum);
        StringBuilder sb = new StringBuilder();
        sb.append("Selected ");
        sb.append(this.selectedUsers.size());
        sb.append('/');
        sb.append(this.maxSelect);
        textView.setText(sb.toString());
    }

    /** Removes users already invited today (UTC) from both lists. */
    public final void filterInvited() {
        // Server time is used instead of the device clock. Both instants are formatted as
        // yyyy-MM-dd in UTC, so an invite at 23:59 UTC and a current time of 00:01 UTC the next
        // day fall on different days and nothing is removed.
        long currentTime = ServerTimeSync.Companion.getInstance().currentServerTime();
        long inviteTimestamp = this.inviteInfo.timestamp;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        simpleDateFormat.setTimeZone(timeZone);
        Date date = new Date(currentTime);
        Date inviteDate = new Date(inviteTimestamp);
        if (simpleDateFormat.format(date).equals(simpleDateFormat.format(inviteDate))) {
            // The filtered result is built in a new list and copied back into the same ArrayList,
            // because the fields are final and cannot be reassigned.
            Iterable<UserShowInfo> iterable = this.onlineList;
            Collection arrayList = new ArrayList();
            for (Object next : iterable) {
                if (!this.inviteInfo.userIds.contains(((UserShowInfo) next).getUserId())) {
                    arrayList.add(next);
                }
            }
            this.onlineList.clear();
            this.onlineList.addAll((List) arrayList);
            Iterable<UserShowInfo> iterable2 = this.buddyList;
            Collection arrayList2 = new ArrayList();
            for (Object next2 : iterable2) {
                if (!this.inviteInfo.userIds.contains(((UserShowInfo) next2).getUserId())) {
                    arrayList2.add(next2);
                }
            }
            this.buddyList.clear();
            this.buddyList.addAll((List) arrayList2);
        }
    }

    /**
     * Gives the adapter the selection and maxSelect as its page size, redraws the label, then
     * notifies. showInviteInfo calls it after changing maxSelect.
     */
    public final void refreshInviteCount() {
        InviteListViewAdapter inviteListViewAdapter = this.adapter;
        if (inviteListViewAdapter != null) {
            inviteListViewAdapter.setUsers(this.selectedUsers);
        }
        InviteListViewAdapter inviteListViewAdapter2 = this.adapter;
        if (inviteListViewAdapter2 != null) {
            inviteListViewAdapter2.setPageSize(this.maxSelect);
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_cur_select_sum);
        StringBuilder sb = new StringBuilder();
        sb.append("Selected ");
        sb.append(this.selectedUsers.size());
        sb.append('/');
        sb.append(this.maxSelect);
        textView.setText(sb.toString());
        InviteListViewAdapter inviteListViewAdapter3 = this.adapter;
        if (inviteListViewAdapter3 != null) {
            inviteListViewAdapter3.notifyDataSetChanged();
        }
    }

    /** Copies the online list into page 0 and the buddy list into page 1. */
    public final void syncAdapterLists() {
        // The adapter's page lists are cleared and refilled in place. If the adapter or its page
        // data is missing, that step is skipped. get(1) needs at least two pages, which initView
        // provides.
        ArrayList<UserShowInfo> arrayList;
        ArrayList<UserShowInfo> arrayList2 = null;
        ArrayList<ArrayList<UserShowInfo>> pageData;
        InviteListViewAdapter inviteListViewAdapter = this.adapter;
        if (inviteListViewAdapter != null && (pageData = inviteListViewAdapter.getPageData()) != null) {
            arrayList = pageData.get(0);
        } else {
            arrayList = null;
        }
        if (arrayList != null) {
            arrayList.clear();
            arrayList.addAll(this.onlineList);
        }
        InviteListViewAdapter inviteListViewAdapter2 = this.adapter;
        if (inviteListViewAdapter2 != null) {
            ArrayList<ArrayList<UserShowInfo>> pageData2 = inviteListViewAdapter2.getPageData();
            if (pageData2 != null) {
                arrayList2 = pageData2.get(1);
            }
        }
        if (arrayList2 != null) {
            arrayList2.clear();
            arrayList2.addAll(this.buddyList);
        }
        InviteListViewAdapter inviteListViewAdapter3 = this.adapter;
        if (inviteListViewAdapter3 != null) {
            inviteListViewAdapter3.notifyDataSetChanged();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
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
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Buddy data from the presenter: turns off the adapter's loading view, appends the users,
     * filters out those already invited today, then syncs the pages.
     */
    @Override
    public void addUsers(List<UserShowInfo> list) {
        InviteListViewAdapter inviteListViewAdapter = this.adapter;
        if (inviteListViewAdapter != null) {
            inviteListViewAdapter.setUsesLoadingView(false);
        }
        this.buddyList.addAll(list);
        filterInvited();
        syncAdapterLists();
    }

    @Override
    public UserShowView createPresenter() {
        return new FemaleInvitePresenter();
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_female_invite;
    }

    /**
     * Asks the presenter to show its empty state, logs the view event and starts a sync of the
     * call settings.
     */
    @Override
    public void initData() {
        UserShowView userShowView = getPresenter();
        if (userShowView != null) {
            userShowView.showEmpty();
        }
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_video_invite_show";
        CommonExtensionsKt.trackInsert104(baseTrackData);
        CallSettingsManager.Companion.getInstance().syncCallSettings();
    }

    /**
     * The adapter callbacks are attached only if initView has already created the adapter.
     */
    @Override
    public void initListener() {
        super.initListener();
        ((ViewPager) _$_findCachedViewById(R.id.vp_list)).addOnPageChangeListener(new TabPageChangeListener());
        InviteListViewAdapter inviteListViewAdapter = this.adapter;
        if (inviteListViewAdapter != null) {
            inviteListViewAdapter.setOnLoadMore(new SelectedCountUpdater());
        }
        InviteListViewAdapter inviteListViewAdapter2 = this.adapter;
        if (inviteListViewAdapter2 != null) {
            inviteListViewAdapter2.setOnItemClick(new OpenUserDetail());
        }
        _$_findCachedViewById(R.id.iv_back).setOnClickListener(this);
        _$_findCachedViewById(R.id.tv_invite).setOnClickListener(this);
        _$_findCachedViewById(R.id.fl_buddy).setOnClickListener(this);
        _$_findCachedViewById(R.id.fl_online).setOnClickListener(this);
    }

    @Override
    public void initView(Bundle bundle) {
        // The presenter is assigned directly and this activity is attached to it, so its callbacks
        // can reach the methods above.
        this.presenter = createPresenter();
        UserShowView userShowView = this.presenter;
        if (userShowView != null) {
            userShowView.attachView(this);
        }
        this.adapter = new InviteListViewAdapter();
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.vp_list);
        viewPager.setAdapter(this.adapter);
        // Two empty pages, index 0 for online users and index 1 for buddies; syncAdapterLists
        // relies on both being present.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ArrayList());
        arrayList.add(new ArrayList());
        InviteListViewAdapter inviteListViewAdapter = this.adapter;
        if (inviteListViewAdapter != null) {
            inviteListViewAdapter.setPageData(arrayList);
        }
        InviteListViewAdapter inviteListViewAdapter2 = this.adapter;
        if (inviteListViewAdapter2 != null) {
            inviteListViewAdapter2.setUsers(this.selectedUsers);
        }
    }

    /**
     * Tapping invite with an empty selection does nothing and logs nothing. When offline, a
     * network error is shown and the method returns before tracking. The invite click is logged
     * for both star and non-star users.
     */
    @Override
    public void onClickEvent(View view) {
        if (Intrinsics.areEqual(view, _$_findCachedViewById(R.id.iv_back))) {
            finish();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(R.id.tv_invite))) {
            if (!this.selectedUsers.isEmpty()) {
                if (!NetworkUtils.isConnected(this)) {
                    showNetworkError();
                    return;
                }
                if (UserInfo.Companion.getInstance().isStarUser()) {
                    showLoading();
                    // The count is taken before the request so that the delay in
                    // InviteResultCallback uses the number actually sent.
                    int size = this.selectedUsers.size();
                    UserShowView userShowView = getPresenter();
                    if (userShowView != null) {
                        userShowView.sendInvites(this.selectedUsers, this.inviteInfo, new InviteResultCallback(size));
                    }
                } else {
                    // Non-star users lose their selection; the lists are resynced so the adapter
                    // redraws before the sign-up screen opens.
                    clearSelection();
                    syncAdapterLists();
                    ChatUtilsKt.showToast$default(this, "You are not Meete Star yet.", 0, 2, null);
                    MeeteStarSignUpActivity.Companion.start(this);
                }
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "c000_video_invite_cc";
                CommonExtensionsKt.trackInsert104(baseTrackData);
            }
        } else if (Intrinsics.areEqual(view, (FrameLayout) _$_findCachedViewById(R.id.fl_buddy))) {
            ((ViewPager) _$_findCachedViewById(R.id.vp_list)).setCurrentItem(1, true);
        } else if (Intrinsics.areEqual(view, (FrameLayout) _$_findCachedViewById(R.id.fl_online))) {
            ((ViewPager) _$_findCachedViewById(R.id.vp_list)).setCurrentItem(0, true);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ChatUtilsKt.clickWithDebounce(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Online users from the presenter: clears the first-loading flag, appends the users, filters
     * them, then syncs the pages.
     */
    @Override
    public void onListLoaded(List<UserShowInfo> list) {
        InviteListViewAdapter inviteListViewAdapter = this.adapter;
        if (inviteListViewAdapter != null) {
            inviteListViewAdapter.setFirstLoading(false);
        }
        this.onlineList.addAll(list);
        filterInvited();
        syncAdapterLists();
    }

    /**
     * Redraws the pages on return to the screen, for example after coming back from a detail page.
     */
    @Override
    public void onResume() {
        super.onResume();
        InviteListViewAdapter inviteListViewAdapter = this.adapter;
        if (inviteListViewAdapter != null) {
            inviteListViewAdapter.notifyDataSetChanged();
        }
    }

    /** Up to 20 invitations per UTC day; those already sent today count against the limit. */
    @Override
    public void showInviteInfo(UserSelection userSelection) {
        // Quota example: 7 ids invited today gives maxSelect 13; a timestamp from an earlier UTC
        // day gives 20 whatever the ids hold. More than 20 ids on the same day makes maxSelect
        // negative.
        this.inviteInfo = userSelection;
        long currentTime = ServerTimeSync.Companion.getInstance().currentServerTime();
        long inviteTimestamp = this.inviteInfo.timestamp;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        simpleDateFormat.setTimeZone(timeZone);
        Date date = new Date(currentTime);
        Date inviteDate = new Date(inviteTimestamp);
        if (simpleDateFormat.format(date).equals(simpleDateFormat.format(inviteDate))) {
            this.maxSelect = 20 - this.inviteInfo.userIds.size();
            refreshInviteCount();
        } else {
            this.maxSelect = 20;
            refreshInviteCount();
        }
        // Filtering runs after inviteInfo has been replaced, so the lists drop exactly the users
        // in the new record.
        filterInvited();
        syncAdapterLists();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public static void start(Context context) {
            context.startActivity(new Intent(context, FemaleInviteActivity.class));
        }
    }

    /**
     * Selecting a page restyles the tabs and clears the selection, so a selection never spans both
     * pages. State 0 is ViewPager's idle state; reaching it resyncs both pages.
     */
    public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int i) {
            if (i == 0) {
                FemaleInviteActivity.showOnlineTab(FemaleInviteActivity.this);
            } else {
                FemaleInviteActivity.showMatchTab(FemaleInviteActivity.this);
            }
            FemaleInviteActivity.resetSelection(FemaleInviteActivity.this);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (i == 0) {
                FemaleInviteActivity.refreshLists(FemaleInviteActivity.this);
            }
        }
    }

    /**
     * Marks the online tab as active with dark text and a visible underline and
     * hides the match underline. showMatchTab does the reverse.
     */
    public static final void showOnlineTab(FemaleInviteActivity femaleInviteActivity) {
        TextView textView = (TextView) femaleInviteActivity._$_findCachedViewById(R.id.tv_online);
        textView.setTextColor(Color.parseColor("#1A1A1A"));
        View _$_findCachedViewById = femaleInviteActivity._$_findCachedViewById(R.id.vw_online);
        _$_findCachedViewById.setVisibility(View.VISIBLE);
        TextView textView2 = (TextView) femaleInviteActivity._$_findCachedViewById(R.id.tv_match);
        textView2.setTextColor(Color.parseColor("#909090"));
        View _$_findCachedViewById2 = femaleInviteActivity._$_findCachedViewById(R.id.vw_match);
        _$_findCachedViewById2.setVisibility(View.GONE);
    }

    public static final void showMatchTab(FemaleInviteActivity femaleInviteActivity) {
        TextView textView = (TextView) femaleInviteActivity._$_findCachedViewById(R.id.tv_match);
        textView.setTextColor(Color.parseColor("#1A1A1A"));
        View _$_findCachedViewById = femaleInviteActivity._$_findCachedViewById(R.id.vw_match);
        _$_findCachedViewById.setVisibility(View.VISIBLE);
        TextView textView2 = (TextView) femaleInviteActivity._$_findCachedViewById(R.id.tv_online);
        textView2.setTextColor(Color.parseColor("#909090"));
        View _$_findCachedViewById2 = femaleInviteActivity._$_findCachedViewById(R.id.vw_online);
        _$_findCachedViewById2.setVisibility(View.GONE);
    }

    /**
     * Static bridge used by TabPageChangeListener to clear the selection.
     */
    public static final void resetSelection(FemaleInviteActivity femaleInviteActivity) {
        femaleInviteActivity.clearSelection();
    }

    /**
     * Static bridge used by TabPageChangeListener when scrolling settles.
     */
    public static final void refreshLists(FemaleInviteActivity femaleInviteActivity) {
        femaleInviteActivity.syncAdapterLists();
    }
}
