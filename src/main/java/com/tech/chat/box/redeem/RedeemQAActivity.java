/*
 * Shows a help screen of redeem questions and answers under a title bar with a back button. Two
 * text links for privacy and user terms each open WebViewActivity with a URL and page title read
 * from string resources. The list is a RecyclerView whose adapter, built lazily on its first
 * getValue in initView, holds the redeem_qa_detail strings, while an item decoration draws group
 * headers titled from redeem_qa_group_title. Every view lookup goes through a per-activity HashMap
 * cache keyed by view id.
 */
package com.tech.chat.box.redeem;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.widget.WebViewActivity;
import com.tech.chat.widget.groupheader.GroupHeaderItemDecoration;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.base.BaseActivity;

import app.util.ext.CommonExtensionsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class RedeemQAActivity extends BaseActivity {
   // Adapter is created on first access and filled with the Q&A texts
   public final Lazy adapter = LazyKt.lazy(new Function0() {
      @Override
      public final RedeemQaAdapter invoke() {
         Context context = RedeemQAActivity.this;
         RedeemQaAdapter qaAdapter = new RedeemQaAdapter(context);
         Resources resource = RedeemQAActivity.this.getResources();
         String[] atConstant = resource.getStringArray(R.array.redeem_qa_detail);
         List atConString = ArraysKt.asList(atConstant);
         // Mask 2 makes the Kotlin default-argument bridge use setData's declared default for its
         // second parameter, so the false passed here is ignored.
         BaseAdapter.setData$default(qaAdapter, atConString, false, 2, null);
         return qaAdapter;
      }
   });
   /**
    * Stays null until the first cached lookup, then maps view ids to views.
    */
   public HashMap _$_findViewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_redeem_qa;
   }

   @Override
   public void initData() {
   }

   @Override
   public void initListener() {
      ((ImageView)this._$_findCachedViewById(com.tech.chat.R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
         @Override
         @SensorsDataInstrumented
         public final void onClick(View it) {
            // The click is handed to the analytics helper only after navigation has been
            // triggered.
            RedeemQAActivity.this.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
         }
      });
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      ImageView back = (ImageView)this._$_findCachedViewById(com.tech.chat.R.id.btn_back);
      back.setVisibility(View.VISIBLE);
      TextView title = (TextView)this._$_findCachedViewById(com.tech.chat.R.id.tv_title);
      title.setText(R.string.redeem_qa);
      TextView privacyView = (TextView)this._$_findCachedViewById(com.tech.chat.R.id.tv_privacy);
      // Both spans cover the whole resource string, so any tap on the text opens the privacy page.
      SpannableStringBuilder builder = new SpannableStringBuilder(this.getResources().getString(R.string.setting_privacy));
      builder.setSpan(new ClickableSpan() {
         @Override
         @SensorsDataInstrumented
         public void onClick(View widget) {
            CommonExtensionsKt.logDebug(this, "点击了文案");
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            RedeemQAActivity activity = RedeemQAActivity.this;
            String url = activity.getResources().getString(R.string.privacy_url);
            String pageTitle = RedeemQAActivity.this.getResources().getString(R.string.setting_privacy);
            companion.start(activity, url, pageTitle);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
         }
      }, 0, builder.length(), 18);
      // The colour span covers the same range. Text
      // inserted at either edge would take on both spans.
      builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.paypal_color)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      // Without LinkMovementMethod the TextView passes no touches to the ClickableSpan and the
      // link does nothing.
      privacyView.setMovementMethod(LinkMovementMethod.getInstance());
      privacyView.setText(builder);
      TextView termsView = (TextView)this._$_findCachedViewById(com.tech.chat.R.id.tv_terms);
      // A new builder is needed; reusing the privacy one would alter text already given to
      // privacyView.
      builder = new SpannableStringBuilder(this.getResources().getString(R.string.setting_user_terms));
      builder.setSpan(new ClickableSpan() {
         @Override
         @SensorsDataInstrumented
         public void onClick(View widget) {
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            RedeemQAActivity activity = RedeemQAActivity.this;
            String url = activity.getResources().getString(R.string.agreement_url);
            String pageTitle = RedeemQAActivity.this.getResources().getString(R.string.setting_user_terms);
            companion.start(activity, url, pageTitle);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
         }
      }, 0, builder.length(), 18);
      builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.paypal_color)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      termsView.setMovementMethod(LinkMovementMethod.getInstance());
      termsView.setText(builder);
      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(com.tech.chat.R.id.recycler_view);
      // The first getValue here is what builds the adapter and loads the strings.
      recyclerView.setAdapter((RedeemQaAdapter)this.adapter.getValue());
      // Repeated lookups of recycler_view return the same cached view, not a new findViewById.
      recyclerView = (RecyclerView)this._$_findCachedViewById(com.tech.chat.R.id.recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView = (RecyclerView)this._$_findCachedViewById(com.tech.chat.R.id.recycler_view);
      GroupHeaderItemDecoration decoration = new GroupHeaderItemDecoration(this);
      Resources resource = this.getResources();
      String[] atConstant = resource.getStringArray(R.array.redeem_qa_group_title);
      List titles = ArraysKt.asList(atConstant);
      decoration = decoration.setGroupTitles(titles).setHeaderHeight(60.0F).setTextPadding(20.0F).setTextSize(16.0F);
      int backgroundColor = this.getResources().getColor(R.color.redeemQAGroupColor);
      int textColor = this.getResources().getColor(R.color.colorWhite);
      // Header colours are chained onto the same decoration before it is added once.
      recyclerView.addItemDecoration(decoration.setHeaderBackgroundColor(backgroundColor).setHeaderTextColor(textColor));
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      // The cache may never have been created if no view was looked up.
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   // Looks up a view once and keeps it in the cache for later calls
   @Override
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      // Example: the first call for btn_back misses, calls findViewById and stores the view; later
      // calls return it from the map. A null result is stored too, so the next call misses again
      // and repeats the search.
      View cached = (View)this._$_findViewCache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
