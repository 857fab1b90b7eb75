/*
 * Bottom-dialog screen where the user edits a working copy of the recommendation filter held by
 * RecommendFilterManager. bindFilterViews fills the views from that copy. The seek bars and gender
 * buttons write into the copy as they change, while switch states are read back only when Done is
 * pressed. Done saves the copy, tracks the first changed field for VIP users, and posts
 * RecommendUpdateEvent if the copy differs from the stored filter. Non-VIP users start from a
 * reset filter and their controls open the subscription page, and a subscription update rebinds
 * the views so the controls follow the new status.
 */
package com.tech.chat.recommend.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.RecommendFilter;
import com.tech.chat.chat.ui.MeeteSwitch;
import com.tech.chat.pay.view.BottomDialogActivity;

import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.track.BaseTrackData;
import app.event.bean.RecommendUpdateEvent;
import app.event.bean.OnSubscriptionUpdate;
import recommend.filter.RecommendFilterManager;
import app.capture.Preference;
import app.util.ext.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom dialog for adjusting the recommendation filter.
 */
public final class RecommendAdjustActivity extends BottomDialogActivity implements ClickListener {

  /**
   * Boolean preference stored under USER_FILTER_GENDER with default true, accessed through the
   * property reference in PROPERTIES[0]; initView sets it to false right after reading it, so only
   * the first opening reads true.
   */
  public final Preference<Boolean> genderPref = new Preference<Boolean>("USER_FILTER_GENDER", true);

  /**
   * One-element array filled in the static block; index 0 is the property reference that
   * genderPref's getValue and setValue receive.
   */
  public static final KProperty[] PROPERTIES;

  /**
   * Recomputed on Done by comparing against the stored filter. When it is true, Done posts
   * RecommendUpdateEvent.
   */
  public boolean filterChanged;
  /**
   * Working copy cloned from the manager's filter so edits stay local until Done saves them;
   * initView replaces it with a fresh clone for non-VIP users.
   */
  public RecommendFilter filter = RecommendFilterManager.INSTANCE.getFilter().clone();

  /**
   * Static entry point, reached through LAUNCHER, for opening this screen.
   */
  public static final class Launcher {
    /**
     * Starts the activity with an explicit intent and no extras; the screen takes all its state
     * from RecommendFilterManager, not from the intent.
     */
    public final void start(Context context) {
      Intent intent = new Intent(context, RecommendAdjustActivity.class);
      context.startActivity(intent);
    }

    /**
     * The marker argument is ignored; the only instance is created with null in the static block.
     */
    public Launcher(DefaultConstructorMarker marker) {
    }
  }

  @Override
  public void finish() {
    // The pop transition is applied after super.finish so it replaces the default exit animation
    // for both Back and Done, which both end here.
    super.finish();
    this.overridePendingTransition(com.nearby.chat.social.online.R.anim.wh_pop_enter,
        com.nearby.chat.social.online.R.anim.wh_pop_exit);
  }

  @Override
  public void initData() {
  }

  /**
   * The seek bar callbacks registered here write straight into filter while the user drags, so age
   * and distance need no copying on Done.
   */
  @Override
  public void initListener() {
    ((TextView)this._$_findCachedViewById(R.id.tv_back)).setOnClickListener((View.OnClickListener)this);
    ((TextView)this._$_findCachedViewById(R.id.tv_done)).setOnClickListener((View.OnClickListener)this);
    ((SingleSeekBar)this._$_findCachedViewById(R.id.ssb_dis)).setListen((SingleSeekBar.SeekListener)(new SingleSeekBar.SeekListener() {
      @Override
      public void onProgressStopped(int progress) {
      }

      @Override
      public void onProgressChanged(int progress) {
        RecommendAdjustActivity.this.getFilter().setDistance(progress);
        // 159 is the top of the 1..159 range set in bindFilterViews, and the filter still stores
        // 159; only the label adds the plus sign. Example: progress 42 shows 42km and progress 159
        // shows 159km+.
        if (progress == 159) {
          TextView view = (TextView)RecommendAdjustActivity.this._$_findCachedViewById(R.id.tv_dis);
          view.setText((CharSequence)"159km+");
        } else {
          TextView view = (TextView)RecommendAdjustActivity.this._$_findCachedViewById(R.id.tv_dis);
          view.setText((CharSequence)(progress + "km"));
        }

      }
    }));
    ((DoubleSeekBar)this._$_findCachedViewById(R.id.dsb_age)).setListen((DoubleSeekBar.OnRangeChangeListener)(new DoubleSeekBar.OnRangeChangeListener() {
      // Both bounds are written on every change, and the label reads 20-35 for left 20 and right
      // 35.
      public void onRangeChanged(int left, int right) {
        RecommendAdjustActivity.this.getFilter().setMinAge(left);
        RecommendAdjustActivity.this.getFilter().setMaxAge(right);
        TextView view = (TextView)RecommendAdjustActivity.this._$_findCachedViewById(R.id.tv_age);
        view.setText((CharSequence)(left + "-" + right));
      }
    }));
  }

