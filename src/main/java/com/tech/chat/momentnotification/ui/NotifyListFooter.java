/*
 * Footer for a load-more list: a 50 dp row with a tip label and a spinner image, which
 * onStateChanged updates for each state the base class reports. Views are fetched through
 * findCachedView, which keeps findViewById results in viewCache. The failure (-2) and end-of-list
 * (-1) states start a delayed callback chain on the tip that requests state 0 and then hides the
 * footer, so those messages are temporary.
 */
package com.tech.chat.momentnotification.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.view.xrecyclerview.BaseLoadingMoreFooter;

import app.capture.DeviceInfo;

import java.util.HashMap;

public final class NotifyListFooter extends BaseLoadingMoreFooter {
    /**
     * Maps boxed view ids to the views found for them; findCachedView creates it on first use.
     */
    public HashMap viewCache;

    /**
     * Sizes the footer to full width (-1 is MATCH_PARENT) by 50 dp converted to pixels, then adds
     * the inflated footer layout to the content frame.
     */
    @Override
    public void onContentAttached(FrameLayout frameLayout) {
        DeviceInfo.Companion screenUtils = DeviceInfo.Companion;
        Context context = getContext();
        int height = screenUtils.dp2px(context, 50.0f);
        setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        frameLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_moment_notify_footer, (ViewGroup) null));
    }

    /**
     * Every branch dereferences the looked-up views without a null check, so the inflated layout
     * must contain both ids. A state outside -2, -1, 0, 2 and 3, such as 1, leaves the views
     * unchanged.
     */
    @Override
    public void onStateChanged(int oldState, int newState) {
        if (newState == -2) {
            TextView tip = (TextView) findCachedView(com.tech.chat.R.id.tv_tip);
            tip.setText("Loading failed, please try again");
            ((ImageView) findCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
            ImageView spinner = (ImageView) findCachedView(com.tech.chat.R.id.ivv_loading);
            // The hidden spinner takes no space.
            spinner.setVisibility(View.GONE);
            // Show the tip for a while, then reset the state and dismiss the footer.
            ((TextView) findCachedView(com.tech.chat.R.id.tv_tip)).postDelayed(new Runnable() {

                // Runs 2000 ms after the failure text appears: it requests state 0, then hides the
                // footer 400 ms later, about 2400 ms in total.
                public final void run() {
                    setStateOf(NotifyListFooter.this, 0);
                    TextView textView = (TextView) NotifyListFooter.this.findCachedView(com.tech.chat.R.id.tv_tip);
                    if (textView != null) {
                        textView.postDelayed(new Runnable() {

                            public final void run() {
                                NotifyListFooter.this.hide();
                            }
                        }, 400);
                    }
                }
            }, 2000);
        } else if (newState == -1) {
            // Follows the same path as -2 with different text, including the 2000 ms reset and the
            // 400 ms hide.
            TextView tip = (TextView) findCachedView(com.tech.chat.R.id.tv_tip);
            tip.setText("No more");
            ((ImageView) findCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
            ImageView spinner = (ImageView) findCachedView(com.tech.chat.R.id.ivv_loading);
            spinner.setVisibility(View.GONE);
            ((TextView) findCachedView(com.tech.chat.R.id.tv_tip)).postDelayed(new Runnable() {

                public final void run() {
                    setStateOf(NotifyListFooter.this, 0);
                    TextView textView = (TextView) NotifyListFooter.this.findCachedView(com.tech.chat.R.id.tv_tip);
                    if (textView != null) {
                        textView.postDelayed(new Runnable() {

                            public final void run() {
                                NotifyListFooter.this.hide();
                            }
                        }, 400);
                    }
                }
            }, 2000);
        } else if (newState != 0) {
            if (newState == 2) {
                TextView tip = (TextView) findCachedView(com.tech.chat.R.id.tv_tip);
                tip.setText("Loading");
                ((ImageView) findCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
                ImageView spinner = (ImageView) findCachedView(com.tech.chat.R.id.ivv_loading);
                spinner.setVisibility(View.VISIBLE);
                // A full turn about the image's own centre (type 1 is relative-to-self, pivot
                // 0.5), repeating forever (-1), one turn per 500 ms at constant speed.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setDuration(500);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                ((ImageView) findCachedView(com.tech.chat.R.id.ivv_loading)).startAnimation(rotateAnimation);
            } else if (newState == 3) {
                TextView tip = (TextView) findCachedView(com.tech.chat.R.id.tv_tip);
                tip.setText("Complete");
                ((ImageView) findCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
                ImageView spinner = (ImageView) findCachedView(com.tech.chat.R.id.ivv_loading);
                spinner.setVisibility(View.GONE);
            }
        } else {
            TextView tip = (TextView) findCachedView(com.tech.chat.R.id.tv_tip);
            tip.setText("Load more");
            ((ImageView) findCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
            ImageView spinner = (ImageView) findCachedView(com.tech.chat.R.id.ivv_loading);
            spinner.setVisibility(View.GONE);
        }
    }

    public NotifyListFooter(Context context) {
        super(context);
    }

    /**
     * Static forwarder to setState; the delayed Runnables call it with NotifyListFooter.this.
     */
    public static final void setStateOf(NotifyListFooter notifyListFooter, int state) {
        notifyListFooter.setState(state);
    }

    /**
     * Searches the hierarchy only on a cache miss. A null result is stored but reads back as null,
     * so a missing id is searched again on each call and the caller gets null.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        Object obj = this.viewCache.get(Integer.valueOf(i));
        if (obj == null) {
            obj = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), obj);
        }
        return (View) obj;
    }
}
