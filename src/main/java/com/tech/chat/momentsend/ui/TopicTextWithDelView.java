/*
 * Horizontal row, built in code, showing a chosen topic's title next to a delete icon. The title
 * gets all the width left over by weight 1 on a zero base width, so a long title narrows instead
 * of pushing the icon out of the row. The icon keeps its natural size. Getters give callers the
 * title and icon views, and the Topic can be stored on the row.
 */
package com.tech.chat.momentsend.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.Topic;

import app.capture.DeviceInfo;

public final class TopicTextWithDelView extends LinearLayout {
    public final TextView titleTv;
    public final ImageView delIv;
    public Topic topic;

    public final TextView getTitleTv() {
        return this.titleTv;
    }

    public final ImageView getDelIv() {
        return this.delIv;
    }

    public final Topic getTopic() {
        return this.topic;
    }

    public final void setTopic(Topic topic) {
        this.topic = topic;
    }

    // mask bits 2 and 4 fall back to no attributes and no default style
    public TopicTextWithDelView(Context context, AttributeSet attrs, int defStyle, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
        // Both children are created first, since the layout steps below configure and add them.
        this.titleTv = new TextView(context);
        this.delIv = new ImageView(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundResource(R.drawable.bg_memont_send_topic);
        // -2 is WRAP_CONTENT. A width of 0 with weight 1 makes the title take whatever space the
        // icon leaves.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2);
        titleParams.weight = 1.0F;
        this.titleTv.setTextColor(Color.parseColor("#FFC242"));
        this.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        this.addView(this.titleTv, titleParams);
        LinearLayout.LayoutParams delParams = new LinearLayout.LayoutParams(-2, -2);
        // Vertical centring aligns the icon with the title.
        delParams.gravity = Gravity.CENTER_VERTICAL;
        // A 10 dp gap separates the icon from the title.
        delParams.setMarginStart(DeviceInfo.Companion.dpToPx(context, 10.0F));
        // The 2 dp padding on every side enlarges the icon's bounds around its image.
        this.delIv.setPadding(DeviceInfo.Companion.dpToPx(context, 2.0F), DeviceInfo.Companion.dpToPx(context, 2.0F), DeviceInfo.Companion.dpToPx(context, 2.0F), DeviceInfo.Companion.dpToPx(context, 2.0F));
        this.delIv.setImageResource(R.drawable.ic_moment_topic_del);
        this.addView(this.delIv, delParams);
        // The whole row gets 10 dp of horizontal and 6 dp of vertical padding inside its
        // background.
        this.setPadding(DeviceInfo.Companion.dpToPx(context, 10.0F), DeviceInfo.Companion.dpToPx(context, 6.0F), DeviceInfo.Companion.dpToPx(context, 10.0F), DeviceInfo.Companion.dpToPx(context, 6.0F));
    }
}
