/*
 * Full-screen boot advertisement shown after the splash screen. Launcher.start packs the link,
 * image URL and ad id into the intent. initView reads them back, with missing extras becoming
 * empty strings, loads the image into iv_ad, wires both iv_ad and tv_ad to onClick, and starts the
 * lazily built countdown timer. onClick logs either an open or a skip event tagged with the ad id
 * before finishing. onDestroy cancels the same timer instance.
 */
package com.tech.chat.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wallet.UserInfo;
import app.ads.AdHost;
import app.image.scan.ImageLoader;
import app.track.BaseTrackData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.boot.SplashActivity;
import com.tech.chat.main.ui.BannerViewUtil;
import com.tech.mvpframework.base.BaseActivity;

import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BootAdsActivity extends BaseActivity implements View.OnClickListener {
    // Skip countdown: 5 s in 1 s steps
    public final Lazy countdownTimerDelegate = LazyKt.lazy(new AdHost(this));

    /**
     * Filled from the intent in initView and never null, only empty when the extra is absent. An
     * empty link keeps this screen open after an image tap.
     */
    public String link = "";
    /**
     * Ad id sent as the entrance of every tracking event from this screen.
     */
    public String adId = "";
    /**
     * View lookup cache keyed by resource id, created lazily on the first lookup.
     */
    public HashMap adViewCache;

    public final CountDownTimer getCountdownTimer() {
        return (CountDownTimer) this.countdownTimerDelegate.getValue();
    }

    /**
     * Checks the cache first and calls findViewById only on a miss. A null result is stored but
     * reads back as a miss, so a view that is absent is searched for again on every call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this.adViewCache == null) {
            this.adViewCache = new HashMap();
        }
        View view = (View) this.adViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.adViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Empties the cache so later lookups go back to findViewById.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.adViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_boot_ads;
    }

    @Override
    public void initView(Bundle bundle) {
        // Each extra falls back to an empty string, so link and adId never hold null.
        String stringExtra = getIntent().getStringExtra("link");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.link = stringExtra;
        String adIdExtra = getIntent().getStringExtra("id");
        if (adIdExtra == null) {
            adIdExtra = "";
        }
        this.adId = adIdExtra;
        String imageExtra = getIntent().getStringExtra("image");
        String str = imageExtra != null ? imageExtra : "";
        ImageLoader.Companion companion = ImageLoader.Companion;
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_ad);
        ImageLoader.Companion.loadImage$default(companion, this, str, imageView, null, 0, 0, false, false, 248);
        ((ImageView) _$_findCachedViewById(R.id.iv_ad)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_ad)).setOnClickListener(this);
        // Started once per initView; the matching cancel is in onDestroy.
        getCountdownTimer().start();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Image tap opens the link, then logs and closes only if the link is non-empty; with link
        // "" the activity stays showing. Any other clicked view, which here can only be tv_ad,
        // counts as a skip.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(R.id.iv_ad))) {
            BannerViewUtil.INSTANCE.openBannerLink(this, this.link, null);
            if (this.link.length() > 0) {
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "c000_openad_cc";
                baseTrackData.entrance = this.adId;
                // Both the open and the skip event build statisticsObj from the same
                // formatIndexOffset(UserInfo.Companion, 1) call.
                baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(baseTrackData);
                finish();
            }
        } else {
            BaseTrackData skipTrackData = new BaseTrackData();
            skipTrackData.operateCode = "c000_openad_skip";
            skipTrackData.entrance = this.adId;
            skipTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(skipTrackData);
            finish();
        }
        // Reports the click to the Sensors analytics SDK on every path, including an image tap
        // with an empty link.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so it stops together with the destroyed activity.
        getCountdownTimer().cancel();
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The marker overload delegates to the private constructor and is what the static launcher
         * instance uses.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Extras are keyed "link", "image" and "id", the same keys initView reads back.
         */
        public final void start(SplashActivity splashActivity, String link, String imageUrl, String adId) {
            Intent intent = new Intent(splashActivity, BootAdsActivity.class);
            intent.putExtra("link", link);
            intent.putExtra("image", imageUrl);
            intent.putExtra("id", adId);
            splashActivity.startActivity(intent);
        }
    }

    public static final Launcher launcher = new Launcher(null);
}
