/*
 * Holds the context and source type that BannerViewUtil.setupBanner attaches to each banner
 * adapter as its click callback.
 */
package com.tech.chat.main.ui;

import android.content.Context;

import recommend.banner.BannerAdapter2;

public final class BannerClickListener implements BannerAdapter2.BannerCallback {
    public final Context context;
    public final int sourceType;

    public BannerClickListener(Context context, int sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }
}
