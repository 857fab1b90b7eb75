/*
 * Builds a playback overlay in code and switches which parts show as the player reports its state
 * through PlayerView callbacks. Children are added in z-order: a full-size cover image, a centred
 * 84 dp shadow with a play button on it, and a bottom bar holding the current-time label, a
 * weighted seek bar and the duration label. The overlay drives the BasePlay it was built with.
 * Releasing the seek bar calls seekTo, and a tap anywhere on the overlay starts, resumes or pauses
 * according to the player's status. The constructor requires a non-null context and player.
 */
package com.tech.chat.player;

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
import com.tech.chat.recommend.ui.SingleSeekBar;

import app.capture.DeviceInfo;
import app.image.scan.ImageLoader;
import app.player.PlayerView;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.time.TimeFormatter;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ViewConstructor"})
public final class MeeteControl extends FrameLayout implements PlayerView {

    // All of these child views are created and attached in the constructor. Each callback still
    // null-checks them before use.
    public ImageView coverImage;
    public View controlBackground;
    public ImageView controlButton;
    public LinearLayout controlBar;
    public TextView currentTime;
    public SingleSeekBar seekBar;
    public TextView duration;
    // The player this overlay drives. Seek and tap actions call into it, and its status decides
    // what a tap does.
    public final BasePlay play;

    // Sets the button and its shadow to the same visibility, so they always appear and disappear
    // together. i is a View visibility constant: 0 is VISIBLE and 8 is GONE.
    private final void setControlBnVisible(int i) {
        ImageView imageView = controlButton;
        if (imageView != null) {
            imageView.setVisibility(i);
        }

        View view = controlBackground;
        if (view != null) {
            view.setVisibility(i);
        }
    }

