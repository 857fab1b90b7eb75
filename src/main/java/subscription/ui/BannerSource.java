/*
 * Data-side contract that LoopAdapter wraps: it gives the item count and creates and binds holders
 * by data position.
 */
package subscription.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface BannerSource<T extends RecyclerView.ViewHolder> {
    void bindViewHolder(T holder, int position);

    T createViewHolder(ViewGroup parent, int viewType);

    int getItemCount();
}
