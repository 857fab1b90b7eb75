package app.ui.widget.cardswipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What CardItemTouchCallback tells about the top card: onSwiping while it is dragged, onSwiped once it has left.
 */
public abstract class CardSwipeCallback<T> {
    public abstract void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, int direction);

    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
}
