package com.tech.chat.chat.adapter;

import android.content.Context;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel's grid: each cell shows one emoji, and a tap hands it to the listener.
 */
public final class EmojiListAdapter extends BaseAdapter<String> implements BaseAdapter.OnItemClickListener<String> {
    public final OnEmojiSelectListener listener;

    public interface OnEmojiSelectListener {
        void onEmojiSelected(String emoji);
    }

    public EmojiListAdapter(Context context, OnEmojiSelectListener listener) {
        super(context, R.layout.item_emoji, emojis(), null, null, 24);
        this.listener = listener;
        setOnItemClickListener(this);
    }

    /** The grid's emoji, which its callers don't hand it: the Unicode emoticons block, U+1F600 to U+1F64F. */
    private static List<String> emojis() {
        List<String> emojis = new ArrayList<>();
        for (int c = 0x1F600; c <= 0x1F64F; c++) {
            emojis.add(new String(Character.toChars(c)));
        }
        return emojis;
    }

    @Override
    public void convert(CommonViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_emoji, item);
    }

    @Override
    public void onItemClick(BaseAdapter<String> adapter, CommonViewHolder viewHolder, String item, int position) {
        if (listener != null) {
            listener.onEmojiSelected(item);
        }
    }
}
