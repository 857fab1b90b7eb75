/*
 * Builds a video preview overlay in code: a full-size cover image, a centered play button over a
 * round shadow, and a bottom bar that starts hidden and holds the current time, a seek bar and the
 * total duration. The player drives the overlay through the PlayerView callbacks. Each callback
 * sets the visibility of the button pair, the bar and the cover for one playback state, and
 * startLoading and onBufferingEnd also spin the button. A tap anywhere on the view starts, resumes
 * or pauses the player according to its status, and releasing the seek bar seeks the player.
 * Progress reaches the bar through updateVideoSize, which does nothing while the user drags.
 */
package com.tech.chat.chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.player.BasePlay;
import com.tech.chat.recommend.ui.SingleSeekBar;

import app.time.TimeFormatter;
import app.capture.DeviceInfo;
import app.image.scan.ImageLoader;
import app.player.PlayerView;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;

/**
 * The only constructor takes a player, so the view can't be inflated from XML; the lint warning
 * about that is silenced.
 */
@SuppressLint("ViewConstructor")
public final class VideoPreviewControl extends FrameLayout implements PlayerView {
    /**
     * These child views are public and reassignable, and each method below checks them for null
     * before use, so setting one to null just skips its updates.
     */
    public ImageView coverImage;
    public View playShadow;
    public ImageView playButton;
    public LinearLayout controlBar;
    public TextView currentTimeView;
    public SingleSeekBar seekBar;
    public TextView durationView;
    public final BasePlay player;

    public VideoPreviewControl(Context context, BasePlay play) {
        super(context);
        player = play;
        // -1 is MATCH_PARENT, so the cover fills the whole overlay; children added earlier are
        // drawn beneath later ones.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.addView(coverImage, params);

        // The 84dp shadow and the wrap-content button are both centered, and the shadow is added
        // first so the button draws over it.
        FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(DeviceInfo.Companion.dpToPx(context, 84), DeviceInfo.Companion.dpToPx(context, 84));
        shadowParams.gravity = Gravity.CENTER;
        playShadow = new View(context);
        playShadow.setBackgroundResource(R.drawable.bg_video_play_bn_shadow);
        this.addView(playShadow, shadowParams);

        FrameLayout.LayoutParams bnParams = new FrameLayout.LayoutParams(-2, -2);
        bnParams.gravity = Gravity.CENTER;
        playButton = new ImageView(context);
        this.addView(playButton, bnParams);

        controlBar = new LinearLayout(context);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        // The bar starts hidden, and showControls is the only method here that makes it visible.
        controlBar.setVisibility(View.GONE);
        // #cc000000 is black at about 80% opacity, so the picture still shows through the 60dp
        // bar.
        controlBar.setBackgroundColor(Color.parseColor("#cc000000"));
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(-1, DeviceInfo.Companion.dpToPx(context, 60));
        barParams.gravity = Gravity.BOTTOM;
        this.addView(controlBar, barParams);

        LinearLayout.LayoutParams currentTimeParams = new LinearLayout.LayoutParams(-2, -2);
        currentTimeView = new TextView(context);
        currentTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        currentTimeView.setTextColor(Color.parseColor("#FFFFFF"));
        currentTimeView.setText("00:00");
        currentTimeView.setGravity(Gravity.CENTER);
        currentTimeView.setMinWidth(DeviceInfo.Companion.dpToPx(context, 40));
        currentTimeParams.gravity = Gravity.CENTER_VERTICAL;
        currentTimeParams.setMarginStart(DeviceInfo.Companion.dpToPx(context,22));
        currentTimeParams.setMarginEnd(DeviceInfo.Companion.dpToPx(context, 5));
        controlBar.addView(currentTimeView, currentTimeParams);

        // Width 0 with weight 1 gives the seek bar all the width left between the two time labels.
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(0, -2);
        seekBarParams.gravity = Gravity.CENTER_VERTICAL;
        seekBarParams.weight = 1f;
        seekBar = new SingleSeekBar(context, null, 0, 6, null);
        controlBar.addView(seekBar, seekBarParams);
        seekBar.setListen(new SingleSeekBar.SeekListener() {
            @Override
            public void onProgressStopped(int i) {
                // Seeking waits for the drag to end; the positions in between only update the time
                // label below.
                getPlay().seekTo(i);
            }

            @Override
            public void onProgressChanged(int i) {
                if (currentTimeView != null) {
                    // While dragging, this label follows the thumb, and updateVideoSize leaves it
                    // alone, so the two don't overwrite each other.
                    currentTimeView.setText(TimeFormatter.INSTANCE.formatDuration(i));
                }
            }
        });


        LinearLayout.LayoutParams durationParams = new LinearLayout.LayoutParams(-2, -2);
        durationView = new TextView(context);
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        durationView.setTextColor(Color.parseColor("#FFFFFF"));
        durationView.setText("00:00");
        durationView.setGravity(Gravity.CENTER);
        durationView.setMinWidth(DeviceInfo.Companion.dpToPx(context,40));
        durationParams.gravity = Gravity.CENTER_VERTICAL;
        durationParams.setMarginStart(DeviceInfo.Companion.dpToPx(context,5));
        durationParams.setMarginEnd(DeviceInfo.Companion.dpToPx(context,22));
        controlBar.addView(durationView, durationParams);

        // onClick only hands the tap to ChatUtilsKt.handleClick and to the analytics tracker; the
        // playback change itself is in onClickEvent.
        this.setOnClickListener(new ClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ChatUtilsKt.handleClick(this, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @Override
            public void onClickEvent(View v) {
                // Status 1 starts, 3 resumes and 2 pauses; any other status makes the tap do
                // nothing.
                if (getPlay().getStatus() == 1) {
                   getPlay().start();
                } else if (getPlay().getStatus() == 3) {
                    getPlay().resume();
                }else if (getPlay().getStatus() == 2) {
                    getPlay().pause();
                }
            }
        });
    }