  @SuppressLint({"SetTextI18n"})
  @Override
  public void initView(Bundle savedInstanceState) {
    RecommendFilter resetFilter;
    // Non-VIP users get the manager's filter reset and then a fresh clone of it. The clone is
    // taken after resetFilter so that it reflects the reset and not the earlier settings.
    if (!UserInfo.Companion.getInstance().isVipUser()) {
      RecommendFilterManager.INSTANCE.resetFilter();
      resetFilter = RecommendFilterManager.INSTANCE.getFilter().clone();
      this.filter = resetFilter;
    }

    // Binding comes after filter is settled, because bindFilterViews reads it.
    this.bindFilterViews();
    // Logs a show event whose statisticsObj is "1" when the user's gender is 0 and "2" otherwise;
    // every tracking event in this class uses the same mapping.
    BaseTrackData showTrack = new BaseTrackData();
    showTrack.operateCode = "f000_filters_show";
    String genderValue;
    if (UserInfo.Companion.getInstance().getGender() == 0) {
      genderValue = "1";
    } else {
      genderValue = "2";
    }

    showTrack.statisticsObj = genderValue;
    CommonExtensionsKt.trackInsert104(showTrack);
    ((TextView)this._$_findCachedViewById(R.id.tv_filter_title)).post(new Runnable() {
      @Override
      public final void run() {
        // Runs later through post so the title has its laid-out width and height; the gradient
        // goes from the top-left corner to that size, and invalidate redraws the text with the new
        // shader.
        TextPaint paint = ((TextView)RecommendAdjustActivity.this._$_findCachedViewById(R.id.tv_filter_title)).getPaint();
        TextView widthView = (TextView)RecommendAdjustActivity.this._$_findCachedViewById(R.id.tv_filter_title);
        float width = (float)widthView.getWidth();
        TextView heightView = (TextView)RecommendAdjustActivity.this._$_findCachedViewById(R.id.tv_filter_title);
        float height = (float)heightView.getHeight();
        Shader shader = (Shader)(new LinearGradient(0.0F, 0.0F, width, height, Color.parseColor("#FF6A4BFF"), Color.parseColor("#FFFFBF31"), Shader.TileMode.CLAMP));
        paint.setShader(shader);
        ((TextView)RecommendAdjustActivity.this._$_findCachedViewById(R.id.tv_filter_title)).invalidate();
      }
    });
    ((TextView)this._$_findCachedViewById(R.id.tv_female)).setOnClickListener((View.OnClickListener)this);
    ((TextView)this._$_findCachedViewById(R.id.tv_male)).setOnClickListener((View.OnClickListener)this);
    ImageView redDot = (ImageView)this._$_findCachedViewById(R.id.iv_red_dot);
    // The dot shows only while the preference is still true.
    redDot.setVisibility(this.genderPref.getValue(PROPERTIES[0]).booleanValue() ? View.VISIBLE : View.GONE);
    // Clears the first-show flag right after reading it, so later openings hide the dot.
    Preference<Boolean> firstShowPref = this.genderPref;
    KProperty property = PROPERTIES[0];
    Boolean shown = false;
    firstShowPref.setValue(property, shown);
  }

  /**
   * Accessor the seek bar listeners use to reach the working filter.
   */
  public final RecommendFilter getFilter() {
    return this.filter;
  }

  /**
   * Gender 0 selects the male button and any other value selects the female one; the two buttons
   * are always set opposite, so exactly one is selected.
   */
  public final void setGenderSelected(int gender) {
    if (gender == 0) {
      TextView genderView = (TextView)this._$_findCachedViewById(R.id.tv_male);
      genderView.setSelected(true);
      genderView = (TextView)this._$_findCachedViewById(R.id.tv_female);
      genderView.setSelected(false);
    } else {
      TextView genderView = (TextView)this._$_findCachedViewById(R.id.tv_male);
      genderView.setSelected(false);
      genderView = (TextView)this._$_findCachedViewById(R.id.tv_female);
      genderView.setSelected(true);
    }
  }

