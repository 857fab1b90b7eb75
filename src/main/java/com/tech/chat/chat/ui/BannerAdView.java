/*
 * A frame layout that shows a carousel of ad banners in a chat screen, with a page indicator and a
 * close button taken from its inflated children. onFinishInflate finds those children, gives the
 * pager and the shared AutoTimer to a BannerPager, and moves the indicator whenever the page
 * changes. showAds fills the adapter, rebuilds the indicator and makes the view visible.
 * setVisibility then asks the listener's activity to reserve or release banner space. closeAd
 * hides the view and stores a flag keyed by user, chat partner and day, and shouldShowAd reads
 * that flag back, so it reports false for that pair until the date part of the key changes.
 */
package com.tech.chat.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.subscription.view.AutoTimer;

import app.capture.CachePrefs;
import app.capture.DeviceInfo;
import app.wallet.UserInfo;
import app.chat.listener.BannerAdListener;
import chat.click.BannerAdAdapter;
import app.gift.popup.AdsListener;
import app.track.BaseTrackData;
import subscription.ui.BannerPager;
import app.util.ext.CommonExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public final class BannerAdView extends FrameLayout {
    public final BannerAdAdapter adsAdapter = new BannerAdAdapter();
    public ViewPager2 viewPager;
    public CircleIndicator indicator;
    public String chatWithId;
    /**
     * Created with 3000 ms and shared with BannerPager. It only follows lifecycle events once
     * attachLifecycle registers it as an observer.
     */
    public final AutoTimer autoTimer = new AutoTimer(3000L);

    public View closeButton;

    /**
     * The close path depends on this call: closeAd reports to adsAdapter.listener, which stays
     * null until it is set here.
     */
    public final void attachLifecycle(LifecycleOwner lifecycleOwner, AdsListener listener) {
        adsAdapter.listener = listener;

        lifecycleOwner.getLifecycle().addObserver(this.autoTimer);
    }

    public final boolean isBannerVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public VisibilityListener visibilityListener;

    public final VisibilityListener getVisibilityListen() {
        return this.visibilityListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout may not contain the close button, so the click handler is attached only when
        // it is found.
        this.closeButton = findViewById(R.id.iv_banner_ad_close);
        View button = this.closeButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View it) {
                    closeAd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
        }

        // showAds checks both of these fields for null, so a layout without the pager or the
        // indicator still accepts data there.
        this.viewPager = (ViewPager2) findViewById(R.id.vp_banner_ad);
        this.indicator = (CircleIndicator) findViewById(R.id.indicator_banner_ad);
        BannerPager bannerViewPager = new BannerPager(this.viewPager, autoTimer);
        bannerViewPager.setAdapter(this.adsAdapter);
        // Only the new position is used; it selects the matching dot in the indicator.
        bannerViewPager.pageChangedListener = (new BannerPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(int position, int pageId) {
                indicator.animatePageSelected(position);
            }
        });

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // setVisibilityListen must have been given a BannerAdListener, because the listener is
        // cast to that type to reach its activity.
        VisibilityListener listener = BannerAdView.this.visibilityListener;
        if (listener != null) {
            BannerAdListener adListener = (BannerAdListener) listener;
            // Reserve room for the banner (91dp) while it is shown, release it otherwise
            if (visibility == VISIBLE) {
                adListener.activity.getBannerSpace().setBannerHeight(DeviceInfo.utils.dp2px(adListener.activity, 91F));
            } else {
                adListener.activity.getBannerSpace().setBannerHeight(DeviceInfo.utils.dp2px(adListener.activity, 0F));
            }
        }
    }

    public final void setVisibilityListen(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the adapter's items rather than appending to them. The indicator is rebuilt with
     * one dot per adapter item, starting at index 0, and is shown only when there is more than one
     * ad: 3 ads give 3 visible dots, while 1 ad or an empty list hides it. chatWithId is stored
     * here because closeAd builds its key from it. If closeAd runs before any showAds, the key
     * contains the text "null".
     */
    public final void showAds(List<AdsResponse> list, String chatWithId) {
        this.chatWithId = chatWithId;

        this.adsAdapter.dataList.clear();
        this.adsAdapter.dataList.addAll(list);
        CircleIndicator circleIndicator = this.indicator;
        if (circleIndicator != null) {
            circleIndicator.createIndicators(this.adsAdapter.getItemCount(), 0);
            circleIndicator.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        }

        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            RecyclerView.Adapter adapter = pager.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // Goes through the overridden setVisibility, so showing ads also reserves the banner
        // height.
        this.setVisibility(VISIBLE);
    }

    public final void closeAd() {
        this.setVisibility(GONE);
        // Remember that the ad was closed for this user and chat partner today
        CachePrefs.putBoolean(String.valueOf(UserInfo.companion.getInstance().getUserId()) + "_" + this.chatWithId + "_chat_ad_close_" + (new SimpleDateFormat("yyyyMMdd")).format(new Date()), true);
        // The order matters: hiding first releases the banner space, and the flag is saved before
        // the adapter is released. The close is then reported to the listener through onAdsFailed,
        // and a tracking event follows.
        this.adsAdapter.release();
        AdsListener listen = this.adsAdapter.listener;
        if (listen != null) {
            listen.onAdsFailed();
        }

        BaseTrackData track = new BaseTrackData();
        track.operateCode = "c000_chat_banner_close";
        // A gender of 0 is sent as "1"; any other value is sent as "2".
        track.statisticsObj = UserInfo.companion.getInstance().getGender() == 0 ? "1" : "2";
        CommonExtensionsKt.trackInsert104(track);
    }

    /**
     * Builds the same key as closeAd: userId, "_", chatWithId, "_chat_ad_close_", then today's
     * date as yyyyMMdd. For example, user 42 chatting with "abc" gives "42_abc_chat_ad_close_"
     * followed by eight digits. SimpleDateFormat uses the default time zone, so the key changes at
     * local midnight, and a key with no stored value returns true.
     */
    public final boolean shouldShowAd(String chatWithId) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(UserInfo.companion.getInstance().getUserId())).append("_").append(chatWithId).append("_chat_ad_close_").append((new SimpleDateFormat("yyyyMMdd")).format(new Date()));
        return !CachePrefs.getBoolean(builder.toString(), false);
    }

    /**
     * Has no methods; setVisibility casts it to BannerAdListener to use it.
     */
    public interface VisibilityListener {
    }
}
