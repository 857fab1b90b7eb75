package com.tech.chat.moment.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tech.chat.R;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import java.util.ArrayList;

import app.chat.listener.ChatUtilsKt;
import app.image.scan.ImageLoader;

/**
 * A moment's pictures, one cell per image path. Taps reach the item click listener the feed and the
 * detail page set (ImageItemClickListener, MomentImageClickListener).
 */
public final class MomentImageAdapter extends BaseAdapter<String> {

    public MomentImageAdapter(Context context) {
        super(context, R.layout.item_moment_image_detail, new ArrayList<String>(), null, null);
    }

    @Override
    public void convert(CommonViewHolder holder, String path, int position) {
        ImageLoader.Companion.loadImage$default(ImageLoader.Companion, getContext(), ChatUtilsKt.completeImageUrl(path),
                (ImageView) holder.getView(R.id.iv_moment_image), null, 0, 0, false, false, 248);
    }
}
