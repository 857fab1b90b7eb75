/*
 * Turns a single tap detected on a moment's photo list into a click on the holder's whole item
 * view, so taps on the photos reach the item's own click handling. The tap result itself comes
 * from the superclass.
 */
package moment.adapter.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tech.chat.moment.ui.adapter.MomentImageAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

public final class ImageSingleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final CommonViewHolder holder;

    public ImageSingleTapListener(MomentImageAdapter momentImageAdapter, CommonViewHolder commonViewHolder) {
        super();
        this.holder = commonViewHolder;
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        this.holder.getItemView().performClick();
        return super.onSingleTapUp(motionEvent);
    }
}
