/*
 * Text label for one topic that switches between a selected and an unselected look. The
 * constructor sets 13 dp horizontal and 6 dp vertical padding, centred 14 dp text, and the
 * unselected style. Callers then call updateStyle as the selection changes, and can keep the Topic
 * on the view through setTopic.
 */
package com.tech.chat.momentsend.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.Topic;

import app.capture.DeviceInfo;

public final class TopicTextView extends TextView {
    public Topic topic;

    public final void updateStyle(boolean isSelect) {
        if (isSelect) {
            // The selected style pairs its background with white text, and the unselected style
            // pairs its background with grey text.
            this.setBackgroundResource(R.drawable.bg_moment_topic_item_select);
            this.setTextColor(Color.parseColor("#ffffff"));
        } else {
            this.setBackgroundResource(R.drawable.bg_moment_topic_item_unselect);
            this.setTextColor(Color.parseColor("#909090"));
        }

    }

    public final Topic getTopic() {
        return this.topic;
    }

    public final void setTopic(Topic topic) {
        this.topic = topic;
    }

    // mask bits 2 and 4 fall back to no attributes and no default style
    public TopicTextView(Context context, AttributeSet attrs, int defStyle, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
        this.setPadding(DeviceInfo.Companion.dpToPx(context, 13.0F), DeviceInfo.Companion.dpToPx(context, 6.0F), DeviceInfo.Companion.dpToPx(context, 13.0F), DeviceInfo.Companion.dpToPx(context, 6.0F));
        this.setGravity(Gravity.CENTER);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        this.updateStyle(false);
    }
}
