/*
 * Holds the banner image view of one list row, found by id in the row view given to the
 * constructor. getBannerImage returns that same view.
 */
package com.tech.chat.recommend.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.Intrinsics;

public final class BannerHolder extends RecyclerView.ViewHolder {
    public final ImageView bannerImage;

    /**
     * @return the bannerImage
     */
    public final ImageView getBannerImage() {
        return this.bannerImage;
    }

    public BannerHolder(View v) {
        super(v);
        if (v == null) {
            Intrinsics.checkParameterIsNotNull(null, "v");
            throw null;
        }
        // Both lookups go through Kotlin's null checks, so a row layout that lacks either id makes
        // construction throw instead of leaving a null field.
        View titleView = v.findViewById(R.id.text_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "v.findViewById(R.id.text_title)");
        TextView titleText = (TextView) titleView;
        View imageView = v.findViewById(R.id.image_banner);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "v.findViewById(R.id.image_banner)");
        this.bannerImage = (ImageView) imageView;
    }
}
