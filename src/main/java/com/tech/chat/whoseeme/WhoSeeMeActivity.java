/*
 * Shows the visitors to the user's profile in a two-column paged list. initView creates the
 * presenter, attaches itself as its view, and builds the adapter and list. initListener then wires
 * the back button, pull-to-refresh and load-more to the presenter. initData asks for the first
 * page. The presenter pushes results back through showAccessRecords and ends loading states
 * through hideEmptyView, showEmptyView and setRefreshing. initListener sets the item callback only
 * if initView has already created the adapter.
 */
package com.tech.chat.whoseeme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.AccessRecord;
import com.tech.chat.whoseeme.ui.WhoSeeMeAdapter;
import com.tech.chat.widget.CommentListFooter;
import com.tech.chat.widget.CommentListHeader;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.event.bean.OnSubscriptionUpdate;
import app.login.BasePresenter2;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.visitors.contract.VisitorListView;
import app.visitors.contract.VisitorPreviewView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WhoSeeMeActivity extends BaseMvpActivity<VisitorListView, VisitorPreviewView> implements VisitorListView, ClickListener {
   /**
    * Companion.start is the entry point for opening this screen from any Context.
    */
   public static final WhoSeeMeActivity.Companion Companion = new WhoSeeMeActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Maps a view id to its view, filled lazily by _$_findCachedViewById. A null lookup is stored
    * but looked up again next time, because get returns null.
    */
   public HashMap _$_findViewCache;
   public WhoSeeMeAdapter adapter;

   @Override
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      // Lookups are keyed by the boxed id, so repeated calls for the same id skip findViewById
      // once a non-null view is cached.
      View cachedView = (View)this._$_findViewCache.get(id);
      if (cachedView == null) {
         cachedView = this.findViewById(id);
         this._$_findViewCache.put(id, cachedView);
      }

      return cachedView;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public VisitorPreviewView createPresenter() {
      return new WhoSeeMePresenter();
   }

   @Override
   public int getLayoutId() {
      return com.nearby.chat.social.online.R.layout.activity_who_see_me;
   }

   /**
    * The presenter calls this after a refresh result, and here it ends the pull-to-refresh header.
    */
   @Override
   public void hideEmptyView() {
      ((XRecyclerView)this._$_findCachedViewById(R.id.xr_list)).finishRefresh();
   }

   /**
    * The first load goes through showErrorState, which sends a refresh request for cursor 0.
    */
   @Override
   public void initData() {
      VisitorPreviewView visitorPresenter = this.getPresenter();
      if (visitorPresenter != null) {
         visitorPresenter.showErrorState();
      }

   }

   @Override
   public void initListener() {
      ((ImageView)this._$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
      ((XRecyclerView)this._$_findCachedViewById(R.id.xr_list)).setLoadingListener(new XRecyclerView.LoadingListener() {
         @Override
         public void onLoadMore() {
            // The presenter either requests the next page, or, when it already has no more data,
            // only ends the footer after a delay.
            VisitorPreviewView visitorPresenter = WhoSeeMeActivity.this.getPresenter();
            if (visitorPresenter != null) {
               visitorPresenter.loadMore();
            }

         }

         @Override
         public void onRefresh() {
            // Pull-to-refresh refetches from the first page through showEmptyState.
            VisitorPreviewView visitorPresenter = WhoSeeMeActivity.this.getPresenter();
            if (visitorPresenter != null) {
               visitorPresenter.showEmptyState();
            }

         }
      });
      // The adapter is null if initView has not run yet, and then no item callback is installed.
      WhoSeeMeAdapter whoSeeMeAdapter = this.adapter;
      if (whoSeeMeAdapter != null) {
         whoSeeMeAdapter.setListener(new RecordItemClickListener(this));
      }

   }

   @Override
   public void initView(Bundle savedInstanceState) {
      // The presenter is created and attached here rather than lazily, so getPresenter in later
      // callbacks returns it.
      this.presenter = this.createPresenter();
      BasePresenter2 basePresenter = this.presenter;
      if (basePresenter != null) {
         basePresenter.attachView(this);
      }

      this.adapter = new WhoSeeMeAdapter();
      ((XRecyclerView)this._$_findCachedViewById(R.id.xr_list)).setAdapter(this.adapter);
      // Two columns.
      LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      XRecyclerView recyclerView = (XRecyclerView)this._$_findCachedViewById(R.id.xr_list);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "xr_list");
      recyclerView.setLayoutManager(layoutManager);
      ((XRecyclerView)this._$_findCachedViewById(R.id.xr_list)).attachLoadingView(new CommentListHeader(this), true);
      ((XRecyclerView)this._$_findCachedViewById(R.id.xr_list)).attachLoadingView(new CommentListFooter(this), true);
      // The list shows this text view in place of items when it has none.
      XRecyclerView listView = (XRecyclerView)this._$_findCachedViewById(R.id.xr_list);
      TextView emptyView = (TextView)this._$_findCachedViewById(R.id.tv_empty);
      Intrinsics.checkExpressionValueIsNotNull(emptyView, "tv_empty");
      listView.setEmpty(emptyView);
      // The screen-show event is recorded on each initView.
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "f000_visitors_rece_show";
      CommonExtensionsKt.trackInsert104(trackData);
   }

   @Override
   public boolean userEventBus() {
      // Returns true for event bus use; updateSubscription below is an EventBus subscriber method.
      return true;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      // Clicks go through clickWithDebounce with this activity as the ClickListener. The
      // back-button handling lives in onClickEvent.
      ChatUtilsKt.clickWithDebounce(this, view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   @Override
   public void onClickEvent(View view) {
      // The back button is the only view handled; it closes the screen.
      if (Intrinsics.areEqual(view, (ImageView)this._$_findCachedViewById(R.id.iv_back))) {
         this.finish();
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void updateSubscription(OnSubscriptionUpdate event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      WhoSeeMeAdapter whoSeeMeAdapter = this.adapter;
      if (whoSeeMeAdapter != null) {
         whoSeeMeAdapter.notifyDataSetChanged();
      }

   }

   @Override
   public void showAccessRecords(ArrayList<AccessRecord> records) {
      // The presenter passes its own accumulated list, so the adapter receives the same list
      // instance on each call.
      Intrinsics.checkParameterIsNotNull(records, "info");
      WhoSeeMeAdapter whoSeeMeAdapter = this.adapter;
      if (whoSeeMeAdapter != null) {
         whoSeeMeAdapter.setData(records);
      }

   }

   /**
    * The presenter calls this after each successful page and after a failed load-more, and here it
    * ends the load-more footer.
    */
   @Override
   public void showEmptyView() {
      ((XRecyclerView)this._$_findCachedViewById(R.id.xr_list)).finishLoadMore();
   }

   /**
    * When the last cursor was 0 the no-more footer is shown; otherwise it is hidden so scrolling
    * can load again.
    */
   @Override
   public void setRefreshing(boolean noMoreData) {
      if (noMoreData) {
         ((XRecyclerView)this._$_findCachedViewById(R.id.xr_list)).showNoMore();
      } else {
         ((XRecyclerView)this._$_findCachedViewById(R.id.xr_list)).hideNoMore();
      }

   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      public final void start(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "c");
         context.startActivity(new Intent(context, WhoSeeMeActivity.class));
      }
   }
}
