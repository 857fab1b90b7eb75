/*
 * Pull-to-refresh header that shows one centred text line and rewrites it as the list's refresh
 * state changes. onContentAttached builds the TextView inside the container it is handed, and
 * onStateChanged later sets its text. getCriticalViewHeight reports a pull distance of 50dp, twice
 * the 25dp text row.
 */
package com.tech.chat.main.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.view.xrecyclerview.BaseRefreshHeader;

import app.capture.DeviceInfo;
import app.util.ext.CommonExtensionsKt;

public final class LikeRefreshHeader extends BaseRefreshHeader {
    /**
     * Null until onContentAttached runs, and it can be replaced through setTextView. Every write
     * below checks it for null, so a state change that arrives before attachment, or after the
     * field is set to null, is ignored.
     */
    public TextView textView;

    public LikeRefreshHeader(Context context) {
        super(context);
    }

    @Override
    public void onContentAttached(FrameLayout container) {
        Context context = this.getContext();
        this.textView = new TextView(context);
        TextView view = this.textView;
        if (view != null) {
            view.setText("");
        }

        view = this.textView;
        if (view != null) {
            // setTextSize with a bare float is in sp units, so the text is 12sp.
            view.setTextSize(12.0F);
        }

        view = this.textView;
        if (view != null) {
            CommonExtensionsKt.setTextColorRes(view, R.color.uncheckColor);
        }

        DeviceInfo.DeviceUtils utils = DeviceInfo.utils;
        Context layoutContext = this.getContext();
        int height = utils.dipToPx(layoutContext, 25.0F);
        // -2 is WRAP_CONTENT, so the width follows the text. The row is a fixed 25dp tall, and
        // the gravity centres it in the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, height);
        params.gravity = Gravity.CENTER;
        container.addView(this.textView, params);
    }

    @Override
    public int getCriticalViewHeight() {
        DeviceInfo.DeviceUtils utils = DeviceInfo.utils;
        Context context = this.getContext();
        return utils.dipToPx(context, 50.0F);
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onStateChanged(int from, int to) {
        // States 0 to 3 map to the four prompts. Any other value leaves the current text
        // unchanged, and the from state is never consulted.
        switch(to) {
            case 0:
                TextView view = this.textView;
                if (view != null) {
                    view.setText("Pull to refresh");
                }
                break;
            case 1:
                view = this.textView;
                if (view != null) {
                    view.setText("Release to refresh");
                }
                break;
            case 2:
                view = this.textView;
                if (view != null) {
                    view.setText("Refreshing...");
                }
                break;
            case 3:
                view = this.textView;
                if (view != null) {
                    view.setText("Refresh success");
                }
        }

    }
}
