/*
 * Keeps a looping BannerPager and its auto-advance timer in step with ViewPager2 page events. When
 * scrolling settles on either end page of a looping adapter, it jumps to the matching inner page
 * without animation and then restarts the timer. Dragging stops the timer. Each page selection
 * stores the raw position on the pager and reports the data position and the real item count to
 * its page-changed listener.
 */
package com.tech.chat.subscription.view;

import android.annotation.SuppressLint;

import androidx.viewpager2.widget.ViewPager2;

import subscription.ui.BannerPager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Internal page change event listener
 */
public final class BannerPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final BannerPager bannerPager;

    @SuppressLint("SwitchIntDef")
    public void onPageScrollStateChanged(int state) {
        BannerPager bannerPager = this.bannerPager;
        switch (state) {
            case ViewPager2.SCROLL_STATE_IDLE:
                int position = bannerPager.position;
                BannerPager.LoopAdapter loopAdapter = bannerPager.loopAdapter;
                if (loopAdapter != null && loopAdapter.isLooping()) {
                    // Position 0 jumps to index realCount and the last index jumps to 1; e.g. with
                    // realCount 3, a stop on page 0 lands on page 3.
                    if (position == 0) {
                        BannerPager.LoopAdapter loopAdapter2 = bannerPager.loopAdapter;
                        if (loopAdapter2 == null) {
                            Intrinsics.throwNpe();
                        }

                        int realCount = loopAdapter2.getRealCount();
                        // The non-animated jump fires onPageSelected again, which updates
                        // bannerPager.position to the new index.
                        bannerPager.pager.setCurrentItem(realCount, false);
                    } else {
                        BannerPager.LoopAdapter loopAdapter2 = bannerPager.loopAdapter;
                        if (loopAdapter2 == null) {
                            Intrinsics.throwNpe();
                        }

                        if (position == loopAdapter2.getItemCount() - 1) {
                            bannerPager.pager.setCurrentItem(1, false);
                        }
                    }
                }

                // Restarts ticks with the default delay; start does nothing if the timer is still
                // running.
                AutoTimer.startDefault(this.bannerPager.timer, 0L, 1);
                break;
            case ViewPager2.SCROLL_STATE_DRAGGING:
                // Stopping on drag keeps a tick from moving the page while the user is swiping.
                bannerPager.timer.stop();
        }

    }

    public void onPageSelected(int i) {
        int realPos = i;
        // The raw adapter index is kept because both the idle jump above and the timer tick
        // compare against it.
        this.bannerPager.position = i;
        BannerPager.LoopAdapter loopAdapter = this.bannerPager.loopAdapter;
        if (loopAdapter != null) {
            if (loopAdapter == null) {
                Intrinsics.throwNpe();
            }

            if (loopAdapter.isLooping()) {
                loopAdapter = this.bannerPager.loopAdapter;
                if (loopAdapter == null) {
                    Intrinsics.throwNpe();
                }
                realPos = loopAdapter.toDataPosition(i);
            }
        }

        // A loop adapter must be set before any page is selected; otherwise this line throws.
        loopAdapter = this.bannerPager.loopAdapter;
        if (loopAdapter == null) {
            Intrinsics.throwNpe();
        }

        int count = loopAdapter.getRealCount();
        BannerPager.OnPageChangedListener adapter = this.bannerPager.pageChangedListener;
        if (adapter != null) {
            adapter.onPageChanged(realPos, count);
        }

    }

    public BannerPageChangeCallback(BannerPager bannerPager) {
        super();
        this.bannerPager = bannerPager;
    }
}
