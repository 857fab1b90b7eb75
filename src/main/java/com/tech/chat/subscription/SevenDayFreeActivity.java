/*
 * A full-screen "7 days free" subscription offer that asks the store for the price of one extra
 * product and rebuilds its cancel-anytime text from it. initView creates the SubscriptionConnect,
 * and initData registers it as a lifecycle observer. onSkuDetails matches the returned SKUs
 * against the first extra product id, stores that SKU's price and sets hasBasePlan. The subscribe
 * button starts a purchase only after that match has been made. Otherwise it shows a "Connection
 * Error" toast.
 */
package com.tech.chat.subscription;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.subscription.view.SubscriptionHolder;

import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.subscription2.SubsBannerBean;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import subscription.ui.BannerSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SevenDayFreeActivity extends BaseSubsActivity implements ClickListener {
   /**
    * Stays false until onSkuDetails finds a SKU equal to the first extra product id, and while
    * false, subscribe clicks only show a toast.
    */
   public boolean hasBasePlan;
   /**
    * Built lazily by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
    */
   public HashMap viewCache30;
   // Shown until the store returns the real price of the subscription.
   public String basePlanPrice = "$29.99";

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache30;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public View _$_findCachedViewById(int id) {
      if(this.viewCache30 == null) {
         this.viewCache30 = new HashMap<>();
      }

      // A missing view is stored as null, so get returns null again and findViewById is repeated
      // on the next call for that id.
      View view = (View)this.viewCache30.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache30.put(id, view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return com.nearby.chat.social.online.R.layout.dialog_seven_day_free_subscription;
   }

   @Override
   public void initData() {
      // Falls back to -1 when the intent has no "extra_entrance" extra.
      this.setEntrance(this.getIntent().getIntExtra("extra_entrance", -1));
      // Relies on the connection created in initView, so that method must have run first.
      this.getLifecycle().addObserver(this.getSubscriptionConnect());
   }

   @Override
   public void initListener() {
      ((ImageView)this._$_findCachedViewById(R.id.btn_close)).setOnClickListener(this);
      ((CardView)this._$_findCachedViewById(R.id.btn_subscribe)).setOnClickListener(this);
      ((FrameLayout)this._$_findCachedViewById(R.id.fl_main)).setOnClickListener(this);
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      // Passes an empty first id array and a single extra product id, and registers this activity
      // as the callback that receives onSkuDetails and onPurchase.
      this.setSubscriptionConnect(new SubscriptionConnect(new String[0], new String[]{"com.meete.chat.month.4"}, this));
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // -1 is MATCH_PARENT, so the window fills the screen in both directions.
      attributes.width = -1;
      attributes.height = -1;
      Window currentWindow = this.getWindow();
      currentWindow.setAttributes(attributes);
      String tip = this.getResources().getString(com.nearby.chat.social.online.R.string.subscription_seven_day_tip);
      SpannableString styledTip = new SpannableString(tip);
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFB632"));
      // The second argument makes 60 a dip size, and both spans cover only the first character of
      // the tip.
      AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(60, true);
      styledTip.setSpan(colorSpan, 0, 1, 17);
      styledTip.setSpan(sizeSpan, 0, 1, 17);
      TextView freeTrialText = (TextView)this._$_findCachedViewById(R.id.tv_free_trial);
      if(freeTrialText != null) {
         freeTrialText.setText(styledTip);
      }

      // The animator on the light image follows this activity's lifecycle as an observer.
      this.getLifecycle().addObserver(new SubscriptionAnimator((ImageView)this._$_findCachedViewById(R.id.iv_light)));
      CardView subscribeButton = (CardView)this._$_findCachedViewById(R.id.btn_subscribe);
      if(subscribeButton != null) {
         this.loadAnim(subscribeButton);
      }

      this.setTitle("");
      // Shows the placeholder price until onSkuDetails supplies the store price.
      this.updateCancelAnytimeText();
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "f000_subscribe_7free_show";
      CommonExtensionsKt.trackInsert104(trackData);
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      // Passes the view to clickWithDebounce, together with this activity as a ClickListener.
      // onClickEvent holds the handling for each view.
      ChatUtilsKt.clickWithDebounce(this, view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   @Override
   public void onClickEvent(View view) {
      if(view == this._$_findCachedViewById(R.id.btn_close)) {
         this.finish();
      } else if(view == this._$_findCachedViewById(R.id.btn_subscribe)) {
         // Without a matched SKU no purchase is started.
         if(this.hasBasePlan) {
            if(this.getSubscriptionConnect().getExtraProductIds() != null) {
               String[] productIds = this.getSubscriptionConnect().getExtraProductIds();
               // An empty id array skips both the purchase and the tracking event.
               if(!(productIds.length == 0)) {
                  this.continueSubscription(this.getSubscriptionConnect().getExtraProductIds()[0]);
                  BaseTrackData trackData = new BaseTrackData();
                  trackData.operateCode = "c000_subscribe_7free_sub";
                  CommonExtensionsKt.trackInsert104(trackData);
               }
            }
         } else {
            ChatUtilsKt.showToast(this, "Connection Error", 0);
         }
      } else if(view == this._$_findCachedViewById(R.id.fl_main)) {
         // Taps on the backdrop are swallowed.
      }

   }

   @Override
   public void onPurchase(Purchase purchase) {
      // The base class handles the purchase first, and the success event is logged afterwards.
      super.onPurchase(purchase);
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "t000_subscribe_7free_subsuc";
      CommonExtensionsKt.trackInsert104(trackData);
   }

   @Override
   public void onSkuDetails(List<? extends SkuDetails> skuList) {
      // When several SKUs match, the last one in the list sets the price. When none match,
      // hasBasePlan keeps its earlier value.
      for(SkuDetails skuDetails : skuList) {
         if(this.getSubscriptionConnect().getExtraProductIds() != null) {
            String[] productIds = this.getSubscriptionConnect().getExtraProductIds();
            if(!(productIds.length == 0)) {
               if(TextUtils.equals(skuDetails.getSku(), this.getSubscriptionConnect().getExtraProductIds()[0])) {
                  this.basePlanPrice = skuDetails.getPrice();
                  this.hasBasePlan = true;
               }
            }
         }
      }

      // Runs even if nothing matched, which redraws the text with the current basePlanPrice.
      this.updateCancelAnytimeText();
   }

   @Override
   public List<SubsBannerBean> getPages() {
      return new ArrayList<>();
   }

   @Override
   public BannerSource<SubscriptionHolder> getAdapter(){
      return null;
   }

   @Override
   public String getSource(){
      return"";
   }

   @Override
   public void initViews(){

   }

   /**
    * For a store price of "$9.99" the text reads "Cancel anytime, 7 days free trial," with "then
    * $9.99/month. Try free now?" on the next line.
    */
   public final void updateCancelAnytimeText() {
      TextView cancelText = (TextView)this._$_findCachedViewById(R.id.tv_cancel_anytime);
      if(cancelText != null) {
         cancelText.setText(new StringBuilder("Cancel anytime, 7 days free trial,\nthen ").append(this.basePlanPrice)
                 .append("/month. Try free now?").toString());
      }

   }
}
