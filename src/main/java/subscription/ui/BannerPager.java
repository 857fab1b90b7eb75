/*
 * Wraps a ViewPager2 so a banner list can scroll in a loop. LoopAdapter pads the data with a copy
 * of the last page in front and of the first at the end, and scroll calls shift the data position
 * by one to land on the real page. Scrolling does nothing until setAdapter has created the loop
 * adapter. The pager registers itself as the AutoTimer listener and hands itself to a page-change
 * callback.
 */
package subscription.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tech.chat.subscription.view.BannerPageChangeCallback;
import com.tech.chat.subscription.view.AutoTimer;

import kotlin.jvm.internal.Intrinsics;

public final class BannerPager<T extends RecyclerView.ViewHolder> implements AutoTimer.TimerListener {
    public OnPageChangedListener pageChangedListener;
    public LoopAdapter<T> loopAdapter;
    public final ViewPager2 pager;
    public int position;
    public final AutoTimer timer;

    public interface OnPageChangedListener {
        void onPageChanged(int position, int count);
    }

    public BannerPager(ViewPager2 viewPager2, AutoTimer autoTimer) {
        if (viewPager2 == null) {
            Intrinsics.checkParameterIsNotNull(viewPager2, "pager");
            throw null;
        } else if (autoTimer != null) {
            this.pager = viewPager2;
            this.timer = autoTimer;
            this.timer.setListener(this);
        } else {
            Intrinsics.checkParameterIsNotNull(autoTimer, "timer");
            throw null;
        }
    }

    // Adds a copy of the last page in front and of the first page at the end so the pager can wrap around.
    public static final class LoopAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        public final BannerSource<T> source;

        public LoopAdapter(BannerSource<T> bannerSource) {
            if (bannerSource != null) {
                this.source = bannerSource;
            } else {
                Intrinsics.checkParameterIsNotNull(bannerSource, "adapter");
                throw null;
            }
        }

        /**
         * Looping is on only with two or more data pages, because getItemCount adds the two
         * padding pages just in that case.
         */
        public final boolean isLooping() {
            int itemCount = this.source.getItemCount();
            return getItemCount() > itemCount;
        }

        @Override
        public int getItemCount() {
            int itemCount = this.source.getItemCount();
            // With one page or none, no padding is added. Example: 3 data pages give 5 adapter
            // items, while 1 page gives 1.
            if (itemCount > 1) {
                itemCount += 2;
            }
            return itemCount;
        }

        @Override
        public void onBindViewHolder(T holder, int position) {
            if (holder != null) {
                if (isLooping()) {
                    // Example with 3 data pages (5 adapter items): positions 0, 1, 2, 3, 4 bind
                    // data pages 2, 0, 1, 2, 0.
                    this.source.bindViewHolder(holder, toDataPosition(position));
                } else {
                    this.source.bindViewHolder(holder, position);
                }
            } else {
                Intrinsics.checkParameterIsNotNull(holder, "holder");
                throw null;
            }
        }

        @Override
        public T onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewGroup != null) {
                return this.source.createViewHolder(viewGroup, viewType);
            }
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }

        public final int getRealCount() {
            return this.source.getItemCount();
        }

        /**
         * The leading pad maps to the last data page and the trailing pad to the first; every
         * other position moves back by one. The mapping only holds while looping.
         */
        public final int toDataPosition(int position) {
            if (position == 0) {
                position = getRealCount() - 1;
            } else if (position == getItemCount() - 1) {
                position = 0;
            } else {
                position--;
            }
            return position;
        }
    }

    public final void setAdapter(BannerSource<T> bannerSource) {
        if (bannerSource != null) {
            this.loopAdapter = new LoopAdapter<>(bannerSource);
            this.pager.setAdapter(this.loopAdapter);
            this.pager.registerOnPageChangeCallback(new BannerPageChangeCallback(this));
            // Starts on data page 0 without animation; in loop mode this is adapter item 1.
            scrollToPosition$default(this, 0, false, 2);
        }
    }

    // Bit 2 of the mask makes smoothScroll fall back to false.
    public static void scrollToPosition$default(BannerPager bannerPager, int position, boolean smoothScroll, int mask) {
        if ((mask & 2) != 0) {
            smoothScroll = false;
        }
        LoopAdapter loopAdapter = bannerPager.loopAdapter;
        if (loopAdapter != null) {
            // Adding one skips the leading pad, so data page 0 becomes adapter item 1 when
            // looping; without looping the position is used as is.
            int item = loopAdapter.isLooping() ? position + 1 : position;
            bannerPager.pager.setCurrentItem(item, smoothScroll);
        }
    }
}
