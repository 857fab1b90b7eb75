/*
 * Shows a centred loading spinner as the control overlay of a video player, reached through the
 * PlayerView callbacks. The constructor adds a single wrap-content ImageView, and the buffering
 * callbacks then drive it. onBufferingEnd makes it visible with a looping rotation,
 * onBufferingStart stops and hides it, and hideLoading only hides it. The cover, controls and size
 * callbacks accept their calls but change nothing, and getView hands the player this layout
 * itself.
 */
package com.tech.chat.moment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nearby.chat.social.online.R;

import app.player.PlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class MomentListControl extends FrameLayout implements PlayerView {
    /**
     * Assigned once in the constructor, but public and not final, so every callback null-checks it
     * before use.
     */
    public ImageView loadingView;

    public MomentListControl(Context context) {
        // Mask 6 sets both bits, so this passes no attributes and a style of 0.
        this(context, null, 0, 6);
    }

    // Bits of mask select default values: 2 drops attributeSet, 4 resets defStyleAttr to 0.
    public MomentListControl(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        // checkParameterIsNotNull throws for a null value, so the throw null after it is never
        // reached; the same pattern guards the url parameter below.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        // -2 is WRAP_CONTENT for both sides, and the gravity is centred, so the spinner sits
        // in the middle at its own size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER;
        this.loadingView = new ImageView(context);
        addView(this.loadingView, layoutParams);
    }

    @Override
    public void setVideoCover(String url) {
        // The url is only checked for null; no cover is loaded or stored.
        if (url == null) {
            Intrinsics.checkParameterIsNotNull(null, "url");
            throw null;
        }
    }

    @Override
    public void showCover() {
    }

    @Override
    public void hideLoading() {
        ImageView imageView = this.loadingView;
        if (imageView != null) {
            // Hides the icon without clearing its rotation, unlike onBufferingStart.
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingStart() {
        ImageView imageView = this.loadingView;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        ImageView imageView2 = this.loadingView;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingEnd() {
        ImageView imageView = this.loadingView;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = this.loadingView;
        if (imageView2 != null) {
            imageView2.setImageResource(R.drawable.ic_chat_player_loading);
        }
        // Mode 1 is RELATIVE_TO_SELF, so pivots of 0.5 turn the icon about its own centre: 0 to
        // 359 degrees every 1000 ms, linear, with a repeat count of -1 (infinite) until it is
        // cleared.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        ImageView imageView3 = this.loadingView;
        // Any running rotation is cleared before the new one starts, so repeated calls leave one
        // animation.
        if (imageView3 != null) {
            imageView3.clearAnimation();
        }
        ImageView imageView4 = this.loadingView;
        if (imageView4 != null) {
            imageView4.startAnimation(rotateAnimation);
        }
    }

    @Override
    public ViewGroup getView() {
        // The player receives this layout itself as its container view.
        return this;
    }

    @Override
    public void showControls() {
    }

    @Override
    public void updateVideoSize(int width, int height) {
    }
}
