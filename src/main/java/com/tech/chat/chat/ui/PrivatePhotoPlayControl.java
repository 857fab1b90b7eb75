/*
 * Overlays playback controls on a video for a BasePlay player: a full-size cover image, a centered
 * 84 dp shadow and a centered icon, added in that order so the icon sits on top. The PlayerView
 * callbacks switch these three views between visible and gone and swap the icon between the play
 * and loading drawables, spinning the loading one. A click anywhere on the view reads the player
 * status and starts, resumes or pauses playback. All three child views are created in the
 * constructor, so the null checks in the callbacks always pass once it has run.
 */
package com.tech.chat.chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.capture.DeviceInfo;
import app.image.scan.ImageLoader;
import app.player.PlayerView;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.player.BasePlay;

@SuppressLint({"ViewConstructor"})
public final class PrivatePhotoPlayControl extends FrameLayout implements PlayerView {
    public ImageView coverView;

    public View shadowView;
    public ImageView playIcon;
    public final BasePlay play;

    // Shows or hides the icon and shadow together; callers pass View constants, 8 for GONE and 0
    // for VISIBLE.
    private final void setControlBnVisible(int i) {
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            imageView.setVisibility(i);
        }
        View view = this.shadowView;
        if (view != null) {
            view.setVisibility(i);
        }
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public void updateVideoSize(int width, int height) {
    }

    @Override
    public void showControls() {
        // Hides the icon, shadow and cover, leaving only the video visible.
        setControlBnVisible(8);
        ImageView imageView = this.coverView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Shows the play icon over the cover image.
        setControlBnVisible(0);
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_play);
        }
        ImageView cover = this.coverView;
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCover() {
        // Shows the play icon but, unlike hideLoading, hides the cover.
        setControlBnVisible(0);
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_play);
        }
        ImageView cover = this.coverView;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingEnd() {
        setControlBnVisible(0);
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_loading);
        }
        // Pivot type 1 is RELATIVE_TO_SELF, so the icon turns about its own center; with 1000 ms,
        // linear timing and a repeat count of -1 it turns once a second until cleared.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        ImageView clearedIcon = this.playIcon;
        if (clearedIcon != null) {
            // Clearing first stops an earlier spin before the new one starts, so repeated calls
            // leave just one running animation.
            clearedIcon.clearAnimation();
        }
        ImageView spinningIcon = this.playIcon;
        if (spinningIcon != null) {
            spinningIcon.startAnimation(rotateAnimation);
        }
        ImageView cover = this.coverView;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingStart() {
        setControlBnVisible(8);
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            // Stops the loading spin begun in onBufferingEnd, so the hidden icon is not still
            // animating.
            imageView.clearAnimation();
        }
        ImageView cover = this.coverView;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
    }

    public final BasePlay getPlay() {
        return this.play;
    }

    @Override
    public void setVideoCover(String url) {
        ImageView imageView = this.coverView;
        if (imageView != null) {
            ImageLoader.Companion loader = ImageLoader.Companion;
            Context context = getContext();
            // 248 is the default-argument mask for the trailing parameters
            ImageLoader.Companion.loadImage$default(loader, context, ChatUtilsKt.toImageUrl(url), imageView, null, 0, 0, false, false, 248);
        }
    }

    public PrivatePhotoPlayControl(Context context, BasePlay basePlay) {
        super(context);
        this.play = basePlay;
        // Both arguments -1 are MATCH_PARENT, so the cover fills the control.
        LayoutParams imageParams = new LayoutParams(-1, -1);
        this.coverView = new ImageView(context);
        ImageView imageView = this.coverView;
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        addView(this.coverView, imageParams);
        // The shadow is an 84 dp square.
        LayoutParams layoutParams = new LayoutParams(DeviceInfo.Companion.dipToPx(context, 84.0f), DeviceInfo.Companion.dipToPx(context, 84.0f));
        layoutParams.gravity = Gravity.CENTER;
        this.shadowView = new View(context);
        View view = this.shadowView;
        if (view != null) {
            view.setBackgroundResource(R.drawable.bg_video_play_bn_shadow);
        }
        addView(this.shadowView, layoutParams);
        // -2 is WRAP_CONTENT, so the icon takes the size of its current drawable.
        LayoutParams iconParams = new LayoutParams(-2, -2);
        iconParams.gravity = Gravity.CENTER;
        this.playIcon = new ImageView(context);
        addView(this.playIcon, iconParams);
        setOnClickListener(new ClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tap is handed to dispatchClick with this listener as well as the view; the
                // play toggling itself is in onClickEvent below.
                ChatUtilsKt.dispatchClick(this, view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void onClickEvent(View view) {
                // Status 1 starts playback, 3 resumes it and 2 pauses it; any other status leaves
                // a tap without effect.
                if (PrivatePhotoPlayControl.this.getPlay().getStatus() == 1) {
                    PrivatePhotoPlayControl.this.getPlay().start();
                } else if (PrivatePhotoPlayControl.this.getPlay().getStatus() == 3) {
                    PrivatePhotoPlayControl.this.getPlay().resume();
                } else if (PrivatePhotoPlayControl.this.getPlay().getStatus() == 2) {
                    PrivatePhotoPlayControl.this.getPlay().pause();
                }
            }
        });
    }
}