  /**
   * Pushes every field of filter into the views and decides, per control, between a no-op callback
   * and one that opens the subscription page. It is called from initView and again on each
   * subscription update.
   */
  public final void bindFilterViews() {
    ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_multiple_photo)).setCheckStatus(this.filter.getMorePhoto());
    ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_share_post)).setCheckStatus(this.filter.getHasMoment());
    ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_vip)).setCheckStatus(this.filter.getSubscribed());
    ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_ad)).setCheckStatus(this.filter.getAntiDisturbance());
    SingleSeekBar distanceBar = (SingleSeekBar)this._$_findCachedViewById(R.id.ssb_dis);
    Integer distance = this.filter.getDistance();
    int progress;
    // A null distance starts the bar at the maximum of 159.
    if (distance != null) {
      progress = distance.intValue();
    } else {
      progress = 159;
    }

    distanceBar.setRange(1, 159, progress);
    Integer currentDistance;
    if (this.filter != null) {
      currentDistance = this.filter.getDistance();
    } else {
      currentDistance = null;
    }

    // Only 159, or no distance, gets the "+" suffix, matching the seek listener.
    if (currentDistance != null && currentDistance.intValue() != 159) {
      TextView distanceView = (TextView)this._$_findCachedViewById(R.id.tv_dis);
      distanceView.setText((new StringBuilder()).append(this.filter.getDistance()).append("km").toString());
    } else {
      TextView distanceView = (TextView)this._$_findCachedViewById(R.id.tv_dis);
      distanceView.setText((CharSequence)"159km+");
    }

    ((DoubleSeekBar)this._$_findCachedViewById(R.id.dsb_age)).setValues(18, 100, 4, this.filter.getMinAge(), this.filter.getMaxAge());
    TextView ageView = (TextView)this._$_findCachedViewById(R.id.tv_age);
    ageView.setText((new StringBuilder()).append(this.filter.getMinAge()).append('-').append(this.filter.getMaxAge()).toString());
    ((MeeteSwitch)this._$_findCachedViewById(R.id.cb_limit)).setCheckStatus(this.filter.isLimit() ^ true);
    // A stored -1 selects the gender opposite the user's own (user gender 0 gives female selected,
    // any other gives male); a stored 0 selects male, and null or any other value selects female.
    // The selection is only visual, and filter keeps -1 unless a gender button is tapped.
    Integer gender = this.filter.getGender();
    if (gender == null || gender.intValue() != -1) {
      gender = this.filter.getGender();
      if (gender == null || gender.intValue() != 0) {
        this.setGenderSelected(1);
      } else {
        this.setGenderSelected(0);
      }
    } else if (UserInfo.Companion.getInstance().getGender() == 0) {
      this.setGenderSelected(1);
    } else {
      this.setGenderSelected(0);
    }

    // VIP users get flag true with NoOpAction callbacks. Other users get flag false with
    // RequestCodeAction callbacks that open the subscription page, and their limit switch is
    // forced checked, so unless it changes, Done saves isLimit as false for them.
    if (UserInfo.Companion.getInstance().isVipUser()) {
      ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_multiple_photo)).setOnClickAction(true, NoOpAction.MULTIPLE_PHOTO);
      ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_share_post)).setOnClickAction(true, NoOpAction.SHARE_POST);
      ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_vip)).setOnClickAction(true, NoOpAction.VIP);
      ((DoubleSeekBar)this._$_findCachedViewById(R.id.dsb_age)).setTouchEnabled(true, NoOpAction.AGE);
      ((SingleSeekBar)this._$_findCachedViewById(R.id.ssb_dis)).setEnabledWithCallback(true, NoOpAction.DISTANCE);
      ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_ad)).setOnClickAction(true, NoOpAction.ANTI_DISTURBANCE);
      ((MeeteSwitch)this._$_findCachedViewById(R.id.cb_limit)).setOnClickAction(true, NoOpAction.LIMIT);
    } else {
      ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_multiple_photo)).setOnClickAction(false, new RequestCodeAction(5, this));
      ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_share_post)).setOnClickAction(false, new RequestCodeAction(6, this));
      ((MeeteSwitch)this._$_findCachedViewById(R.id.cb_limit)).setCheckStatus(true);
      ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_vip)).setOnClickAction(false, new RequestCodeAction(0, this));
      ((DoubleSeekBar)this._$_findCachedViewById(R.id.dsb_age)).setTouchEnabled(false, new RequestCodeAction(1, this));
      ((SingleSeekBar)this._$_findCachedViewById(R.id.ssb_dis)).setEnabledWithCallback(false, new RequestCodeAction(2, this));
      ((MeeteSwitch)this._$_findCachedViewById(R.id.ms_ad)).setOnClickAction(false, new RequestCodeAction(3, this));
      ((MeeteSwitch)this._$_findCachedViewById(R.id.cb_limit)).setOnClickAction(false, new RequestCodeAction(4, this));
    }

  }

  /**
   * Each click goes to clickWithDebounce with this activity as the ClickListener, whose
   * onClickEvent below handles it, and is then reported to Sensors auto-tracking.
   */
  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    ChatUtilsKt.clickWithDebounce(this, v);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public boolean userEventBus() {
    return true;
  }

  /**
   * Dispatches by comparing the clicked view with the cached views: Back closes without saving,
   * Done commits, and the two gender buttons update both filter and the selection.
   */
  @Override
  public void onClickEvent(View v) {
    if (Intrinsics.areEqual(v, (TextView)this._$_findCachedViewById(R.id.tv_back))) {
      this.finish();
    } else {
      String genderValue;
      if (Intrinsics.areEqual(v, (TextView)this._$_findCachedViewById(R.id.tv_done))) {
        // Switch states reach filter only here; age, distance and gender are already in it.
        this.filter.setMorePhoto(((MeeteSwitch)this._$_findCachedViewById(R.id.ms_multiple_photo)).isCheck());
        this.filter.setHasMoment(((MeeteSwitch)this._$_findCachedViewById(R.id.ms_share_post)).isCheck());
        this.filter.setSubscribed(((MeeteSwitch)this._$_findCachedViewById(R.id.ms_vip)).isCheck());
        this.filter.setAntiDisturbance(((MeeteSwitch)this._$_findCachedViewById(R.id.ms_ad)).isCheck());
        // Stored inverted to match bindFilterViews, so a checked limit switch saves isLimit as
        // false.
        this.filter.setLimit(((MeeteSwitch)this._$_findCachedViewById(R.id.cb_limit)).isCheck() ^ true);
        // Compared against the manager's stored filter before saveFilter runs; this overwrites any
        // true set earlier by the gender buttons, and equal decides what counts as a change.
        this.filterChanged = RecommendFilterManager.INSTANCE.getFilter().equal(this.filter) ^ true;
        if (UserInfo.Companion.getInstance().isVipUser()) {
          // Only the first difference in the order age, distance, more photos, moments,
          // subscribed, anti-disturbance is tracked, with entrance 1 to 6, and changes to gender
          // or limit send nothing. Example: changing age from 18-30 to 20-30 and distance from 50
          // to 80 logs only entrance 1.
          RecommendFilter oFilter = RecommendFilterManager.INSTANCE.getFilter();
          BaseTrackData trackData;
          String genderCode;
          if (!Intrinsics.areEqual(oFilter.getMinAge(), this.filter.getMinAge()) || !Intrinsics.areEqual(oFilter.getMaxAge(), this.filter.getMaxAge())) {
            trackData = new BaseTrackData();
            trackData.operateCode = "t000_filters_setsuc";
            if (UserInfo.Companion.getInstance().getGender() == 0) {
              genderCode = "1";
            } else {
              genderCode = "2";
            }

            trackData.statisticsObj = genderCode;
            trackData.entrance = "1";
            CommonExtensionsKt.trackInsert104(trackData);
          } else {
            if (!Intrinsics.areEqual(oFilter.getDistance(), this.filter.getDistance())) {
              trackData = new BaseTrackData();
              trackData.operateCode = "t000_filters_setsuc";
              if (UserInfo.Companion.getInstance().getGender() == 0) {
                genderCode = "1";
              } else {
                genderCode = "2";
              }

              trackData.statisticsObj = genderCode;
              trackData.entrance = "2";
              CommonExtensionsKt.trackInsert104(trackData);
            } else if (!Intrinsics.areEqual(oFilter.getMorePhoto(), this.filter.getMorePhoto())) {
              trackData = new BaseTrackData();
              trackData.operateCode = "t000_filters_setsuc";
              if (UserInfo.Companion.getInstance().getGender() == 0) {
                genderValue = "1";
              } else {
                genderValue = "2";
              }

              trackData.statisticsObj = genderValue;
              trackData.entrance = "3";
              CommonExtensionsKt.trackInsert104(trackData);
            } else if (!Intrinsics.areEqual(oFilter.getHasMoment(), this.filter.getHasMoment())) {
              trackData = new BaseTrackData();
              trackData.operateCode = "t000_filters_setsuc";
              if (UserInfo.Companion.getInstance().getGender() == 0) {
                genderValue = "1";
              } else {
                genderValue = "2";
              }

              trackData.statisticsObj = genderValue;
              trackData.entrance = "4";
              CommonExtensionsKt.trackInsert104(trackData);
            } else if (!Intrinsics.areEqual(oFilter.getSubscribed(), this.filter.getSubscribed())) {
              trackData = new BaseTrackData();
              trackData.operateCode = "t000_filters_setsuc";
              if (UserInfo.Companion.getInstance().getGender() == 0) {
                genderValue = "1";
              } else {
                genderValue = "2";
              }

              trackData.statisticsObj = genderValue;
              trackData.entrance = "5";
              CommonExtensionsKt.trackInsert104(trackData);
            } else if (!Intrinsics.areEqual(oFilter.getAntiDisturbance(), this.filter.getAntiDisturbance())) {
              trackData = new BaseTrackData();
              trackData.operateCode = "t000_filters_setsuc";
              if (UserInfo.Companion.getInstance().getGender() == 0) {
                genderValue = "1";
              } else {
                genderValue = "2";
              }

              trackData.statisticsObj = genderValue;
              trackData.entrance = "6";
              CommonExtensionsKt.trackInsert104(trackData);
            }
          }
        }

        // Saved every time, even when nothing changed; only the event depends on filterChanged.
        RecommendFilterManager.INSTANCE.saveFilter(this.filter);
        // Posted after saveFilter, so any listener that reads the manager does so after the save.
        if (this.filterChanged) {
          EventBus.getDefault().post(new RecommendUpdateEvent());
        }

        this.finish();
      } else if (Intrinsics.areEqual(v, (TextView)this._$_findCachedViewById(R.id.tv_female))) {
        // Tapping the button that is already selected leaves filterChanged as it was.
        if (!((TextView)this._$_findCachedViewById(R.id.tv_female)).isSelected()) {
          this.filterChanged = true;
        }

        // The female button stores gender 1, matching setGenderSelected's mapping.
        this.setGenderSelected(1);
        this.filter.setGender(1);
      } else if (Intrinsics.areEqual(v, (TextView)this._$_findCachedViewById(R.id.tv_male))) {
        if (!((TextView)this._$_findCachedViewById(R.id.tv_male)).isSelected()) {
          this.filterChanged = true;
        }

        this.setGenderSelected(0);
        this.filter.setGender(0);
      }
    }

  }

  /**
   * Rebinds on the main thread when the subscription status changes, so the controls switch
   * between NoOpAction and RequestCodeAction. The switches are redrawn from filter, which holds
   * their values only as of the last Done, while seek bar and gender edits are already in it.
   */
  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void updateSubscription(OnSubscriptionUpdate event) {
    this.bindFilterViews();
  }

  @Override
  public int getLayoutId() {
    return com.nearby.chat.social.online.R.layout.activity_recommend_adjust;
  }

  @Override
  public View _$_findCachedViewById(int viewId) {
    // The cache is created lazily on the first lookup.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View)this.viewCache.get(viewId);
    View view = cached;
    // On a miss, the view is looked up with findViewById and stored, so each id is normally
    // searched only once. A null result is stored as well, and because get then returns null, the
    // next call searches again.
    if (cached == null) {
      view = this.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }

  /**
   * Empties the map but keeps it, so later lookups go back to findViewById.
   */
  @Override
  public void _$_clearFindViewByIdCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  public static final Launcher LAUNCHER;
  /**
   * Id-to-view map used by _$_findCachedViewById; it stays null until the first lookup.
   */
  public HashMap viewCache;

  static {
    // Property reference handed to the delegated isFirstShowPage preference.
    KProperty[] properties = new KProperty[1];
    // Reference to isFirstShowPage on this class, registered through Reflection.mutableProperty1;
    // it is stored before any instance exists, so the genderPref calls in initView find it.
    MutablePropertyReference1Impl firstShowPage = new MutablePropertyReference1Impl(
        Reflection.getOrCreateKotlinClass(RecommendAdjustActivity.class), "isFirstShowPage", "isFirstShowPage()Z");
    Reflection.mutableProperty1(firstShowPage);
    properties[0] = firstShowPage;
    PROPERTIES = properties;
    // Creates the single Launcher instance.
    RecommendAdjustActivity.Launcher launcher = new RecommendAdjustActivity.Launcher((DefaultConstructorMarker)null);
    LAUNCHER = launcher;
  }

}
