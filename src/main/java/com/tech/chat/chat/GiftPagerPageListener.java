/*
 * Keeps the gift panel's page indicator in step with its ViewPager by passing the page count and
 * the selected index on each page selection.
 */
package com.tech.chat.chat;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tech.chat.R;
import com.tech.chat.chat.ui.InstructionsView;

/**
 * 礼物翻页指示
 */
public final class GiftPagerPageListener implements ViewPager.OnPageChangeListener {
    public final ChatActivity activity;

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        InstructionsView isvGift = (InstructionsView) this.activity._$_findCachedViewById(R.id.isv_gift);
        ViewPager vp_gift = (ViewPager) this.activity._$_findCachedViewById(R.id.vp_gift);
        PagerAdapter pagerAdapter = vp_gift.getAdapter();
        // For example, with 4 pages and page 1 selected the call is setPageAndPosition(4, 1); with
        // no adapter, the selected index is also used as the count.
        int size = pagerAdapter != null ? pagerAdapter.getCount() : arg0;
        isvGift.setPageAndPosition(size, arg0);
    }

    public GiftPagerPageListener(ChatActivity activity) {
        this.activity = activity;
    }
}
