/*
 * Base screen for subscription offers. Subclasses supply the banner pages, adapter, source label
 * and view binding, while this class wires a BannerPager to its indicator, starts purchases and
 * sends tracking records. The entrance field stays -1 until initView reads it from the intent.
 * initData and every tracker report whatever value entrance holds at that moment.
 * subscriptionConnect must be set before initData, which registers it as an observer and reads its
 * product ids. A purchase goes from continueSubscription, which first checks the server profile,
 * to onPurchase, which hands it to SubscriptionManager for verification. An OnSubscriptionUpdate
 * event with status 1 then closes the page.
 */
package com.tech.chat.subscription;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.appsflyer.AppsFlyerLib;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.subscription.view.AutoTimer;
import com.tech.chat.subscription.view.SubscriptionHolder;
import com.tech.mvpframework.base.BaseActivity;
import com.tech.mvpframework.base.BaseApplication;

import app.util.ext.CommonExtensionsKt;
import app.main.chat.account.ProfileManager;
import app.wallet.UserInfo;
import app.analytics.attribution.SubsButtonInterpolator;
import app.chat.api.ChatApi;
import app.call.ActivityStack;
import app.call.AgoreCallManager;
import app.event.bean.OnSubscriptionUpdate;
import app.chat.listener.ChatUtilsKt;
import app.track.BaseTrackData;
import app.subscription2.SubsBannerBean;
import app.subscription2.SubscriptionManager;
import app.subscription2.VipHelper;
import subscription.ui.BannerPager;
import subscription.ui.BannerSource;
import app.capture.Preference;
import app.chat.helper.ChatUtils;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseSubsActivity extends BaseActivity implements SubscriptionConnect.PurchaseListener, BannerPager.OnPageChangedListener {
    /**
     * Kotlin property metadata for the delegated userId. getUserId passes element 0 to the
     * Preference delegate.
     */
    public static final KProperty[] $$delegatedProperties;
    public SubscriptionConnect subscriptionConnect;
    public ViewPager2 viewPager;
    public CircleIndicator indicatorView;
    public TextView privacyView;
    public HashMap viewCache;
    /**
     * Sent as the entrance in every tracking record. It also picks the starting banner and whether
     * the auto timer is started.
     */
    public int entrance = -1;
    /**
     * User id stored under the USER_ID preference key, defaulting to 0, and read through
     * getUserId.
     */
    public final Preference userId$delegate = new Preference<>("USER_ID", 0);
    /**
     * Created on the first getAutoTimer call and reused afterwards, so the pager built in initView
     * and the observer added in initData share one timer.
     */
    public final Lazy autoTimerDelegate = kotlin.LazyKt.lazy(AutoTimerProvider.INSTANCE);
    public final Lazy apiService$delegate = kotlin.LazyKt.lazy(ApiServiceProvider.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseSubsActivity.class), "userId", "getUserId()I");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    public final void setSubscriptionConnect(SubscriptionConnect subscriptionConnect) {
        this.subscriptionConnect = subscriptionConnect;
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the same pop-up transition that onCreate applies on entry.
        overridePendingTransition(com.qb.account.R.anim.abc_popup_enter, com.qb.account.R.anim.abc_popup_exit);
    }

    public final void continueSubscription(String productId) {
        ProfileRequest profileRequest = new ProfileRequest(Integer.valueOf(getUserId()), false);
        UserInfo.Companion.getInstance().loadUserInfo();
        // Only starts the purchase when the refreshed profile is not already VIP
        final class OnProfileLoaded extends kotlin.jvm.internal.Lambda implements Function1 {
            @Override
            public Object invoke(Object result) {
                UserPreviewInfo userPreviewInfo = (UserPreviewInfo) result;
                if (userPreviewInfo != null) {
                    // isVip values 1 and 3 take the already-VIP branch: the profile is refreshed,
                    // a short toast is shown and the page closes instead of opening billing. A
                    // null profile does nothing.
                    if (userPreviewInfo.isVip() != 1 && userPreviewInfo.isVip() != 3) {
                        BaseSubsActivity.this.getSubscriptionConnect().launchPurchase(BaseSubsActivity.this, productId);
                    } else {
                        ProfileManager.Companion.getInstance().refresh();
                        Toast.makeText(BaseApplication.Companion.getInstance(), com.nearby.chat.social.online.R.string.already_vip, 0)
                                .show();
                        BaseSubsActivity.this.finish();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }

            public OnProfileLoaded() {
                super(1);
            }
        }
        // The profile request is asynchronous, so the tracking below is sent right away, before
        // the purchase is launched or refused.
        ChatUtilsKt.request$default(((ChatApi) apiService$delegate.getValue()).getUserProfile(profileRequest, getUserId()), this, true, new OnProfileLoaded(), null, 8);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_subscribe_continue_success";
        baseTrackData.entrance = String.valueOf(entrance);
        baseTrackData.tab = productId;
        baseTrackData.statisticsObj = getSource();
        CommonExtensionsKt.trackInsert104(baseTrackData);
        // Sends trackType "0" with an empty order id for the attempt. onPurchase later sends "1"
        // with the real order id.
        trackSubscriptionEvent(productId, "0", "");
        trackPurchaseEvent("subscribe_cc", productId);
        AppsFlyerLib.getInstance().trackEvent(this, "c000_subscribe_continue_success", null);
    }

    @Override
    public void initData() {
        Lifecycle lifecycle = getLifecycle();
        // Requires subscriptionConnect to be set already, and reportPlanList below reads it as
        // well.
        lifecycle.addObserver(this.subscriptionConnect);
        getLifecycle().addObserver(getAutoTimer());
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_subscribe_display";
        baseTrackData.entrance = String.valueOf(this.entrance);
        baseTrackData.statisticsObj = getSource();
        CommonExtensionsKt.trackInsert104(baseTrackData);
        AppsFlyerLib.getInstance().trackEvent(this, "f000_subscribe_display", null);
        int entrance = this.entrance;
        // Entrance 2 starts the timer with 20000L and entrance 3 with 15000L. No other entrance
        // starts it here.
        if (entrance != 2) {
            if (entrance == 3) {
                getAutoTimer().start(15000L);
            }
        } else {
            getAutoTimer().start(20000L);
        }
        reportPlanList();
        VipHelper vipHelper = VipHelper.INSTANCE;
        vipHelper.setupPolicyLinks(this, this.privacyView);
    }

    @Override
    public void initView(Bundle bundle) {
        // Runs first because the code below uses viewPager and indicatorView, which only the
        // setters fill.
        initViews();
        // Read after initViews, so during initViews entrance still holds -1 unless setEntrance was
        // called earlier.
        this.entrance = getIntent().getIntExtra("extra_entrance", -1);
        AutoTimer timer = getAutoTimer();
        BannerPager bannerPager = new BannerPager<>(this.viewPager, timer);
        bannerPager.pageChangedListener = this;
        List<SubsBannerBean> pages = getPages();
        bannerPager.setAdapter(getAdapter());
        CircleIndicator circleIndicator = this.indicatorView;
        // Creates one indicator dot per banner page, with page 0 selected.
        circleIndicator.createIndicators(pages.size(), 0);
        // Scroll to the banner that matches the entrance the page was opened from
        int size = pages.size();
        for (int i = 0; i < size; i++) {
            // Checks run page by page and the first match wins. Entrance 14 matches banner 9;
            // entrances 8, 2, 9, 3 and 7 match banner 21; any entrance matches a banner with the
            // same id. Example: entrance 5 with pages [21, 5] skips page 0 and scrolls to index 1.
            if (this.entrance == 14 && pages.get(i).bannerId == 9) {
                BannerPager.scrollToPosition$default(bannerPager, i, false, 2);
                break;
            }
            if (pages.get(i).bannerId == 21) {
                int entrance = this.entrance;
                if (entrance == 8 || entrance == 2 || entrance == 9 || entrance == 3 || entrance == 7) {
                    BannerPager.scrollToPosition$default(bannerPager, i, false, 2);
                    // Ends the method outright; nothing follows the loop, so this acts the same as
                    // break.
                    return;
                }
            }
            if (pages.get(i).bannerId == this.entrance) {
                BannerPager.scrollToPosition$default(bannerPager, i, false, 2);
                break;
            }
        }
    }

    public final void loadAnim(View btnSubs) {
        btnSubs.postDelayed(new Runnable() {
            @Override
            public final void run() {
                View view = btnSubs;
                Animation animation = AnimationUtils.loadAnimation(BaseSubsActivity.this,
                        com.nearby.chat.social.online.R.anim.anim_subscribe_btn);
                animation.setInterpolator(new SubsButtonInterpolator());
                view.startAnimation(animation);
            }
        }, 100L);
    }

    @Override
    public void onError(int code) {
        // Code 1 is ignored. No error changes any state, so the page stays open.
        if (code != 1) {
            Toast.makeText(BaseApplication.Companion.getInstance(), "Error:" + code, 0).show();
        }
    }

    public final void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    public final int getEntrance() {
        return entrance;
    }

    @Override
    public void onCreate(Bundle bundle) {
        overridePendingTransition(com.qb.account.R.anim.abc_popup_enter, com.qb.account.R.anim.abc_popup_exit);
        super.onCreate(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is ignored on this page
        if (keyCode == 4) {
            // Returning false without calling super skips the default back handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageChanged(int position, int count) {
        CircleIndicator circleIndicator = this.indicatorView;
        circleIndicator.animatePageSelected(position);
    }

    @Override
    public void onPause() {
        // When ActivityStack reports no activities, the call manager is switched to service call
        // mode; onResume stops that service again.
        if (!ActivityStack.Companion.getInstance().hasActivities()) {
            AgoreCallManager.Companion.getInstance().notifyServiceCallMode();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AgoreCallManager.Companion.getInstance().stopAgoreService();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionUpdate(OnSubscriptionUpdate event) {
        // Hides the loading that onPurchase showed, whatever the status. Only status 1 claims the
        // message card and closes the page.
        hideLoading();
        if (event.status == 1) {
            VipHelper.INSTANCE.claimMessageCardAfterSubscribe();
            finish();
        }
    }

    public final TextView getPrivacyView() {
        return this.privacyView;
    }

    public final SubscriptionConnect getSubscriptionConnect() {
        return this.subscriptionConnect;
    }

    public final void reportPlanList() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000";
        String[] productIds = this.subscriptionConnect.getProductIds();
        StringBuilder sb = new StringBuilder();
        for (String productId : productIds) {
            sb.append(productId);
            sb.append("#");
        }
        // Joins the ids with '#' and drops the trailing separator; for example, ids [a, b] give
        // "a#b". At least one product id is expected, since the last character is removed
        // unconditionally.
        baseTrackData.statisticsObj = sb.deleteCharAt(sb.length() - 1).toString();
        baseTrackData.entrance = String.valueOf(entrance);
        baseTrackData.trackType = "1";
        baseTrackData.trackVersion = "2";
        CommonExtensionsKt.trackInsert59(baseTrackData);
    }

    public final void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public final void setIndicatorView(CircleIndicator indicatorView) {
        this.indicatorView = indicatorView;
    }

    public final void setPrivacyView(TextView privacyView) {
        this.privacyView = privacyView;
    }

    @Override
    public void onPurchase(Purchase purchase) {
        // The loading indicator stays visible until onSubscriptionUpdate hides it.
        showLoading();
        SubscriptionManager subscriptionManager = SubscriptionManager.instance;
        String orderId = purchase.getOrderId();
        String purchaseToken = purchase.getPurchaseToken();
        String sku = purchase.getSku();
        // The page stays open here. Only an OnSubscriptionUpdate event with status 1 closes it.
        subscriptionManager.verifyPurchase(this, orderId, purchaseToken, sku, getUserId(), entrance);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_subscribe_success";
        baseTrackData.entrance = String.valueOf(entrance);
        baseTrackData.tab = purchase.getSku();
        baseTrackData.statisticsObj = getSource();
        CommonExtensionsKt.trackInsert104(baseTrackData);
        String sku2 = purchase.getSku();
        String orderId2 = purchase.getOrderId();
        trackSubscriptionEvent(sku2, "1", orderId2);
        String sku3 = purchase.getSku();
        trackPurchaseEvent("subscribe_suc", sku3);
        AppsFlyerLib.getInstance().trackEvent(this, "t000_subscribe_success", null);
        ChatUtils.logAnalyticsEvent(BaseApplication.Companion, "subscribe_success", null);
    }

    /**
     * Shared j005 record for both the attempt (trackType "0", no order id) and the success
     * (trackType "1", order id in ac).
     */
    public final void trackSubscriptionEvent(String productId, String trackType, String orderId) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "j005";
        baseTrackData.statisticsObj = productId;
        baseTrackData.entrance = String.valueOf(entrance);
        baseTrackData.trackType = trackType;
        baseTrackData.trackVersion = "2";
        baseTrackData.ac = orderId;
        CommonExtensionsKt.trackInsert59(baseTrackData);
    }

    public final void trackPurchaseEvent(String event, String productId) {
        // freetrial takes the first string only when the subscribe id is not 1 and the subscribe
        // style is not 3; otherwise it takes the second.
        Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("situation", Integer.valueOf(entrance)), new kotlin.Pair("gender", UserInfo.Companion.getInstance().getGenderText()),
                new kotlin.Pair("age", String.valueOf(UserInfo.Companion.getInstance().getAge())), new kotlin.Pair("cycle", productId),
                new kotlin.Pair("freetrial", VipHelper.INSTANCE.getSubscribeId() != 1 && VipHelper.INSTANCE.getSubscribeStyle() != 3 ? "\u65e0" : "\u6709")});
        // Exceptions from building or sending the JSON are printed and the event is dropped, so
        // they do not reach the caller.
        try {
            JSONObject jSONObject = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                jSONObject.put((String) entry.getKey(), entry.getValue());
            }
            SensorsDataAPI.sharedInstance().track(event, jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache map is created lazily. A null findViewById result is stored as well, so a miss
        // is looked up again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public abstract BannerSource<SubscriptionHolder> getAdapter();

    public abstract List<SubsBannerBean> getPages();

    public abstract String getSource();

    public final AutoTimer getAutoTimer() {
        return (AutoTimer) autoTimerDelegate.getValue();
    }

    public final int getUserId() {
        return ((Number) userId$delegate.getValue($$delegatedProperties[0])).intValue();
    }

    public abstract void initViews();

    @Override
    public boolean userEventBus() {
        return true;
    }
}
