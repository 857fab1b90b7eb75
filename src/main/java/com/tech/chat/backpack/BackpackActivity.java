/*
 * Shows the user's backpack as a two-page ViewPager, with gifts at position 0 and props at
 * position 1, and tab headers that restyle whenever a page is selected. initView creates the
 * BackpackViewPagerAdapter and initData fills it from BackpackManager's item groups. initListener
 * wires the header clicks, the item-click listener that opens the message-card dialog, and the two
 * show-type actions run by ShowTypeUpdater. Clicks go to clickWithDebounce with this activity as
 * the ClickListener, and onClickEvent matches the clicked view against the cached header views.
 * Views are looked up once and kept in viewCache, and the two dialogs are built lazily.
 */
package com.tech.chat.backpack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.backpack.adapter.BackpackAdapter;
import com.tech.chat.backpack.adapter.BackpackViewPagerAdapter;
import com.tech.chat.backpack.ui.MessageCardInfoDialog;
import com.tech.chat.backpack.ui.SelectShowTypeDialog;
import com.tech.chat.bean.Props;
import com.tech.mvpframework.base.BaseActivity;

import app.backpack.BackpackItem;
import app.backpack.BackpackManager;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackpackActivity extends BaseActivity implements ClickListener {
   public static final BackpackActivity.Companion Companion = new BackpackActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Maps view ids to the views found by findViewById; it is created on the first lookup and
    * emptied by _$_clearFindViewByIdCache.
    */
   public HashMap viewCache;
   /**
    * Built on the first getValue, which here happens only when a message-card prop is tapped.
    */
   public final Lazy messageCardDialog = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public final MessageCardInfoDialog invoke() {
         return new MessageCardInfoDialog(BackpackActivity.this);
      }
   }));
   /**
    * Stays null until initView runs, so each user here checks it before use; ShowTypeUpdater reads
    * the field directly.
    */
   public BackpackViewPagerAdapter pagerAdapter;
   /**
    * Built on the first getValue; initListener forces this when it installs the two show-type
    * callbacks.
    */
   public final Lazy selectShowTypeDialog = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public final SelectShowTypeDialog invoke() {
         return new SelectShowTypeDialog(BackpackActivity.this);
      }
   }));

   // Position 0 is the gifts tab, position 1 the props tab.
   public static final void updateTabs(BackpackActivity activity, int position) {
      ((TextView)activity._$_findCachedViewById(R.id.tv_props_bag)).setTextColor(Color.parseColor("#909090"));
      ((TextView)activity._$_findCachedViewById(R.id.tv_props_bag)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
      // Both tabs are first reset to grey, size 16, normal weight and a hidden indicator, and only
      // then is the selected tab set to dark, bold, size 18 with its indicator shown. A position
      // other than 0 or 1 leaves both tabs reset and the show-type control as it was.
      View indicator = activity._$_findCachedViewById(R.id.vw_props_bag);
      indicator.setVisibility(View.GONE);
      TextView title = (TextView)activity._$_findCachedViewById(R.id.tv_props_bag);
      title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      ((TextView)activity._$_findCachedViewById(R.id.tv_gifts_bag)).setTextColor(Color.parseColor("#909090"));
      ((TextView)activity._$_findCachedViewById(R.id.tv_gifts_bag)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
      indicator = activity._$_findCachedViewById(R.id.vw_gifts_bag);
      indicator.setVisibility(View.GONE);
      title = (TextView)activity._$_findCachedViewById(R.id.tv_gifts_bag);
      title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      // Only the props tab shows the show-type selector; selecting the gifts tab hides it again.
      if (position != 0) {
         if (position == 1) {
            ((TextView)activity._$_findCachedViewById(R.id.tv_props_bag)).setTextColor(Color.parseColor("#1a1a1a"));
            title = (TextView)activity._$_findCachedViewById(R.id.tv_props_bag);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView)activity._$_findCachedViewById(R.id.tv_props_bag)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
            indicator = activity._$_findCachedViewById(R.id.vw_props_bag);
            indicator.setVisibility(View.VISIBLE);
            LinearLayout showTypeLayout = (LinearLayout)activity._$_findCachedViewById(R.id.ll_show_type);
            showTypeLayout.setVisibility(View.VISIBLE);
         }
      } else {
         ((TextView)activity._$_findCachedViewById(R.id.tv_gifts_bag)).setTextColor(Color.parseColor("#1a1a1a"));
         TextView giftsTitle = (TextView)activity._$_findCachedViewById(R.id.tv_gifts_bag);
         giftsTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
         ((TextView)activity._$_findCachedViewById(R.id.tv_gifts_bag)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
         indicator = activity._$_findCachedViewById(R.id.vw_gifts_bag);
         indicator.setVisibility(View.VISIBLE);
         LinearLayout showTypeLayout = (LinearLayout)activity._$_findCachedViewById(R.id.ll_show_type);
         showTypeLayout.setVisibility(View.GONE);
      }

   }

   /**
    * Reading the lazy value creates the dialog on the first call and returns that same instance
    * afterwards.
    */
   public final SelectShowTypeDialog getSelectShowTypeDialog() {
      return (SelectShowTypeDialog)this.selectShowTypeDialog.getValue();
   }

   @Override
   public View _$_findCachedViewById(int id) {
      // The map itself is created on demand, so a fresh activity needs no setup before lookups.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view = cached;
      // On a miss, findViewById runs and its result is stored; a null result is stored too, but
      // get returns null for it, so the lookup repeats on the next call.
      if (cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public int getLayoutId() {
      return com.nearby.chat.social.online.R.layout.activity_back_pack;
   }

   @Override
   public void initData() {
      BackpackViewPagerAdapter adapter = this.pagerAdapter;
      if (adapter != null) {
         // Loads every item group, but the pager keeps its old pages until notifyDataSetChanged;
         // because getItemPosition returns POSITION_NONE, that call rebuilds all of them.
         adapter.setPages(BackpackManager.instance.getAllItemGroups());
      }

      adapter = this.pagerAdapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

   }

   @Override
   public void initListener() {
      super.initListener();
      ((ImageView)this._$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
      ((FrameLayout)this._$_findCachedViewById(R.id.fl_gifts_bag)).setOnClickListener(this);
      ((FrameLayout)this._$_findCachedViewById(R.id.fl_props_bag)).setOnClickListener(this);
      ((LinearLayout)this._$_findCachedViewById(R.id.ll_show_type)).setOnClickListener(this);
      // The listener is copied into each page's BackpackAdapter only when that page is
      // instantiated, so pages built before this call have no listener until the pager rebuilds
      // them.
      BackpackViewPagerAdapter adapter = this.pagerAdapter;
      if (adapter != null) {
         adapter.setListener((BackpackAdapter.Listener)(new BackpackAdapter.Listener() {
            @Override
            public void onItemClick(BackpackItem item) {
               // Only the message card has an info dialog.
               if (item instanceof Props && Intrinsics.areEqual(((Props)item).getCode(), "chat_card")) {
                  ((MessageCardInfoDialog)BackpackActivity.this.messageCardDialog.getValue()).show();
               }
            }
         }));
      }

      // The dialog's first choice reloads all item groups with counts shown; the second hides
      // counts and loads the valid item groups, both through ShowTypeUpdater.
      this.getSelectShowTypeDialog().setOnText1Click((Function0)(new ShowTypeUpdater(0, this)));
      this.getSelectShowTypeDialog().setOnText2Click((Function0)(new ShowTypeUpdater(1, this)));
   }

   @Override
   public void initView(Bundle bundle) {
      // The adapter starts with no pages; initData supplies them.
      this.pagerAdapter = new BackpackViewPagerAdapter();
      ViewPager pager = (ViewPager)this._$_findCachedViewById(R.id.vp_bag);
      pager.setAdapter(this.pagerAdapter);
      ((ViewPager)this._$_findCachedViewById(R.id.vp_bag)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrollStateChanged(int state) {
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
            // Restyles the headers on every page change, whether it comes from a swipe or from the
            // setCurrentItem calls in onClickEvent.
            updateTabs(BackpackActivity.this, position);
         }
      });
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      // The click is passed to clickWithDebounce with this activity as the ClickListener, and then
      // reported to the analytics tracker.
      ChatUtilsKt.clickWithDebounce((ClickListener)this, view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   @Override
   public void onClickEvent(View view) {
      // The clicked view is compared with the cached views. The gifts and props headers animate
      // the pager to page 0 or 1 and leave the header styling to onPageSelected.
      if (Intrinsics.areEqual(view, (ImageView)this._$_findCachedViewById(R.id.iv_back))) {
         this.finish();
      } else if (Intrinsics.areEqual(view, (FrameLayout)this._$_findCachedViewById(R.id.fl_gifts_bag))) {
         ((ViewPager)this._$_findCachedViewById(R.id.vp_bag)).setCurrentItem(0, true);
      } else if (Intrinsics.areEqual(view, (FrameLayout)this._$_findCachedViewById(R.id.fl_props_bag))) {
         ((ViewPager)this._$_findCachedViewById(R.id.vp_bag)).setCurrentItem(1, true);
      } else if (Intrinsics.areEqual(view, (LinearLayout)this._$_findCachedViewById(R.id.ll_show_type))) {
         this.getSelectShowTypeDialog().show();
      }

   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      /**
       * Starts the activity with an explicit Intent from the given context.
       */
      public final void start(Context context) {
         context.startActivity(new Intent(context, BackpackActivity.class));
      }
   }
}
