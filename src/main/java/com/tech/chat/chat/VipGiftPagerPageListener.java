/*
 * Keeps the VIP gift page indicator in step with the VIP gift pager. On each page selection it
 * looks up both views through the activity's view cache, then passes the page count and the
 * selected index to the indicator; scroll events are ignored.
 */
package com.tech.chat.chat;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tech.chat.R;
import com.tech.chat.chat.ui.InstructionsView;

/**
 * VIP礼物翻页指示
 */
public final class VipGiftPagerPageListener implements ViewPager.OnPageChangeListener {
    public final ChatActivity activity;

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        InstructionsView isvVipGift = (InstructionsView) this.activity._$_findCachedViewById(R.id.isv_vip_gift);
        ViewPager vp_vip_gift = (ViewPager) this.activity._$_findCachedViewById(R.id.vp_vip_gift);
        PagerAdapter pagerAdapter = vp_vip_gift.getAdapter();
        // With no adapter the count falls back to the selected index, so page 2 gives
        // setPageAndPosition(2, 2); with a 3-page adapter, page 1 gives (3, 1).
        int size = pagerAdapter != null ? pagerAdapter.getCount() : arg0;
        isvVipGift.setPageAndPosition(size, arg0);
    }

    public VipGiftPagerPageListener(ChatActivity activity) {
        this.activity = activity;
    }
}
