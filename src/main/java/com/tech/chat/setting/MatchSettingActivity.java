/*
 * Edits the match filters for VIP users: the age range, the gender, and whether age and distance
 * are shown. The values are copied from the MatchSettings instance into fields when the activity
 * is constructed and shown by initView. MatchSettingClickListener reads and writes those fields
 * directly, opens the lazily built popups, and writes the values back to MatchSettings for VIP
 * users when finish is tapped. VIP badges refresh when an OnSubscriptionUpdate event arrives.
 */
package com.tech.chat.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.mvpframework.base.BaseActivity;

import app.event.bean.OnSubscriptionUpdate;
import app.chat.popup.AgePopup;
import app.chat.popup.AgeRangeAction;
import app.chat.popup.GenderPopup;
import app.chat.popup.MatchSettings;
import app.subscription2.SubscriptionManager;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchSettingActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    /**
     * The popup is built on the first getValue, which happens on a VIP user's first tap of the age
     * row; its confirm callback is an AgeRangeAction bound to this activity.
     */
    public final Lazy agePopup;
    public final Lazy genderPopup;
    public boolean hideAge;
    public boolean hideDistance;
    public int maxAge;
    public int minAge;

    public MatchSettingActivity() {
        final class AgePopupInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                AgePopup popup = new AgePopup(MatchSettingActivity.this);
                popup.setOnConfirmed(new AgeRangeAction(MatchSettingActivity.this));
                return popup;
            }

            public AgePopupInitializer() {
                super(0);
            }
        }
        this.agePopup = LazyKt.lazy(new AgePopupInitializer());
        final class GenderPopupInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new GenderPopup(MatchSettingActivity.this);
            }

            public GenderPopupInitializer() {
                super(0);
            }
        }
        this.genderPopup = LazyKt.lazy(new GenderPopupInitializer());
        MatchSettings.Companion companion = MatchSettings.Companion;
        // These reads run in the constructor, before onCreate, so the fields hold the settings as
        // they were when the screen opened.
        this.minAge = companion.getInstance().getMinAge();
        this.maxAge = companion.getInstance().getMaxAge();
        // hideAge and hideDistance hold the inverse of isShowAge and isShowDistance.
        // initView shows their inverse on the switches, and finish saves their inverse.
        this.hideAge = !companion.getInstance().isShowAge();
        this.hideDistance = !companion.getInstance().isShowDistance();
    }

    /**
     * access$openVipPage and reportClick are static forwarders for MatchSettingClickListener and
     * add no logic beyond the call.
     */
    public static final void access$openVipPage(MatchSettingActivity activity) {
        activity.showVipPage();
    }

    public static final void reportClick(MatchSettingActivity activity, String entrance) {
        activity.trackClick(entrance);
    }

    public final void showVipPage() {
        SubscriptionManager.instance.openSubscriptionPage(this, 6);
    }

    public final void trackClick(String str) {
        BaseTrackData insert104 = new BaseTrackData();
        insert104.operateCode = "c000_matchsettings_click";
        insert104.entrance = str;
        // The event records the membership state at click time: "1" for VIP users and "2" for
        // everyone else. entrance is the code the listener passes: "1" for the age row, "2" for
        // show-age and "3" for show-distance.
        insert104.statisticsObj = UserInfo.Companion.getInstance().isVipUser() ? "1" : "2";
        CommonExtensionsKt.trackInsert104(insert104);
    }

    /**
     * Called from initView and on each subscription update. It passes the flag to both switch
     * rows; true shows the age VIP badge (0 is VISIBLE) and false hides it (8 is GONE).
     */
    public final void updateVipState(boolean z) {
        ((SettingItemView) _$_findCachedViewById(R.id.item_show_age)).setVipState(z);
        ((SettingItemView) _$_findCachedViewById(R.id.item_show_distance)).setVipState(z);
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_age_vip);
        int i = 8;
        if (z) {
            i = 0;
        }
        imageView.setVisibility(i);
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
        // A missing id is cached as null and is therefore looked up again on the next call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_match_setting;
    }

    /**
     * There is nothing to load here, because the constructor already filled the fields.
     */
    @Override
    public void initData() {
    }

    /**
     * Codes 0 to 5 map, in order, to the age row, gender row, back, finish, show-age switch and
     * show-distance switch.
     */
    @Override
    public void initListener() {
        ((RelativeLayout) _$_findCachedViewById(R.id.rl_age)).setOnClickListener(new MatchSettingClickListener(0, this));
        ((RelativeLayout) _$_findCachedViewById(R.id.rl_gender)).setOnClickListener(new MatchSettingClickListener(1, this));
        ((ImageView) _$_findCachedViewById(R.id.btn_back)).setOnClickListener(new MatchSettingClickListener(2, this));
        ((TextView) _$_findCachedViewById(R.id.tv_finish)).setOnClickListener(new MatchSettingClickListener(3, this));
        ((SettingItemView) _$_findCachedViewById(R.id.item_show_age)).setOnClickListener(new MatchSettingClickListener(4, this));
        ((SettingItemView) _$_findCachedViewById(R.id.item_show_distance)).setOnClickListener(new MatchSettingClickListener(5, this));
    }

    @Override
    public void initView(Bundle bundle) {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.btn_back);
        imageView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_finish);
        textView.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.tv_title);
        titleView.setText(com.nearby.chat.social.online.R.string.match_setting);
        TextView genderView = (TextView) _$_findCachedViewById(R.id.tv_gender);
        // A gender config of 0 shows the male label; any other value shows female.
        genderView.setText(MatchSettings.Companion.getInstance().getConfigGender() == 0
                ? com.nearby.chat.social.online.R.string.male
                : com.nearby.chat.social.online.R.string.female);
        TextView ageView = (TextView) _$_findCachedViewById(R.id.tv_age);
        // For example, minAge 18 and maxAge 30 append 18-30 to the builder returned by
        // ChatUtils.newEmptyBuilder.
        ageView.setText(ChatUtils.newEmptyBuilder(ageView, "tv_age").append(this.minAge).append('-').append(this.maxAge).toString());
        ((SettingItemView) _$_findCachedViewById(R.id.item_show_age)).setSwitchState(true ^ this.hideAge);
        ((SettingItemView) _$_findCachedViewById(R.id.item_show_distance)).setSwitchState(true ^ this.hideDistance);
        updateVipState(UserInfo.Companion.getInstance().isVipUser());
    }

    @Override
    public boolean userEventBus() {
        // The base class's userEventBus hook answers true here; updateSubscription is this class's
        // only @Subscribe handler.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateSubscription(OnSubscriptionUpdate onSubscriptionUpdate) {
        // This runs on the main thread as the annotation requests, so it can touch views. It
        // re-reads the VIP state from UserInfo rather than from the event.
        updateVipState(UserInfo.Companion.getInstance().isVipUser());
    }
}
