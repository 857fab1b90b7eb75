/*
 * Shows each StringListEntry as a heading taken from its key, above a nested tag list built from
 * its value. Every bind creates a fresh InterestAdapter for the row and hands it the same
 * selectedTags list this adapter holds. Clicks go to an InterestSelectListener, which receives the
 * nested adapter, this adapter and the entry.
 */
package com.tech.chat.edit.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.nearby.chat.social.online.R;
import com.tech.chat.bean.StringListEntry;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.interest.select.InterestSelectListener;

import java.util.ArrayList;

public final class InterestListAdapter extends BaseAdapter {
    /**
     * Replaces the shared list; rows bound earlier keep the old list until they are bound again.
     */
    public final void setSelectedTags(ArrayList<String> arrayList) {
        selectedTags = arrayList;
    }

    public final int getLayoutMode() {
        return this.layoutMode;
    }

    public final void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    public InterestListAdapter(Context context) {
        super(context, R.layout.item_interest_list, null,null, null, 28);
    }

    public void bindEntry(CommonViewHolder holder, StringListEntry entry) {
        holder.setText(R.id.tv_interest_tag,entry.getKey());
        RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.rv_interest);
        // Because a new adapter is made on each bind, a recycled row never keeps the tags of the
        // entry it showed before.
        InterestAdapter adapter = new InterestAdapter(this.getContext());
        BaseAdapter.setData$default(adapter,entry.getValue(), false,2, null);
        adapter.setSelectedTags(selectedTags);
        adapter.setOnItemClickListener(new InterestSelectListener(adapter,this,entry));
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // Direction 0 is FlexDirection.ROW, so the tags run left to right in rows.
        layoutManager.setFlexDirection(0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void convert(CommonViewHolder holder, Object obj, int position) {
        bindEntry(holder, (StringListEntry)obj);
    }

    /**
     * 选中的tag列表
     */
    public final ArrayList<String> getSelectedTags() {
        return this.selectedTags;
    }

    /**
     * 布局模式，默认为1
     */
    public int layoutMode = 1;

    /**
     * 选中的tag列表一开始没有值
     */
    public ArrayList<String> selectedTags = new ArrayList<String>();
}
