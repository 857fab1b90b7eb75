/*
 * Lets the user reorder photos in a PhotoAdapter list by dragging, while items of view type 2 stay
 * fixed. ItemTouchHelper asks getMovementFlags whether a holder may move. While dragging, it calls
 * onMove each time the dragged item passes another holder, and onMove forwards both positions to
 * PhotoAdapter.moveItem. It calls clearView when the drag ends, which redraws the whole list.
 * Swiping is never enabled.
 */
package com.tech.chat.momentsend.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.momentsend.ui.adapter.PhotoAdapter;

public final class ItemDragCallback extends ItemTouchHelper.Callback {
    public final PhotoAdapter adapter;

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A full refresh after the drop rebinds every holder against the reordered list.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int flags;
        // items of view type 2 cannot be dragged
        if (viewHolder instanceof PhotoAdapter.PhotoViewHolder) {
            // 15 combines UP, DOWN, LEFT and RIGHT (1+2+4+8), so photos can be dragged in any
            // direction. The swipe flags are always 0.
            flags = ((PhotoAdapter.PhotoViewHolder) viewHolder).getViewType() == 2 ? makeMovementFlags(0, 0) : makeMovementFlags(15, 0);
        } else {
            flags = makeMovementFlags(0, 0);
        }

        return flags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        boolean moved;
        if (target instanceof PhotoAdapter.PhotoViewHolder) {
            // Refusing to move onto a type 2 holder keeps that item in place, even when a photo is
            // dragged over it.
            if (((PhotoAdapter.PhotoViewHolder) target).getViewType() == 2) {
                return false;
            }

            this.adapter.moveItem(fromPosition, toPosition);
            moved = true;
        } else {
            moved = false;
        }

        return moved;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public ItemDragCallback(PhotoAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
