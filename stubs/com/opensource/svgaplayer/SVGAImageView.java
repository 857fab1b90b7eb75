// Stand-in for the SVGAPlayer view (com.opensource.svgaplayer.SVGAImageView): an ImageView that keeps the video item
// and the playing state; with no renderer, a started playback has no frames and finishes at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private boolean animating;
    private int loops;

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    /**
     * The video item is never drawn here: a started playback posts onFinished on the next
     * main-loop turn, with no onStep or onRepeat, and loops is never read, unlike SVGAPlayer,
     * which renders each frame and repeats by the loop count.
     */
    private void play() {
        if (videoItem == null) {
            return;
        }
        animating = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!animating) {
                    return;
                }
                animating = false;
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    public void startAnimation() {
        stopAnimation(false);
        play();
    }

    /**
     * The frame argument is ignored, whereas SVGAPlayer shows that frame.
     */
    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation(false);
        if (andPlay) {
            play();
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            videoItem = null;
            setImageDrawable(null);
        }
    }
}
