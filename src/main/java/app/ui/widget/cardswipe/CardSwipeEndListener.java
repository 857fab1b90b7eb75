/*
 * An animator listener that runs when its animation ends. It reports the swipe to the callback's
 * CardSwipeCallback, if one is set, with the fixed direction 3. It then refreshes the whole
 * adapter and clears the holder's view through CardItemTouchCallback.clearView.
 */
package app.ui.widget.cardswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.widget.cardswipe.CardItemTouchCallback;

public final class CardSwipeEndListener extends AnimatorListenerAdapter {
    public final CardItemTouchCallback callback;
    public final RecyclerView.ViewHolder holder;

    public CardSwipeEndListener(CardItemTouchCallback cardItemTouchCallback, RecyclerView.ViewHolder viewHolder) {
        this.callback = cardItemTouchCallback;
        this.holder = viewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CardSwipeCallback t = this.callback.getCardSwipeCallback();
        if (t != null) {
            t.onSwiped(this.holder, 3);
        }
        // The refresh comes after onSwiped, so data changes made there are picked up;
        // CardSwipeEndWithPositionListener does these two steps the other way round.
        this.callback.adapter.notifyDataSetChanged();
        CardItemTouchCallback cardItemTouchCallback = this.callback;
        // clearView is called last, after both notifications, using the callback's own
        // RecyclerView.
        cardItemTouchCallback.clearView(cardItemTouchCallback.recyclerView, this.holder);
    }
}
