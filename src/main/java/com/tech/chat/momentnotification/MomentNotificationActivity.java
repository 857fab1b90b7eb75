/*
 * Shows the moment-notification list in an XRecyclerView and hands user actions to a
 * MomentNotificationPresenter, which answers through the NotifyView methods. initView creates and
 * attaches the presenter and builds the list with header, footer and empty views. initListener
 * wires the close button, item taps and pull or scroll loading, and initData starts the first load
 * and clears the unread badge. A pull-down calls showLoading and scrolling to the end calls
 * showEmpty; the presenter replies with showNotifies, setHasMore, onLoadFinished and
 * showRefreshing. Views are looked up through a per-activity id cache.
 */
package com.tech.chat.momentnotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.helper.ChatUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.Notify;
import com.tech.chat.momentnotification.presenter.MomentNotificationPresenter;
import com.tech.chat.momentnotification.ui.adapter.NotifyAdapter;
import com.tech.chat.widget.CommentListFooter;
import com.tech.chat.widget.CommentListHeader;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.wallet.UserInfo;
import app.moment.badge.MomentBadgeManager;
import app.moment.notify.contract.MomentView;
import app.moment.notify.contract.NotifyView;
import app.track.BaseTrackData;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.login.BasePresenter2;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Desc 时刻通知
 */
public final class MomentNotificationActivity extends BaseMvpActivity<NotifyView, MomentView> implements NotifyView, ClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Created in initView and null before that, so initListener and showNotifies skip it while it
     * is unset.
     */
    public NotifyAdapter adapter;
    /**
     * Maps a view id to the View found for it; filled lazily by _$_findCachedViewById and emptied
     * by _$_clearFindViewByIdCache.
     */
    public HashMap findViewCache;

    @Override
    public final void showNotifies(ArrayList<Notify> notify) {
        // A null list is rejected with the Kotlin null-check exception rather than clearing the
        // adapter.
        if (notify == null) {
            Intrinsics.checkParameterIsNotNull(null, "notify");
            throw null;
        }
        NotifyAdapter notifyAdapter = this.adapter;
        if (notifyAdapter != null) {
            notifyAdapter.refreshData(notify);
        }

        // Every row is redrawn after the data swap, because the presenter hands over its whole
        // accumulated list each time, not just the new page.
        NotifyAdapter changedAdapter = this.adapter;
        if (changedAdapter != null) {
            changedAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void setHasMore(boolean noMore) {
        // True when the presenter's last result came back with a zero next id, which shows the
        // no-more footer; false hides it.
        if(noMore){
            ((XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify)).showNoMore();
        }else {
            ((XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify)).hideNoMore();
        }
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_moment_notification;
    }

    @Override
    public void initData() {
        // dismissDialog on the presenter takes a new request sequence, refreshes the badge and
        // asks for the first page from id 0.
        MomentView presenter = this.getPresenter();
        if (presenter != null) {
            presenter.dismissDialog();
        }
        // Opening the page counts as reading, so the unread moment count is reset here.
        MomentBadgeManager.instance.clearUnreadCount();
    }

    @Override
    public void initListener() {
        super.initListener();
        ((ImageView)this._$_findCachedViewById(R.id.tv_close)).setOnClickListener(this);
        NotifyAdapter notifyAdapter = this.adapter;
        if (notifyAdapter != null) {
            // Item taps go to NotifyClickListener, which asks the presenter to open the moment
            // detail for the tapped id.
            NotifyAdapter.NotifyCallback callback = new NotifyClickListener(this);
            notifyAdapter.setCallback(callback);
        }
        ((XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify)).setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Scrolling to the end asks for the page after the presenter's lastId, or, when
                // there is no more data, only closes the loading footer after a one-second delay.
                MomentView presenter = MomentNotificationActivity.this.getPresenter();
                if (presenter != null) {
                    presenter.showEmpty();
                }

            }

            @Override
            public void onRefresh() {
                // Pulling down reloads from id 0 as a refresh, and replies to older requests are
                // then dropped by the presenter.
                MomentView presenter = MomentNotificationActivity.this.getPresenter();
                if (presenter != null) {
                    presenter.showLoading();
                }

            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        // The presenter must exist and be attached before any loading starts, because every
        // callback it makes to this screen goes through getView.
        this.presenter = this.createPresenter();
        BasePresenter2 presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        this.adapter = new NotifyAdapter();
        ((XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify)).setAdapter(this.adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        XRecyclerView recyclerView = (XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "xrv_notify");
        recyclerView.setLayoutManager(layoutManager);
        ((XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify)).addStateView(new CommentListHeader(this), true);
        ((XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify)).addStateView(new CommentListFooter(this), true);
        XRecyclerView emptyHost = (XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify);
        LinearLayout emptyView = (LinearLayout)this._$_findCachedViewById(R.id.vw_empty);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "vw_empty");
        emptyHost.setEmpty(emptyView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks pass through clickWithDebounce together with this activity, the ClickListener
        // whose onClickEvent handles the close button; the Sensors Data call records the tap for
        // analytics.
        ChatUtilsKt.clickWithDebounce(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClickEvent(View view) {
        // Only the close button is handled; any other view reaching here is ignored.
        if (Intrinsics.areEqual(view, (ImageView)this._$_findCachedViewById(R.id.tv_close))) {
            this.finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 上报浏览动态消息页事件
        super.onCreate(savedInstanceState);
        // Records a page-shown event with code f000_postmes_show each time the screen is created.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_postmes_show";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackData);
    }

    /**
     * Ends the load-more footer; the presenter calls it after refreshes, page loads, failed page
     * loads and the delayed no-more check.
     */
    @Override
    public void showRefreshing() {
        ((XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify)).finishLoadMore();
    }

    /**
     * Ends the pull-down refresh indicator; the presenter calls it only for refresh results.
     */
    @Override
    public void onLoadFinished() {
        ((XRecyclerView)this._$_findCachedViewById(R.id.xrv_notify)).finishRefresh();
    }

    @Override
    public MomentView createPresenter() {
        return new MomentNotificationPresenter();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap<>();
        }
        View view = (View) this.findViewCache.get(id);
        // A miss calls findViewById and stores what it returns; a stored null reads back as a
        // miss, so that id is searched again next time.
        if (view == null) {
            view = findViewById(id);
            this.findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        /**
         * Launches the notification screen from the given Context; a null context throws the
         * Kotlin null-check exception.
         */
        public static void start(Context c) {
            if (c == null) {
                Intrinsics.checkParameterIsNotNull(null, "c");
                throw null;
            } else {
                c.startActivity(new Intent(c, MomentNotificationActivity.class));
            }
        }

        /**
         * The Kotlin marker parameter only sets this constructor apart and is passed null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
