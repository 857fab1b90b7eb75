/*
 * Builds a floating call widget as a vertical, horizontally centred layout that inflates a common
 * layout and then becomes an audio or a video variant by inflating one of two stubs. The
 * constructor looks up the shared views. showAudioView or showVideoView then sizes the container
 * and looks up the variant's own view, so setTimeText only works after showAudioView, and
 * replaceContent or clearContent only after showVideoView. setState swaps the background drawables
 * of the container and border, and setAnimAlpha fades the diamond text together with that border.
 */
package com.tech.chat.agore.floating;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.Intrinsics;

public final class FloatCommonView extends LinearLayout {
    public View container;
    /**
     * Set only by showAudioView and null until then, so setTimeText does nothing before that call.
     */
    public TextView text;
    public TextView diamondText;
    /**
     * Set only by showVideoView and null until then, so replaceContent and clearContent do nothing
     * before that call.
     */
    public ViewGroup videoContainer;
    /**
     * A stub can be inflated only once, and this field still points at the used stub afterwards.
     */
    public ViewStub audioStub;
    public ViewStub videoStub;
    public View animationBorder;

    /**
     * Empties the video container before adding, so it holds at most one child. That child is
     * sized -1 by -1, which Android layout params read as match parent, so it fills the container.
     */
    public final void replaceContent(View view) {
        // A null view ends in a NullPointerException before any child is removed.
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "v");
            throw null;
        }
        ViewGroup viewGroup = this.videoContainer;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        ViewGroup videoGroup = this.videoContainer;
        if (videoGroup != null) {
            videoGroup.addView(view, new LayoutParams(-1, -1));
        }
    }

    /**
     * The size is set first, then the stub is inflated, then the time text is looked up. The
     * lookup must follow inflation because that view only exists in the inflated layout. A second
     * call would inflate a used stub, which Android rejects with an exception, so call it at most
     * once.
     */
    public final void showAudioView() {
        setContainerSize(R.dimen.float_audio_size, R.dimen.float_audio_size);
        ViewStub viewStub = this.audioStub;
        if (viewStub !=null){
            viewStub.inflate();
        }
        this.text = (TextView) this.findViewById(R.id.time_text);
    }

    /**
     * Uses the same order as showAudioView, but with separate width and height resources. The
     * video container only exists once the stub has been inflated.
     */
    public final void showVideoView() {
        setContainerSize(R.dimen.float_video_width, R.dimen.float_video_height);
        ViewStub viewStub = this.videoStub;
        if (viewStub != null) {
            viewStub.inflate();
        }
        this.videoContainer = (ViewGroup) this.findViewById(R.id.video_container);
    }

    /**
     * Passes one alpha, unchanged, to both the diamond text and the border so that they fade
     * together.
     */
    public final void setAnimAlpha(float alpha) {
        TextView textView = this.diamondText;
        if (textView != null) {
            textView.setAlpha(alpha);
        }
        View view = this.animationBorder;
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public final void setDiamondText(String text) {
        if (text==null) {
            Intrinsics.checkParameterIsNotNull(null, "text");
            throw null;
        }
        TextView textView = this.diamondText;
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * -1, 0 and 1 pick the drawables named for left, move and right, for both the container and
     * the border. Any other value leaves both backgrounds as they were.
     */
    public final void setState(int state) {
        switch (state) {
            case -1:
                View view = this.container;
                if (view != null) {
                    view.setBackgroundResource(R.drawable.float_audio_attach_bg_left);
                }
                View border = this.animationBorder;
                if (border != null) {
                    border.setBackgroundResource(R.drawable.float_animation_left);
                }
                break;
            case 0:
                View movingContainer = this.container;
                if (movingContainer != null) {
                    movingContainer.setBackgroundResource(R.drawable.float_audio_move);
                }
                View movingBorder = this.animationBorder;
                if (movingBorder != null) {
                    movingBorder.setBackgroundResource(R.drawable.float_animation_bg);
                }
                break;
            case 1:
                View rightContainer = this.container;
                if (rightContainer != null) {
                    rightContainer.setBackgroundResource(R.drawable.float_audio_attach_bg_right);
                }
                View rightBorder = this.animationBorder;
                if (rightBorder != null) {
                    rightBorder.setBackgroundResource(R.drawable.float_animation_right);
                }
                break;
        }
    }

    public final void setTimeText(String text) {
        if (text==null) {
            Intrinsics.checkParameterIsNotNull(null, "text");
            throw null;
        }
        TextView textView = this.text;
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Removes the current video view but keeps the container, so replaceContent can add a new one
     * later.
     */
    public final void clearContent() {
        ViewGroup viewGroup = this.videoContainer;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * Turns each dimension resource into whole pixels with getDimensionPixelOffset, which
     * truncates, and writes the result into the container's existing params. For example,
     * showAudioView passes the same resource twice to get a square.
     */
    public final void setContainerSize(@DimenRes int width, @DimenRes int height) {
        View view = this.container;
        ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;
        if (layoutParams != null) {
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            layoutParams.width = context.getResources().getDimensionPixelOffset(width);
        }
        if (layoutParams != null) {
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            layoutParams.height = context.getResources().getDimensionPixelOffset(height);
        }
        // Setting the params again is what makes the view lay itself out with the new size.
        View containerView = this.container;
        if (containerView != null) {
            containerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inflates the common layout straight into this view with attach set to true, so the lookups
     * below find its children. The container id comes from the com.faceunity.nama R class.
     */
    public FloatCommonView(Context context) {
        super(context);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.float_common, (ViewGroup) this, true);
        this.diamondText = (TextView) this.findViewById(R.id.text_diamond);
        this.container = this.findViewById(com.faceunity.nama.R.id.container);
        this.audioStub = (ViewStub) this.findViewById(R.id.audio_stub);
        this.videoStub = (ViewStub) this.findViewById(R.id.video_stub);
        this.animationBorder = this.findViewById(R.id.animation_border);
    }
}