    // Shows the button and shadow with the play icon, and hides both the bottom bar and the cover
    // image.
    @Override
    public void showCover() {
        setControlBnVisible(0);
        ImageView imageView = controlButton;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_play);
        }
        LinearLayout linearLayout = controlBar;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        ImageView imageView2 = coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
    }

    // Same as showCover except that the cover image is left visible behind the play icon.
    @Override
    public void hideLoading() {
        setControlBnVisible(0);
        ImageView imageView = controlButton;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_play);
        }
        LinearLayout linearLayout = controlBar;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        ImageView imageView2 = coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
    }

    // Hides the button, shadow and cover, leaving only the bottom bar over the video.
    @Override
    public void showControls() {
        setControlBnVisible(8);
        LinearLayout linearLayout = controlBar;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        ImageView imageView = coverImage;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    // Hides every part of the overlay. Clearing the animation here is what stops the endless spin
    // started by onBufferingEnd.
    @Override
    public void onBufferingStart() {
        setControlBnVisible(8);
        ImageView imageView = controlButton;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        LinearLayout linearLayout = controlBar;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        ImageView imageView2 = coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
    }

    // Shows the loading icon spinning over the visible cover, with the bar hidden.
    @Override
    public void onBufferingEnd() {
        setControlBnVisible(0);
        ImageView imageView = controlButton;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_chat_player_loading);
        }
        // Pivot type 1 is relative to the view itself, so pivots of 0.5 turn the icon about its
        // own centre, one turn every 1000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 repeats without end. The spin stops only when clearAnimation runs,
        // here or in onBufferingStart.
        rotateAnimation.setRepeatCount(-1);
        ImageView imageView2 = controlButton;
        if (imageView2 != null) {
            // Clears any running animation before the new one starts, so a repeated call restarts
            // the spin from 0 degrees.
            imageView2.clearAnimation();
        }
        ImageView imageView3 = controlButton;
        if (imageView3 != null) {
            imageView3.startAnimation(rotateAnimation);
        }
        LinearLayout linearLayout = controlBar;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        ImageView imageView4 = coverImage;
        if (imageView4 != null) {
            imageView4.setVisibility(View.VISIBLE);
        }
    }

    public final BasePlay getPlay() {
        return play;
    }

    @Override
    public void setVideoCover(String str) {
        // A null url throws from the Kotlin null check.
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(null, "url");
            throw null;
        }
        // Strip the query string from the cover URL
        int queryIndex = StringsKt.indexOf((CharSequence) str, "?", 0, false);
        // Everything from the first '?' onward is cut off. For example, "a.jpg?w=100" loads
        // "a.jpg", and a URL with no '?' is used whole.
        String substring = str.substring(0, queryIndex < 0 ? str.length() : queryIndex);
        ImageView imageView = coverImage;
        if (imageView != null) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            Context context = getContext();
            // Under Kotlin's default-argument convention, mask 248 marks the five trailing
            // arguments as defaulted, so the null, zeros and falses passed here are not used.
            ImageLoader.Companion.loadImage$default(companion, context, androidx.core.net.UriKt.toUri(substring), imageView, null, 0, 0, false, false, 248);
        }
    }

    // positionMs is the current time and durationMs the duration. Updates are skipped while the user
    // drags, so the labels and thumb never jump under the finger. With no seek bar, the labels are
    // not updated either.
    @Override
    public void updateVideoSize(int positionMs, int durationMs) {
        SingleSeekBar singleSeekBar = seekBar;
        if (singleSeekBar != null && !singleSeekBar.isDragging()) {
            SingleSeekBar singleSeekBar2 = seekBar;
            if (singleSeekBar2 != null) {
                // The range runs from 0 to the duration, so a seek bar value is a playback
                // position in the same unit as these arguments. The listener below hands that
                // value straight to seekTo.
                singleSeekBar2.setRange(0, durationMs, positionMs);
            }
            TextView textView = currentTime;
            if (textView != null) {
                textView.setText(TimeFormatter.INSTANCE.formatDuration(positionMs));
            }
            TextView textView2 = duration;
            if (textView2 != null) {
                textView2.setText(TimeFormatter.INSTANCE.formatDuration(durationMs));
            }
        }
    }

    // The overlay itself is the view the player attaches.
    @Override
    public ViewGroup getView() {
        return this;
    }

    // Throws on a null context or a null player. The order of the addView calls sets the stacking:
    // the cover is at the bottom, then the shadow, then the button, with the bar on top.
    public MeeteControl(Context context, BasePlay basePlay) {
        super(context);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (basePlay != null) {
            this.play = basePlay;
            // -1 is MATCH_PARENT, so the cover fills the overlay.
            LayoutParams layoutParams = new LayoutParams(-1, -1);
            coverImage = new ImageView(context);
            ImageView imageView = coverImage;
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            addView(coverImage, layoutParams);
            // Gravity 17 is CENTER, so an 84 dp square shadow sits behind the centred button.
            FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(DeviceInfo.utils.dpToPx(context, 84.0f), DeviceInfo.utils.dpToPx(context, 84.0f), 17);
            controlBackground = new View(context);
            View view = controlBackground;
            if (view != null) {
                view.setBackgroundResource(R.drawable.bg_video_play_bn_shadow);
            }
            addView(controlBackground, shadowParams);
            // -2 is WRAP_CONTENT, so the button takes the size of its icon.
            LayoutParams buttonParams = new LayoutParams(-2, -2);
            buttonParams.gravity = Gravity.CENTER;
            controlButton = new ImageView(context);
            addView(controlButton, buttonParams);
            controlBar = new LinearLayout(context);
            LinearLayout linearLayout = controlBar;
            if (linearLayout != null) {
                // The bar starts GONE until showControls.
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            LinearLayout linearLayout2 = controlBar;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.GONE);
            }
            LinearLayout linearLayout3 = controlBar;
            if (linearLayout3 != null) {
                // The alpha byte 0xcc is 204 of 255, which makes the bar background about 80%
                // opaque black.
                linearLayout3.setBackgroundColor(Color.parseColor("#cc000000"));
            }
            LayoutParams barParams = new LayoutParams(-1, DeviceInfo.utils.dpToPx(context, 60.0f));
            // The bar is 60 dp tall and pinned to the bottom.
            barParams.gravity = Gravity.BOTTOM;
            addView(controlBar, barParams);
            LinearLayout.LayoutParams currentTimeParams = new LinearLayout.LayoutParams(-2, -2);
            currentTime = new TextView(context);
            TextView textView = currentTime;
            if (textView != null) {
                // The text is 12 dp and ignores the user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            }
            TextView textView2 = currentTime;
            if (textView2 != null) {
                textView2.setTextColor(Color.parseColor("#FFFFFF"));
            }
            TextView textView3 = currentTime;
            if (textView3 != null) {
                textView3.setText("00:00");
            }
            TextView textView4 = currentTime;
            if (textView4 != null) {
                textView4.setGravity(Gravity.CENTER);
            }
            TextView textView5 = currentTime;
            if (textView5 != null) {
                // A 40 dp minimum width keeps the label from shrinking when the text is short, so
                // the seek bar's share of the bar changes less.
                textView5.setMinWidth(DeviceInfo.utils.dpToPx(context, 40.0f));
            }
            currentTimeParams.gravity = Gravity.CENTER_VERTICAL;
            // The outer margin is 22 dp and the margin next to the seek bar is 5 dp. The duration
            // label mirrors this on the other side.
            currentTimeParams.setMarginStart(DeviceInfo.utils.dpToPx(context, 22.0f));
            currentTimeParams.setMarginEnd(DeviceInfo.utils.dpToPx(context, 5.0f));
            LinearLayout linearLayout4 = controlBar;
            if (linearLayout4 != null) {
                linearLayout4.addView(currentTime, currentTimeParams);
            }
            // A width of 0 with weight 1 gives the seek bar all the width the two labels leave
            // free.
            LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(0, -2);
            seekBarParams.gravity = Gravity.CENTER_VERTICAL;
            seekBarParams.weight = 1.0f;
            // Mask 6 follows the same default-argument convention as BasePlay, so attrs become
            // null and defStyle becomes 0.
            seekBar = new SingleSeekBar(context, null, 0, 6, null);
            LinearLayout linearLayout5 = controlBar;
            if (linearLayout5 != null) {
                linearLayout5.addView(seekBar, seekBarParams);
            }
            SingleSeekBar singleSeekBar = seekBar;
            if (singleSeekBar != null) {
                singleSeekBar.setListen(new SingleSeekBar.SeekListener() {
                    @Override
                    public void onProgressChanged(int i) {
                        // While the user drags, only the current-time label follows the thumb, and
                        // updateVideoSize leaves the bar alone. The player seeks once, when the
                        // drag stops.
                        TextView textView = MeeteControl.this.currentTime;
                        if (textView != null) {
                            textView.setText(TimeFormatter.INSTANCE.formatDuration(i));
                        }
                    }

                    @Override
                    public void onProgressStopped(int i) {
                        MeeteControl.this.getPlay().seekTo(i);
                    }
                });
            }
            LinearLayout.LayoutParams durationParams = new LinearLayout.LayoutParams(-2, -2);
            duration = new TextView(context);
            TextView textView6 = duration;
            if (textView6 != null) {
                textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            }
            TextView textView7 = duration;
            if (textView7 != null) {
                textView7.setTextColor(Color.parseColor("#FFFFFF"));
            }
            TextView textView8 = duration;
            if (textView8 != null) {
                textView8.setText("00:00");
            }
            TextView textView9 = duration;
            if (textView9 != null) {
                textView9.setGravity(Gravity.CENTER);
            }
            TextView textView10 = duration;
            if (textView10 != null) {
                textView10.setMinWidth(DeviceInfo.utils.dpToPx(context, 40.0f));
            }
            durationParams.gravity = Gravity.CENTER_VERTICAL;
            durationParams.setMarginStart(DeviceInfo.utils.dpToPx(context, 5.0f));
            durationParams.setMarginEnd(DeviceInfo.utils.dpToPx(context, 22.0f));
            LinearLayout linearLayout6 = controlBar;
            if (linearLayout6 != null) {
                linearLayout6.addView(duration, durationParams);
            }
            // A tap anywhere on the overlay lands here. onClick hands the view to
            // ChatUtilsKt.dispatchClick and records it with the analytics helper, and the play
            // action itself is in onClickEvent.
            setOnClickListener(new ClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    ChatUtilsKt.dispatchClick(this, view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void onClickEvent(View view) {
                    // Status 1 calls start, 3 calls resume and 2 calls pause. For example, a tap
                    // while status is 2 pauses playback. Any other status value makes a tap do
                    // nothing.
                    if (MeeteControl.this.getPlay().getStatus() == 1) {
                        MeeteControl.this.getPlay().start();
                    } else if (MeeteControl.this.getPlay().getStatus() == 3) {
                        MeeteControl.this.getPlay().resume();
                    } else if (MeeteControl.this.getPlay().getStatus() == 2) {
                        MeeteControl.this.getPlay().pause();
                    }
                }
            });
        } else {
            // Reached when play is null, so construction always fails without a player.
            Intrinsics.checkParameterIsNotNull(null, "play");
            throw null;
        }
    }
}
