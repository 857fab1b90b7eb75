/*
 * Forwards BannerPager page changes to the dot indicator, animating the dot at the new position.
 * The second value of each change is ignored.
 */
package com.tech.chat.main.ui;

import subscription.ui.BannerPager;

import me.relex.circleindicator.CircleIndicator;

public final class IndicatorPageListener implements BannerPager.OnPageChangedListener {
    public final CircleIndicator indicator;

    public IndicatorPageListener(CircleIndicator circleIndicator) {
        this.indicator = circleIndicator;
    }

    @Override // subscription.ui.BannerPager.OnPageChangedListener
    public void onPageChanged(int position, int extra) {
        this.indicator.animatePageSelected(position);
    }
}
