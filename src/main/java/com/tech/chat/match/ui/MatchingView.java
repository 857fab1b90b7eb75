/*
 * Draws expanding, fading circles centered in the view while it is attached and visible.
 * setRunning(true) starts a first Wave, whose ObjectAnimator drives its percent from 0 to 1 over
 * waveDuration ms. Once a wave passes the spawnDelay/waveDuration share of its life it adds one
 * successor, so waves keep chaining. onDraw paints every wave in the shared list with a radius
 * growing from minRadius to maxRadius and an alpha that fades, plus an opaque core circle.
 * Visibility changes and window attach/detach toggle running, and stopping cancels every animator
 * and empties the list.
 */
package com.tech.chat.match.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.nearby.chat.social.online.R;

import app.capture.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MatchingView extends FrameLayout {
    /**
     * Waves being drawn, oldest first. Waves append their successor here and remove themselves
     * when their animation ends, and onDraw iterates it every frame.
     */
    public final ArrayList<Wave> waves;
    public int spawnDelay;
    public int waveDuration;
    public int waveColor;
    public int maxRadius;
    public int minRadius;
    public boolean running;
    public final Paint wavePaint;

    public MatchingView(Context context) {
        this(context, null, 0, 6, null);
    }

    public MatchingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MatchingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        waveColor = ContextCompat.getColor(context, R.color.matchWaveColor);
        // At 0 dp, the opaque core circle that onDraw paints has zero radius unless minRadius is
        // changed.
        minRadius = DeviceInfo.Companion.dpToPx(context, 0.0F);
        maxRadius = DeviceInfo.Companion.dpToPx(context, 500.0F);
        spawnDelay = 1000;
        waveDuration = 5000;
        waves = new ArrayList<>();
        View.inflate(context, R.layout.layout_match_view, this);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so circle edges are smoothed.
        wavePaint = new Paint(1);
        wavePaint.setColor(waveColor);
        wavePaint.setAlpha(25);
        // ViewGroups skip onDraw by default, and without this call no waves would ever be painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator<Wave> iterator = waves.iterator();
        while (iterator.hasNext()) {
            MatchingView.Wave wave = iterator.next();
            // The one Paint is shared, so its alpha is reset for each wave before that wave is
            // drawn.
            wavePaint.setAlpha(wave.getAlpha());
            wavePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), wave.getRadius(), wavePaint);
        }

        // The core is drawn last and only while waves exist, so it covers the waves' centers at
        // full opacity.
        if (waves.size() > 0) {
            wavePaint.setAlpha(255);
            wavePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) minRadius, wavePaint);
        }

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Half the larger side reaches the farthest edge midpoint. For example, 1080x1920 gives
        // 960, which replaces maxRadius only if it is larger, so maxRadius never shrinks.
        int size = width < height ? height : width;
        int radius = size / 2;
        if (radius < maxRadius) {
            radius = maxRadius;
        }

        maxRadius = radius;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE stops the animation.
        if (visibility == View.VISIBLE) {
            this.setRunning(true);
        } else {
            this.setRunning(false);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == View.VISIBLE) {
            this.setRunning(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        this.setRunning(false);
        super.onDetachedFromWindow();
    }

    public final void setRunning(boolean run) {
        if (run) {
            // The guard keeps repeated calls from starting a second parallel chain of waves.
            if (!running) {
                running = true;
                MatchingView.Wave wave = new MatchingView.Wave();
                wave.getAnimator().start();
                waves.add(wave);
            }
        } else {
            // running is cleared before cancelling, because cancel fires onAnimationEnd and that
            // listener removes a wave only while running, so the list is not changed during this
            // iteration.
            running = false;
            Collection<Wave> current = this.waves;
            if (current != null) {
                Iterator<Wave> iterator = current.iterator();

                while (iterator.hasNext()) {
                    iterator.next().cancelAnimator();
                }
            }

            current = this.waves;
            if (current != null) {
                current.clear();
            }
        }

    }

    /**
     * Kotlin default-arguments constructor: bit 2 replaces attributeSet with null and bit 4
     * replaces defStyleAttr with 0, so the other constructors pass masks 6 and 4.
     */
    public MatchingView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final class Wave {
        public float percent;
        /**
         * Ensures each wave adds at most one successor, even though setPercent runs on every
         * animation frame.
         */
        public boolean spawnedNext;
        public final ObjectAnimator animator;

        public Wave() {
            // The animator finds the setter by the name "percent" through reflection, which is why
            // setPercent is marked @Keep.
            ObjectAnimator percentAnimator = ObjectAnimator.ofFloat(this, "percent", 0.0f, 1.0f);
            percentAnimator.setInterpolator(new LinearInterpolator());
            percentAnimator.setDuration((long) waveDuration);
            percentAnimator.start();
            percentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When stopped, setRunning clears the list itself, so the wave is removed here
                    // only while running.
                    if (running) {
                        waves.remove(Wave.this);
                    }

                }
            });
            animator = percentAnimator;
        }

        public final ObjectAnimator getAnimator() {
            return this.animator;
        }

        public final void cancelAnimator() {
            animator.cancel();
        }

        public final int getAlpha() {
            double alpha = 255;
            // Alpha runs from 102 down to 0. For example, percent 0.5 gives 255 * 0.4 * 0.5 = 51.
            return (int) (alpha * .4 * (1 - percent));
        }

        public final float getRadius() {
            int min = MatchingView.this.minRadius;
            // Linear interpolation. For example, min 0, max 1500 and percent 0.2 give a radius of
            // 300.
            return min + this.percent * (MatchingView.this.maxRadius - min);
        }

        @Keep
        public final void setPercent(float percent) {
            this.percent = percent;
            // With the defaults the threshold is 1000 / 5000 = 0.2, so a new wave starts about
            // every second and about five overlap.
            if (running && percent >= (float) spawnDelay / (float) waveDuration && !spawnedNext) {
                waves.add(MatchingView.this.new Wave());
                spawnedNext = true;
            }

            // Each animation frame requests a redraw, which is what moves the circles on screen.
            invalidate();
        }
    }
}
