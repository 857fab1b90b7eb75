/*
 * Refresh header that puts one centred label, 25 dp tall, in the content frame and rewrites its
 * text as the base class reports states 0 to 3. onContentAttached creates the label and stores it
 * in textView, which onStateChanged reads, so text updates only appear once content is attached.
 */
package com.tech.chat.momentnotification.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.view.xrecyclerview.BaseRefreshHeader;

import app.util.ext.CommonExtensionsKt;
import app.capture.DeviceInfo;

public final class NotifyListHeader extends BaseRefreshHeader {
    /**
     * Null until onContentAttached or setTextView runs; every use checks for null, so state
     * changes before attachment are ignored.
     */
    public TextView textView;

    @Override
    public int getCriticalViewHeight() {
        DeviceInfo.Companion screenUtils = DeviceInfo.Companion;
        Context context = getContext();
        return screenUtils.dp2px(context, 50.0f);
    }

    @Override
    public void onContentAttached(FrameLayout frameLayout) {
        // The label starts with empty text at size 12, so it shows nothing until the first state
        // change.
        Context context = getContext();
        this.textView = new TextView(context);
        TextView textView2 = this.textView;
        if (textView2 != null) {
            textView2.setText("");
        }
        TextView textView3 = this.textView;
        if (textView3 != null) {
            textView3.setTextSize(12.0f);
        }
        TextView textView4 = this.textView;
        if (textView4 != null) {
            CommonExtensionsKt.setTextColorRes(textView4, R.color.uncheckColor);
        }
        DeviceInfo.Companion screenUtils = DeviceInfo.Companion;
        Context context2 = getContext();
        int height = screenUtils.dp2px(context2, 25.0f);
        // -2 is WRAP_CONTENT width, 25dp tall, and centred.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, height);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(this.textView, layoutParams);
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        TextView textView4;
        if (newState == 0) {
            TextView textView5 = this.textView;
            if (textView5 != null) {
                textView5.setText("Pull to refresh");
            }
        } else if (newState == 1) {
            TextView textView6 = this.textView;
            if (textView6 != null) {
                textView6.setText("Release to refresh");
            }
        } else if (newState == 2) {
            TextView textView7 = this.textView;
            if (textView7 != null) {
                textView7.setText("Refreshing...");
            }
        } else if (newState == 3 && (textView4 = this.textView) != null) {
            textView4.setText("Refresh success");
        }
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView2) {
        this.textView = textView2;
    }

    public NotifyListHeader(Context context) {
        super(context);
    }
}
