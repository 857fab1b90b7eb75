/*
 * Lays a cover image and a centred play button, made of a shadow background and an icon, over a
 * video player. The player calls the PlayerView methods, and each one sets the button's
 * visibility, the icon and the cover's visibility for one state. A tap on the background reads
 * BasePlay.getStatus() and calls start, resume or pause. getView hands this frame itself to the
 * player.
 */
package com.tech.chat.agore.telrinex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.player.BasePlay;

import app.capture.DeviceInfo;
import app.image.scan.ImageLoader;
import app.player.PlayerView;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;

/**
 * Only a (Context, BasePlay) constructor exists, so the view cannot be inflated from XML, which is
 * what this lint check flags.
 */
@SuppressLint("ViewConstructor")
public final class VideoControlView extends FrameLayout implements PlayerView {
    public final BasePlay play;
    public ImageView coverImage;
    public View controlBackground;
    public ImageView controlIcon;

    @Override
    public void setVideoCover(String str) {
        ImageView imageView = this.coverImage;
        if (imageView != null) {
            // Only loads the image; whether the cover is visible is set by the state methods
            // below.
            ImageLoader.Companion.loadImage$default(ImageLoader.Companion, getContext(), str, imageView, null, 0, 0, false, false, 248);
        }
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public void updateVideoSize(int width, int height) {
    }

    public VideoControlView(Context context, BasePlay basePlay) {
        super(context);
        this.play = basePlay;
        // -1 is MATCH_PARENT, so the cover fills the frame; children are added cover, background,
        // icon, so the icon draws on top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.coverImage = new ImageView(context);
        ImageView imageView = this.coverImage;
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        addView(this.coverImage, layoutParams);
        // An 84dp shadow square centred in the frame; it is the only child given a click listener.
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(DeviceInfo.INSTANCE.dipToPx(context, 84.0f), DeviceInfo.INSTANCE.dipToPx(context, 84.0f));
        backgroundParams.gravity = Gravity.CENTER;
        this.controlBackground = new View(context);
        View view = this.controlBackground;
        if (view != null) {
            view.setBackgroundResource(R.drawable.bg_video_play_bn_shadow);
        }
        addView(this.controlBackground, backgroundParams);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(-2, -2);
        iconParams.gravity = Gravity.CENTER;
        this.controlIcon = new ImageView(context);
        addView(this.controlIcon, iconParams);
        View background = this.controlBackground;
        if (background != null) {
            background.setOnClickListener(new ClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Hands the click to dispatchClick and reports it to Sensors auto-tracking;
                    // the playback choice lives in onClickEvent.
                    ChatUtilsKt.dispatchClick(this, view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void onClickEvent(View view) {
                    // Status 1 calls start, 3 calls resume and 2 calls pause; any other status
                    // leaves the player as it is.
                    if (VideoControlView.this.getPlay().getStatus() == 1) {
                        VideoControlView.this.getPlay().start();
                    } else if (VideoControlView.this.getPlay().getStatus() == 3) {
                        VideoControlView.this.getPlay().resume();
                    } else if (VideoControlView.this.getPlay().getStatus() == 2) {
                        VideoControlView.this.getPlay().pause();
                    }
                }
            });
        }
    }

    /**
     * Takes a View visibility constant, here 0 (VISIBLE) or 8 (GONE), and applies it to the icon
     * and the background together.
     */
    private final void setControlBnVisible(int i) {
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.setVisibility(i);
        }
        View view = this.controlBackground;
        if (view != null) {
            view.setVisibility(i);
        }
    }

    @Override
    public void showCover() {
        // Shows the play icon and hides the cover.
        setControlBnVisible(0);
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_play);
        }
        ImageView cover = this.coverImage;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // The same button as showCover, but the cover stays visible.
        setControlBnVisible(0);
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_play);
        }
        ImageView cover = this.coverImage;
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showControls() {
        // Shows the pause icon with the cover hidden.
        setControlBnVisible(0);
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_pause);
        }
        ImageView cover = this.coverImage;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingStart() {
        // 8 is GONE; clearing the animation stops any spin started by onBufferingEnd, since the
        // other state methods leave it running.
        setControlBnVisible(8);
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        ImageView cover = this.coverImage;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingEnd() {
        setControlBnVisible(0);
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_loading);
        }
        // Type 1 is Animation.RELATIVE_TO_SELF, so 0.5 and 0.5 pivot on the icon's centre; one
        // turn per second, -1 repeats forever and fillAfter keeps the last angle.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        // Clears any earlier spin so that each call starts the rotation afresh from 0 degrees.
        ImageView clearedIcon = this.controlIcon;
        if (clearedIcon != null) {
            clearedIcon.clearAnimation();
        }
        ImageView spinningIcon = this.controlIcon;
        if (spinningIcon != null) {
            spinningIcon.startAnimation(rotateAnimation);
        }
        ImageView cover = this.coverImage;
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
    }

    public final BasePlay getPlay() {
        return play;
    }
}
