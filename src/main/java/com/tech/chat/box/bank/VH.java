/*
 * Holds the two text views of one row, looked up once by id when the holder is created, so
 * BankDetailAdapter can set them on each bind without searching the layout again.
 */
package com.tech.chat.box.bank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.Intrinsics;

public final class VH extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public final TextView contentView;

    public VH(View view) {
        super(view);
        if (view != null) {
            // Each lookup is checked for null and cast to TextView, so the inflated layout must
            // contain tv_title and tv_content as TextViews or construction fails.
            View findViewById = view.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.tv_title)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_content);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.tv_content)");
            this.contentView = (TextView) findViewById2;
            return;
        }
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        throw null;
    }

    public final TextView getContentView() {
        return this.contentView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }
}
