/*
 * Holds the banner image, title and description views of one RecyclerView item, looked up once
 * when the holder is created so they can be set directly on each bind.
 */
package com.tech.chat.subscription.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionHolder extends RecyclerView.ViewHolder {
    public final ImageView imageBanner;
    public final TextView title;
    public final TextView desc;

    public SubscriptionHolder(View v) {
        super(v);
        // A null view fails here because Intrinsics throws, so the throw null after it is never
        // reached.
        if (v == null) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            throw null;
        }

        // Each lookup is null-checked before the cast, so a layout missing any of these ids fails
        // construction instead of leaving a null field.
        View findViewById = v.findViewById(R.id.image_banner);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "v.findViewById(R.id.image_banner)");
        this.imageBanner = (ImageView) findViewById;
        View findViewById2 = v.findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "v.findViewById(R.id.title)");
        this.title = (TextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.desc);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "v.findViewById(R.id.desc)");
        this.desc = (TextView) findViewById3;
    }

    public final ImageView getImageBanner() {
        return this.imageBanner;
    }

    public final TextView getDesc() {
        return this.desc;
    }

    public final TextView getTitle() {
        return this.title;
    }
}
