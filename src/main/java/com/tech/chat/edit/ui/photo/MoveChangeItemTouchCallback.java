/*
 * Drives drag-only reordering through ItemTouchHelper: getMovementFlags picks the drag directions
 * from the layout manager, and onMove shifts the adapter data as the dragged item passes others.
 * onSelectedChanged records where a drag began and, once it ends, refreshes the affected rows and
 * reports the start and end positions. fromPosition and toPosition carry state between these
 * callbacks, with toPosition at -1 meaning no move happened. With an EditPhotoAdapter, slots at or
 * beyond its photo count neither drag nor accept a drop, and allowMoveFirst can pin position 0.
 */
package com.tech.chat.edit.ui.photo;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.edit.ui.adapter.EditPhotoAdapter;
import com.tech.chat.register.ui.RegisterPhotoLayoutManager;
import com.tech.mvpframework.adapter.BaseAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 图片拖动滑动排序
 */
public final class MoveChangeItemTouchCallback<T> extends ItemTouchHelper.Callback {
    /**
     * RecyclerView的adapter
     */
    public final BaseAdapter<T> adapter;
    /**
     * 是否可以把第一张照片换到其它位置，为false时第一张不能参与交换
     */
    public boolean allowMoveFirst;

    public int fromPosition;
    public int toPosition;


    public MoveChangeItemTouchCallback(BaseAdapter<T> adapter) {
        super();
        this.adapter = adapter;
        allowMoveFirst = true;
        fromPosition = -1;
        toPosition = -1;
    }

    /**
     * 拖动结束后回调起始位置和目标位置
     */
    public Function2<? super Integer, ? super Integer, Unit> onMoveListener;

    public final void setOnMoveListener(Function2<? super Integer, ? super Integer, Unit> onMove) {
        this.onMoveListener = onMove;
    }

    @Override
    public void clearView( RecyclerView recyclerView,  RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int movementFlags = 0;
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first to
        // get all four directions; a manager matching neither branch gets no drag at all.
        if (layoutManager instanceof EditPhotoLayoutManager || layoutManager instanceof RegisterPhotoLayoutManager || layoutManager instanceof GridLayoutManager) {
            movementFlags =
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (layoutManager instanceof LinearLayoutManager) {
            movementFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // While photos sit first, the slots from countPhotos() onward are empty, so with two
        // photos, positions 2 and up cannot be dragged.
        if ((adapter instanceof EditPhotoAdapter) &&
                (viewHolder.getAdapterPosition() > ((EditPhotoAdapter) adapter).countPhotos() - 1)) {
            movementFlags = 0;
        }
        // The swipe flags are 0, so dragging is the only gesture.
        return ItemTouchHelper.Callback.makeMovementFlags(movementFlags, 0);
    }

    // 拖动Item经过其它Item时回调
    @Override
    public boolean onMove( RecyclerView recyclerView,  RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // 空照片的位置不能参与拖动交换
        if ((adapter instanceof EditPhotoAdapter) &&
                ((viewHolder.getAdapterPosition() > ((EditPhotoAdapter) adapter).countPhotos() - 1) ||
                        (target.getAdapterPosition() > ((EditPhotoAdapter) adapter).countPhotos() - 1))) {
            return false;
        }
        if (!allowMoveFirst && ((viewHolder.getAdapterPosition() == 0) || (target.getAdapterPosition() == 0))) {
            return false;
        }
        // toPosition is overwritten on every step, so after dragging item 0 past 1 to 2 it holds
        // 2, while fromPosition still holds 0.
        toPosition = target.getAdapterPosition();
        // 更换数据的两个位置
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        adapter.moveItem(from, to);
        return true;
    }

    // 拖动状态变化时回调
    @Override
    public void onSelectedChanged( RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // 开始拖动时记录起始位置
        if ((viewHolder != null) && (actionState != ItemTouchHelper.ACTION_STATE_IDLE)) {
            // fromPosition is set once, when the drag starts; when the drag ends, the holder
            // passed in is null.
            this.fromPosition = viewHolder.getAdapterPosition();
        }
        // 拖动结束后刷新起始到目标位置之间的item并回调
        if ((actionState == ItemTouchHelper.ACTION_STATE_IDLE) && (toPosition != -1)) {
            // The refresh covers the span between the two ends inclusive; for example, a move from
            // 3 to 1 refreshes from start 1 with count 3.
            adapter.notifyItemRangeChanged(
                    // fromPosition可能大于toPosition，从较小的位置开始刷新
                    fromPosition <= toPosition ? fromPosition : toPosition, Math.abs(fromPosition - toPosition) + 1);
            Function2<? super Integer, ? super Integer, Unit> listener = this.onMoveListener;
            if (listener != null) {
                listener.invoke(fromPosition, toPosition);
            }
            // Resetting to -1 stops a later idle event with no move from refreshing or reporting
            // again.
            toPosition = -1;
        }
    }

    // 不支持侧滑
    @Override
    public void onSwiped( RecyclerView.ViewHolder viewHolder, int direction ) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

}
