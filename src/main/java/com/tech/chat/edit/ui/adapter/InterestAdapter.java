/*
 * Binds each tag string into a TextView, using the selected colour and background when the tag is
 * in selectedTags, and the unselected style otherwise, including when selectedTags is null.
 */
package com.tech.chat.edit.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;

public final class InterestAdapter extends BaseAdapter {
    /**
     * The setter stores the list it is given rather than a copy, so changes made to that list show
     * up on the next bind.
     */
    public ArrayList<String> selectedTags;

    public final void setSelectedTags(ArrayList<String> selectedTags) {
        this.selectedTags = selectedTags;
    }

    public InterestAdapter(Context context) {
        super(context, R.layout.item_interset, null,null, null, 28);
    }

    public void bindTag(CommonViewHolder holder, String bean) {
        TextView textView = (TextView)holder.getView(R.id.tv_interest);
        //selectedTags 可能为空，此时所有标签都不选中
        if (selectedTags != null) {
            //selectedTags不为空
            textView.setText(bean);
            // Matching uses contains, so a tag counts as selected when an equal string is present
            // in the list.
            if (selectedTags.contains(bean)) {
                CommonExtensionsKt.setTextColorRes(textView,R.color.titleTextColorInBG);
                CommonExtensionsKt.setBackgroundRes(textView,R.drawable.bg_interest_select_text);
            } else {
                CommonExtensionsKt.setTextColorRes(textView,R.color.uncheckColor);
                CommonExtensionsKt.setBackgroundRes(textView,R.drawable.bg_interest_text);
            }
        } else {
            textView.setText(bean);
            CommonExtensionsKt.setTextColorRes(textView,R.color.uncheckColor);
            CommonExtensionsKt.setBackgroundRes(textView,R.drawable.bg_interest_text);
        }
    }

    @Override
    public void convert(CommonViewHolder holder, Object bean, int position) {
        // Items must be Strings; anything else throws ClassCastException here.
        bindTag(holder, (String) bean);
    }
}
