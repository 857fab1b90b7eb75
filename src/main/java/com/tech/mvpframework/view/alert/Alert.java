package com.tech.mvpframework.view.alert;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.mvpframework.R;

/**
 * The in-app alert banner: a bar (ll_alert_bg) at the top of the window holding one line of text
 * (tv_alert_title).
 */
public class Alert extends FrameLayout {
    private final TextView titleView;

    public Alert(Context context) {
        super(context);
        LinearLayout background = new LinearLayout(context);
        background.setId(R.id.ll_alert_bg);
        titleView = new TextView(context);
        titleView.setId(R.id.tv_alert_title);
        background.addView(titleView);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    public CharSequence getText() {
        return titleView.getText();
    }
}
