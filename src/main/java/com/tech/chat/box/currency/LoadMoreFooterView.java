/*
 * Footer row for the recycler list, showing one centred line of text for the load-more state.
 * onContentAttached builds a full-width row 70dp high and creates the TextView. onStateChanged
 * later rewrites that TextView from string resources, so the content must be attached before any
 * state change arrives.
 */
package com.tech.chat.box.currency;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.view.xrecyclerview.BaseLoadingMoreFooter;

import app.capture.DeviceInfo;
import app.util.ext.CommonExtensionsKt;

public final class LoadMoreFooterView extends  BaseLoadingMoreFooter {
    public TextView textView;

    public LoadMoreFooterView(Context c) {
        super(c);
    }


    public final TextView getTextView() {
        return textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public  final void onContentAttached(FrameLayout container) {
        DeviceInfo.DeviceUtils deviceUtils = DeviceInfo.utils;
        Context context = getContext();

        int dimension = deviceUtils.dipToPx(context, 70.0F);
        // -1 means MATCH_PARENT width; the 70dp height is converted to pixels for this device.
        setLayoutParams(new RecyclerView.LayoutParams(-1, dimension));
        textView = new TextView(getContext());
        // Stays blank until the first state change.
        textView.setText("");

        textView.setTextSize(12.0F);

        CommonExtensionsKt.setTextColorRes(textView, R.color.titleTextColor);

        // Fills the container in both directions, so the centring applies across the whole row.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // The text is centred within the full-size view.
        textView.setGravity(Gravity.CENTER);


        container.addView(textView, params);
    }

    @Override
    public  final void onStateChanged(int id, int state) {
        // -1: no more data, 2: loading, 3: more can be loaded
        switch (state) {
            case -1:
                textView.setText(this.getContext().getString(R.string.box_load_end));
                break;
            case 2:
                textView.setText(this.getContext().getString(R.string.box_loading));
                break;

            // State values with no case here leave the previous text unchanged.
            case 3:
                textView.setText(this.getContext().getString(R.string.box_load_more));
                break;

        }
    }



}
