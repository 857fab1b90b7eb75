/*
 * Feeds a banner carousel from a list of image path strings, with one full-size ImageView per
 * page. onCreateHolder builds each view through createBannerViewHolder. onBindView hands each path
 * to bindBannerImage, which turns it into a URL and loads it with a placeholder.
 */
package com.tech.chat.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.youth.banner.adapter.BannerAdapter;

import app.chat.listener.ChatUtilsKt;

import java.util.List;

public final class ReviewImageAdapter extends BannerAdapter<String, ReviewImageAdapter.BannerViewHolder> {
    public ReviewImageAdapter(List<String> list) {
        super(list);
    }

    public BannerViewHolder createBannerViewHolder(ViewGroup viewGroup) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        // -1 is MATCH_PARENT for both width and height, so each page fills the banner. CENTER_CROP
        // fills that area without distortion by trimming whatever overflows.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override // com.youth.banner.adapter.BannerAdapter
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        bindBannerImage(holder, data);
    }

    @Override // com.youth.banner.adapter.BannerAdapter
    public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        return createBannerViewHolder(viewGroup);
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }

    public void bindBannerImage(BannerViewHolder bannerViewHolder, String str) {
        // A null path loads nothing, so the recycled view keeps whatever image it held before.
        if (str != null) {
            // The path goes through toImageUrl before loading, and big_placeholder shows until the
            // image arrives.
            ChatUtilsKt.loadImage(bannerViewHolder.getImageView(), ChatUtilsKt.toImageUrl(str), Integer.valueOf(R.drawable.big_placeholder), false, 4);
        }
    }
}
