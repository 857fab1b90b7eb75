/*
 * An animator listener that runs when its animation ends. It refreshes the whole adapter, then
 * passes the holder and the stored int to the callback's onSwiped as its second argument, if a
 * CardSwipeCallback is set. Finally it clears the holder's view through
 * CardItemTouchCallback.clearView.
 */
package app.ui.widget.cardswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.widget.cardswipe.CardItemTouchCallback;

public final class CardSwipeEndWithPositionListener extends AnimatorListenerAdapter {
    public final CardItemTouchCallback callback;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public CardSwipeEndWithPositionListener(CardItemTouchCallback cardItemTouchCallback, RecyclerView.ViewHolder viewHolder, int i) {
        this.callback = cardItemTouchCallback;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Unlike CardSwipeEndListener, the change notification goes out before onSwiped runs.
        this.callback.adapter.notifyDataSetChanged();
        CardSwipeCallback t = this.callback.getCardSwipeCallback();
        if (t != null) {
            t.onSwiped(this.holder, this.position);
        }
        CardItemTouchCallback cardItemTouchCallback = this.callback;
        // clearView comes last, after both notifications, using the callback's RecyclerView.
        cardItemTouchCallback.clearView(cardItemTouchCallback.recyclerView, this.holder);
    }
}