    /**
     * Every state method shows or hides the button and its shadow together through this helper, so
     * one never appears without the other.
     */
    private final void setControlBnVisible(int visibility) {
        if (playButton != null) {
            playButton.setVisibility(visibility);
        }
        if (playShadow != null) {
            playShadow.setVisibility(visibility);
        }
    }

    @Override
    public void showCover() {
        // Shows the play icon while the bar and the cover image are both hidden.
        setControlBnVisible(View.VISIBLE);
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_chat_player_play);
        }
        if (controlBar != null) {
            controlBar.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showCover, except the cover stays visible and a spin left by startLoading stops.
     */
    @Override
    public void hideLoading() {
        setControlBnVisible(View.VISIBLE);
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_chat_player_play);
            playButton.clearAnimation();
        }
        if (controlBar != null) {
            controlBar.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showControls() {
        // The time bar takes the place of the center button, and the cover is hidden.
        setControlBnVisible(View.GONE);
        if (controlBar != null) {
            controlBar.setVisibility(View.VISIBLE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingStart() {
        // Hides everything and stops any spin, which leaves the overlay empty; hideControls does
        // the same.
        setControlBnVisible(View.GONE);
        if (playButton != null) {
            playButton.clearAnimation();
        }
        if (controlBar != null) {
            controlBar.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingEnd() {
        setControlBnVisible(View.VISIBLE);
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_chat_player_loading);
        }
        // The loading icon spins around its own center (type 1 is RELATIVE_TO_SELF, with pivot
        // 0.5, 0.5), one turn per 1000 ms, repeating forever (-1).
        RotateAnimation animation = new RotateAnimation(0f, 359f, 1, 0.5f, 1, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(-1);
        if (playButton != null) {
            // Clearing first drops any rotation already running, so the new one starts again from
            // 0 degrees.
            playButton.clearAnimation();
        }
        if (playButton != null) {
            playButton.startAnimation(animation);
        }
        if (controlBar != null) {
            controlBar.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    public final void hideControls() {
        // Same end state as onBufferingStart: nothing visible and no spin.
        setControlBnVisible(View.GONE);
        if (playButton != null) {
            playButton.clearAnimation();
        }
        if (controlBar != null) {
            controlBar.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    public final BasePlay getPlay() {
        return player;
    }

    @Override
    public void setVideoCover(String url) {
        if(coverImage == null ){
            return;
        }
        ImageLoader.Companion companion = ImageLoader.Companion;
        Context context = this.getContext();
        // Only loads the image and leaves visibility as it is; the cover appears once hideLoading
        // or startLoading makes it visible.
        ImageLoader.Companion.loadImage$default(companion, context, ChatUtilsKt.completeUrl(url), coverImage, null, 0, 0, false, false, 248);
    }

    @Override
    public void updateVideoSize(int curPosition, int videoLen) {
        // Returns while the user drags, so playback ticks don't pull the thumb and labels away
        // from the finger. Nothing is stored, and the first call after the drag catches up.
        if (seekBar == null || seekBar.isDragging()) {
            return;
        }
        // The range always starts at 0; for example, curPosition 30000 with videoLen 120000 puts
        // the thumb a quarter of the way along, and both labels are formatted by TimeFormatter.
        seekBar.setRange(0, videoLen, curPosition);
        if (currentTimeView != null) {
            currentTimeView.setText(TimeFormatter.INSTANCE.formatDuration(curPosition));
        }
        if (durationView != null) {
            durationView.setText(TimeFormatter.INSTANCE.formatDuration(videoLen));
        }
    }

    public final void startLoading(String url) {
        // Shows the spinning loading icon over a visible cover and loads the cover from url.
        // hideLoading later stops the spin and swaps in the play icon while keeping this cover.
        setControlBnVisible(View.VISIBLE);
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_chat_player_loading);
        }
        RotateAnimation animation = new RotateAnimation(0f, 359f, 1, 0.5f, 1, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(-1);
        if (playButton != null) {
            playButton.clearAnimation();
        }
        if (playButton != null) {
            playButton.startAnimation(animation);
        }
        if (controlBar != null) {
            controlBar.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
        if (coverImage != null) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            Context context = getContext();
            ImageLoader.Companion.loadImage$default(companion, context, ChatUtilsKt.completeUrl(url), coverImage, null, 0, 0, false, false, 248);
        }
    }
}
