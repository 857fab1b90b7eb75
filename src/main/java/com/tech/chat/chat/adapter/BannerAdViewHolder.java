/*
 * Holds one banner ad row of a RecyclerView and looks up its image view once in the constructor,
 * so binding code reaches it through getImageView without repeating the search.
 */
package com.tech.chat.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;

public final class BannerAdViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public BannerAdViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.banner_ad_view_item_image);
        this.imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.banner_ad_view_send_gift);
        TextView textView = (TextView) findViewById2;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }
}
