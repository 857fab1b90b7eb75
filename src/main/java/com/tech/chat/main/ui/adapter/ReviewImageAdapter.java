/*
 * Feeds a banner with image strings: each page is a full-size, center-cropped ImageView made in
 * code. Binding completes the string into a full image URL and loads it with a large placeholder.
 * The banner's create and bind callbacks only hand off to createImageHolder and bindImage.
 */
package com.tech.chat.main.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.youth.banner.adapter.BannerAdapter;

import app.chat.listener.ChatUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewImageAdapter extends BannerAdapter<String, ReviewImageAdapter.BannerViewHolder> {
    
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent);
    }
    
    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        bindImage(holder, data);
    }
    
    /**
     * datas goes to BannerAdapter unchanged, and its entries are the strings bound to each page.
     */
    public ReviewImageAdapter(List datas) {
        super(datas);
    }
    
    public BannerViewHolder createImageHolder(ViewGroup parent) {
        if (parent != null) {
            
            //the view fills the banner and the picture is center-cropped
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(
                new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            );
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }
        Intrinsics.checkParameterIsNotNull(null, "parent");
        throw null;
    }
    
    /**
     * A null holder throws, and a null data string is skipped, so nothing is loaded for that page.
     */
    public void bindImage(BannerViewHolder holder, String data) {
        if (holder != null) {
            if (data != null) {
                ChatUtilsKt.loadImage(holder.getImageView(), ChatUtilsKt.completeImageUrl(data), Integer.valueOf(R.drawable.big_placeholder), false, 4);
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "holder");
            throw null;
        }
    }
    
    /**
     * The item view is the ImageView itself, kept in imageView so that binding needs no lookup.
     */
    public final static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        
        public final ImageView getImageView() {
            return imageView;
        }
        
        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            if (view != null) {
                imageView = view;
                return;
            }
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        }
    }
}
