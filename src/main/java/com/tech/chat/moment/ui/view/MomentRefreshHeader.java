/*
 * Serves as the pull-to-refresh header for a moments list, built on BaseRefreshHeader. When its
 * content frame is attached, it fixes its own height at 50dp and inflates its layout into that
 * frame. onStateChanged then sets the tip text and drives the loading icon for each of four state
 * codes. Child views are found through findCachedView, which keeps findViewById results by id so
 * later state changes skip the tree search.
 */
package com.tech.chat.moment.ui.view;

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
import com.tech.mvpframework.view.xrecyclerview.BaseRefreshHeader;

import app.capture.DeviceInfo;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MomentRefreshHeader extends BaseRefreshHeader {
    /**
     * Created lazily by findCachedView; keys are view ids and values are the views found.
     */
    public HashMap viewCache;

    @Override
    public void onContentAttached(FrameLayout frameLayout) {
        if (frameLayout != null) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // A width of -1 is MATCH_PARENT, and the 50dp height matches getCriticalViewHeight.
            final int dipToPx = DeviceInfo.Companion.dipToPx(context, 50.0f);
            setLayoutParams(new ViewGroup.LayoutParams(-1, dipToPx));
            // Inflated with a null parent, so the layout root's own size attributes are dropped
            // and the frame's default layout params apply.
            frameLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_moment_notify_footer, null));
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "container");
        throw null;
    }

    @Override
    public int getCriticalViewHeight() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Recomputed on each call; the same 50dp as the height set in onContentAttached.
        return DeviceInfo.Companion.dipToPx(context, 50.0f);
    }

    @Override
    public void onStateChanged(int previous, int state) {
        // State 0 shows the pull hint, 1 the release hint, 2 the refreshing text with a spinning
        // icon, and 3 success; any other code changes nothing. Each handled state clears the
        // icon's animation before setting its visibility.
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state == 3) {
                        TextView tipView = (TextView)findCachedView(com.tech.chat.R.id.tv_tip);
                        if (tipView != null) {
                            tipView.setText("Refresh success");
                        }
                        ((ImageView)findCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
                        ImageView loadingIcon = (ImageView)findCachedView(com.tech.chat.R.id.ivv_loading);
                        Intrinsics.checkExpressionValueIsNotNull(loadingIcon, "ivv_loading");
                        loadingIcon.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                TextView tipView = (TextView)findCachedView(com.tech.chat.R.id.tv_tip);
                if (tipView != null) {
                    tipView.setText("Refreshing...");
                }
                ((ImageView)findCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
                ImageView loadingIcon = (ImageView)findCachedView(com.tech.chat.R.id.ivv_loading);
                Intrinsics.checkExpressionValueIsNotNull(loadingIcon, "ivv_loading");
                loadingIcon.setVisibility(View.VISIBLE);
                // Mode 1 is RELATIVE_TO_SELF, so the icon turns about its centre once every 500
                // ms, linearly, repeating (-1) until another state clears it.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setDuration(500);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                ((ImageView)findCachedView(com.tech.chat.R.id.ivv_loading)).startAnimation(rotateAnimation);
                return;
            }
            TextView tipView = (TextView)findCachedView(com.tech.chat.R.id.tv_tip);
            if (tipView != null) {
                tipView.setText("Release to update");
            }
            ((ImageView)findCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
            ImageView loadingIcon = (ImageView)findCachedView(com.tech.chat.R.id.ivv_loading);
            Intrinsics.checkExpressionValueIsNotNull(loadingIcon, "ivv_loading");
            loadingIcon.setVisibility(View.GONE);
            return;
        }
        TextView tipView = (TextView)findCachedView(com.tech.chat.R.id.tv_tip);
        // In this state a missing tv_tip throws, while the other states skip setting the text.
        Intrinsics.checkExpressionValueIsNotNull(tipView, "tv_tip");
        tipView.setText("Pull to update");
        ((ImageView)findCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
        ImageView loadingIcon = (ImageView)findCachedView(com.tech.chat.R.id.ivv_loading);
        Intrinsics.checkExpressionValueIsNotNull(loadingIcon, "ivv_loading");
        loadingIcon.setVisibility(View.GONE);
    }

    public View findCachedView(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View)this.viewCache.get(id);
        // A failed lookup is stored as null, and because get then returns null again, that id is
        // searched anew on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public MomentRefreshHeader(Context context) {
        super(context);
        // A non-null context returns normally; a null one makes checkParameterIsNotNull throw, so
        // the throw null is never reached.
        if (context != null) return;
        Intrinsics.checkParameterIsNotNull(null, "context");
        throw null;
    }
}
