/*
 * Shows a video's cover image with a centered play or loading button over a round shadow, and
 * switches which of these pieces is visible as the player reports state changes through the
 * PlayerView callbacks. A tap anywhere on the view drives the BasePlay passed in, choosing start,
 * resume or pause from its status code. The cover, shadow and button are built once in the
 * constructor. Each of the five state callbacks sets the visibility of all of them, so the last
 * call alone decides what is shown.
 */
package com.tech.chat.minoVia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.player.BasePlay;

import org.jetbrains.annotations.NotNull;

import app.capture.DeviceInfo;
import app.gift.popup.ClickListener;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.ImageLoader;
import app.player.PlayerView;

@SuppressLint("ViewConstructor")
public final class VideoControlVideo extends FrameLayout implements PlayerView {

	/**
	 * Player this view controls; it is fixed at construction and read by the click handler through
	 * getPlay().
	 */
	public final BasePlay play;

	/**
	 * Centered icon that shows either the play image or the spinning loading image; it is shown
	 * and hidden together with shadowView.
	 */
	public ImageView controlButton;

	public View shadowView;
	/**
	 * Not built by the constructor; each callback checks it for null before changing its
	 * visibility.
	 */
	public LinearLayout infoPanel;


	public ImageView coverImage;

	public VideoControlVideo(@NonNull Context context, @NonNull BasePlay play) {
		super(context);
		this.play = play;
		// Children are added back to front: the full-size cover first, then the 84dp shadow, then
		// the button, so the button is drawn on top.
		FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.coverImage = new ImageView(context);
		coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(this.coverImage, layoutParams);
		// 84dp is converted to pixels for this device, so the shadow keeps the same physical size
		// at any screen density.
		layoutParams = new LayoutParams(DeviceInfo.dpToPx(context, 84f), DeviceInfo.dpToPx(context, 84f));
		layoutParams.gravity = Gravity.CENTER;
		shadowView = new View(context);
		shadowView.setBackgroundResource(R.drawable.bg_video_play_bn_shadow);
		addView(shadowView, layoutParams);
		layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;

		controlButton = new ImageView(context);
		addView(controlButton, layoutParams);
		// The listener is set on the whole frame, not just the button, so a tap anywhere on the
		// video triggers it.
		setOnClickListener(new ClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				// Hands the click to dispatchClick with this listener, then reports it to the
				// analytics click tracker.
				ChatUtilsKt.dispatchClick(this, view);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}

			// Starts, resumes or pauses playback depending on the player's current status code
			@Override
			public void onClickEvent(@Nullable View view) {
				if (getPlay().getStatus() == 1) {
					getPlay().start();
				} else {
					if (getPlay().getStatus() == 3) {
						getPlay().resume();
					} else {
						// Any status code other than 1, 2 or 3 matches none of these branches, and
						// the tap does nothing.
						if (getPlay().getStatus() == 2) {
							getPlay().pause();
						}
					}
				}
			}
		});
	}

	/**
	 * Shows or hides the button and its shadow together, taking a View visibility constant such as
	 * VISIBLE or GONE.
	 */
	private final void setControlBnVisible(int visible) {
		if (controlButton != null) {
			controlButton.setVisibility(visible);
		}
		if (shadowView != null) {
			shadowView.setVisibility(visible);
		}
	}

	/**
	 * Despite its name, this hides the cover: it shows the play icon and shadow over an empty
	 * background, with the info panel hidden.
	 */
	@Override
	public void showCover() {
		setControlBnVisible(View.VISIBLE);
		if (controlButton != null) {
			controlButton.setImageResource(R.drawable.ic_chat_player_play);
		}
		if (infoPanel != null) {
			infoPanel.setVisibility(View.GONE);
		}
		if (coverImage != null) {
			coverImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the play icon and shadow over the visible cover image, with the info panel hidden.
	 */
	@Override
	public void hideLoading() {
		setControlBnVisible(View.VISIBLE);
		if (controlButton != null) {
			controlButton.setImageResource(R.drawable.ic_chat_player_play);
		}
		if (infoPanel != null) {
			infoPanel.setVisibility(View.GONE);
		}
		if (coverImage != null) {
			coverImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the button, shadow and cover and shows only the info panel; the button's image and any
	 * running animation are left as they were.
	 */
	@Override
	public void showControls() {
		setControlBnVisible(View.GONE);
		if (infoPanel != null) {
			infoPanel.setVisibility(View.VISIBLE);
		}
		if (coverImage != null) {
			coverImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides everything and clears the button's animation, so a spinner started by onBufferingEnd
	 * stops here.
	 */
	@Override
	public void onBufferingStart() {
		setControlBnVisible(View.GONE);
		if (controlButton != null) {
			controlButton.clearAnimation();
		}
		if (infoPanel != null) {
			infoPanel.setVisibility(View.GONE);
		}
		if (coverImage != null) {
			coverImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the loading icon spinning over the visible cover.
	 */
	@Override
	public void onBufferingEnd() {
		setControlBnVisible(View.VISIBLE);
		if (controlButton != null) {
			controlButton.setImageResource(R.drawable.ic_chat_player_loading);
		}
		// Pivot type 1 is relative to the view itself, so 0.5 on both axes spins the icon about
		// its center; ending at 359 degrees keeps the loop from showing the 0/360 frame twice.
		RotateAnimation rotate = new RotateAnimation(0.0F, 359.0F, 1, 0.5F, 1, 0.5F);
		rotate.setFillAfter(true);
		rotate.setDuration(1000L);
		rotate.setInterpolator(new LinearInterpolator());
		// -1 repeats without end; the spin stops only when clearAnimation runs, as in
		// onBufferingStart.
		rotate.setRepeatCount(-1);
		if (controlButton != null) {
			controlButton.clearAnimation();
		}
		if (controlButton != null) {
			controlButton.startAnimation(rotate);
		}
		if (infoPanel != null) {
			infoPanel.setVisibility(View.GONE);
		}
		if (coverImage != null) {
			coverImage.setVisibility(View.VISIBLE);
		}
	}


	@Override
	@NotNull
	public ViewGroup getView() {
		// Returns this view itself as the PlayerView's container.
		return (ViewGroup)this;
	}

	@Override
	public void updateVideoSize(int videoWidth, int videoHeight) {
	}



	@NotNull
	public final BasePlay getPlay() {
		return this.play;
	}


	/**
	 * Does nothing if coverImage is null; otherwise passes the URL through completeImageUrl and
	 * loads the result into the cover.
	 */
	@Override
	public void setVideoCover(@NonNull String url) {
		if(coverImage!=null){
			ImageLoader.Companion companion = ImageLoader.Companion;
			Context context = getContext();
			// 248 is the mask of the optional arguments left at their defaults
			ImageLoader.Companion.loadImage$default(companion, context, ChatUtilsKt.completeImageUrl(url), coverImage, null, 0, 0, false, false, 248);
		}
	}

}
