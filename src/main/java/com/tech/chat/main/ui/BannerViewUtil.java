/*
 * Builds and wires banner carousels. It supplies item spacing and full-span layout for a staggered
 * grid, and binds an ad list to a ViewPager2 with an auto-advancing timer and a dot indicator. It
 * also opens a tapped banner's link. setupBanner keeps one BannerPager per ViewPager2 in the
 * view's tag and swaps in a new adapter on each call.
 */
package com.tech.chat.main.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.subscription.view.AutoTimer;
import com.tech.chat.widget.WebViewActivity;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.DeviceInfo;
import app.chat.media.DeepLinkRouter;
import recommend.banner.BannerAdapter2;
import subscription.ui.BannerPager;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public final class BannerViewUtil {
    public static final BannerViewUtil INSTANCE = new BannerViewUtil();
    /**
     * Both spacings are converted from 4 dp and 8 dp once, when the class is first loaded, so the
     * application instance must exist by then.
     */
    public static final int smallSpacing = DeviceInfo.utils.dpToPx(BaseApplication.Companion.getInstance(), 4.0f);
    public static final int largeSpacing = DeviceInfo.utils.dpToPx(BaseApplication.Companion.getInstance(), 8.0f);

    public final RecyclerView.ItemDecoration getDecoration() {
        // Spacing below and on both sides of each item
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // super runs first and these three edges are then overwritten; top keeps the value
                // super left.
                outRect.bottom = INSTANCE.getLargeSpacing();
                outRect.left = INSTANCE.getSmallSpacing();
                outRect.right = INSTANCE.getSmallSpacing();
            }
        };
    }

    public final int getLargeSpacing() {
        return largeSpacing;
    }

    public final int getSmallSpacing() {
        return smallSpacing;
    }

    public final void applyFullSpan(View view) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
        // Full span stretches this view across every column of a StaggeredGridLayoutManager
        // instead of one.
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
    }

    public final void setupBanner(Context context, List<AdsResponse> list, ViewPager2 viewPager2, CircleIndicator circleIndicator, int bannerStyle, int sourceType) {
        // The pager is cached in the view's tag. A repeated call for the same ViewPager2 reuses
        // its pager and timer and only replaces the adapter. A tag of another type counts as
        // absent.
        Object tag = viewPager2.getTag();
        if (!(tag instanceof BannerPager)) {
            tag = null;
        }
        BannerPager<RecyclerView.ViewHolder> bannerPager = (BannerPager) tag;
        if (bannerPager == null) {
            AutoTimer autoTimer = new AutoTimer(3000L);
            // The timer observes a lifecycle only when the context is a LifecycleOwner; with a
            // plain Context it is never attached.
            LifecycleOwner lifecycleOwner = !(context instanceof LifecycleOwner) ? null : (LifecycleOwner) context;
            if (lifecycleOwner != null) {
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver(autoTimer);
                }
            }
            bannerPager = new BannerPager<>(viewPager2, autoTimer);
            viewPager2.setTag(bannerPager);
        }
        BannerAdapter2 bannerAdapter = new BannerAdapter2(list, bannerStyle);
        bannerAdapter.listener = new BannerClickListener(context, sourceType);
        bannerPager.setAdapter(bannerAdapter);
        // One dot is created per item, with the first one selected.
        circleIndicator.createIndicators(list.size(), 0);
        bannerPager.pageChangedListener = new IndicatorPageListener(circleIndicator);
        // The dots are hidden for an empty or single-item list.
        circleIndicator.setVisibility(list.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    public final void openBannerLink(Activity activity, String link, String title) {
        boolean isEmpty = true;
        // Null and empty links are both ignored.
        if (link != null && link.length() != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            if (link.startsWith("http")) {
                WebViewActivity.start(activity, link, title);
                return;
            }
            // Both http and https links went to the web view above. Any other string is routed
            // here with a zero second argument and a fresh handler bound to this activity.
            DeepLinkRouter.INSTANCE.route(link, 0L, new BannerActionHandler(activity));
        }
    }
}
