/*
 * Shows a list of label/value pairs as rows in a RecyclerView. Each row is inflated from
 * layout_item_bank and wrapped in a VH. Binding puts the first value of the pair in the title view
 * and the second in the content view.
 */
package com.tech.chat.box.bank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.base.BaseApplication;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class BankDetailAdapter extends RecyclerView.Adapter<VH> {

    /**
     * The list is kept by reference as passed. The adapter never changes it, so later changes by
     * the caller show only after the adapter is notified.
     */
    public final List<Pair<String, String>> items;

    public BankDetailAdapter(List<Pair<String, String>> list) {
        if (list != null) {
            this.items = list;
        } else {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
    }

    public VH createViewHolder(ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Inflates with the parent for its layout params but with attachToRoot false, since
            // RecyclerView attaches the row itself; the application context supplies the inflater.
            View inflate = LayoutInflater.from(BaseApplication.Companion.getContext()).inflate(R.layout.layout_item_bank, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(Base\u2026item_bank, parent, false)");
            return new VH(inflate);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(VH holder, int i) {
        if (holder != null) {
            // Position i indexes items directly, so the list size returned by getItemCount bounds
            // every bind.
            holder.getTitleView().setText(this.items.get(i).getFirst());
            holder.getContentView().setText(this.items.get(i).getSecond());
            return;
        }
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        throw null;
    }
}
