/*
 * Builds a matching screen in code: two ring images and a blurred avatar stacked on one centre,
 * with a "Matching" label and a three-dot RacingView below them. The constructor makes two
 * ValueAnimators, one turning the outer ring once a second and one loading a new avatar on every
 * 200ms repeat, while RacingView makes its own. startAnimations, pauseAnimations and
 * cancelAnimations drive all three together; cancel drops the animators, so later starts do
 * nothing. RacingView paints its dots from position, size and alpha fields, and its animator
 * passes updates to a SpeedAnimationListener that is given the view.
 */
package com.tech.chat.agore.telrinex.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.widget.imageview.MeeteImageView;

import app.capture.DeviceInfo;
import app.call.racing.SpeedAnimationListener;
import app.matching.avatar.AvatarPool;
import app.image.scan.ImageLoader;

public final class SpeedLoadingView extends FrameLayout {


    /**
     * circle1Image is the only ring rotated, by circle1RotationAnimator; circle2Image stays still.
     */
    public ImageView circle1Image;
    public ImageView circle2Image;
    public ImageView avatarImage;

    /**
     * Sits inside the matching row rather than directly in this frame, yet is driven by the three
     * animation methods here.
     */
    public RacingView racingView;

    public SpeedLoadingView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Children are added in order, so each draws over the ones before it: outer ring, inner
        // ring, avatar, then the text row.
        circle1Image = new ImageView(context);

        circle1Image.setImageResource(R.drawable.ic_speed_loading_circle_1);
        circle1Image.setScaleType(ImageView.ScaleType.FIT_XY);
        var circle1Lp = new LayoutParams(
                DeviceInfo.INSTANCE.dipToPx(context, 240F),
                DeviceInfo.INSTANCE.dipToPx(context, 240F));

        circle1Lp.gravity = Gravity.CENTER_HORIZONTAL;
        // The outer ring is centred horizontally with no top margin. All three round
        // layers share a vertical centre 120dp from the top: 0 + 240/2, 40 + 160/2 and 60 + 120/2.
        addView(circle1Image, circle1Lp);

        circle2Image = new ImageView(context);
        circle2Image.setImageResource(R.drawable.ic_speed_loading_circle_2);
        var circle2Lp = new LayoutParams(
                DeviceInfo.INSTANCE.dipToPx(context, 160F),
                DeviceInfo.INSTANCE.dipToPx(context, 160F));
        circle2Lp.gravity = Gravity.CENTER_HORIZONTAL;
        // The 40dp margin puts the 160dp ring's centre on the same 120dp line as the 240dp ring.
        circle2Lp.topMargin = DeviceInfo.INSTANCE.dipToPx(context, 40F);
        addView(circle2Image, circle2Lp);

        // A MeeteImageView held as an ImageView; the avatar refresh listener loads each new avatar
        // into it.
        avatarImage = new MeeteImageView(context);
        var avatarLp = new LayoutParams(
                DeviceInfo.INSTANCE.dipToPx(context, 120F),
                DeviceInfo.INSTANCE.dipToPx(context, 120F));
        avatarLp.gravity = Gravity.CENTER_HORIZONTAL;
        avatarLp.topMargin = DeviceInfo.INSTANCE.dipToPx(context, 60F);
        addView(avatarImage, avatarLp);


        var matchingContainer = new LinearLayout(context);
        matchingContainer.setOrientation(LinearLayout.HORIZONTAL);

        var matchingLp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        matchingLp.gravity = Gravity.CENTER_HORIZONTAL;
        // 270dp puts the row 30dp below the bottom edge of the 240dp outer ring.
        matchingLp.topMargin = DeviceInfo.INSTANCE.dipToPx(context, 270F);
        addView(matchingContainer, matchingLp);

        var matchingTextView = new TextView(context);
        matchingTextView.setText("Matching");
        matchingTextView.setTextColor(Color.parseColor("#1A1A1A"));
        matchingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F);
        matchingContainer.addView(matchingTextView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));


        // Mask 6 has both bit 2 and bit 4 set, so RacingView receives a null AttributeSet and
        // style 0 whatever is passed before it.
        racingView = new RacingView(context, null, 0, 6);
        var racingLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        racingLp.gravity = Gravity.CENTER_VERTICAL;
        // A 12.5dp gap after the text; CENTER_VERTICAL lines the 9dp-tall dots up with the text.
        racingLp.setMarginStart(DeviceInfo.INSTANCE.dipToPx(context, 12.5F));
        matchingContainer.addView(racingView, racingLp);

        // Integer values 0 to 359 over 1000ms with linear timing and endless restarts give one
        // full turn per second at even speed; stopping at 359 avoids showing the same angle as 0
        // twice at each restart.
        circle1RotationAnimator = ValueAnimator.ofInt(0, 359);
        if (circle1RotationAnimator != null) {
            circle1RotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        if (circle1RotationAnimator != null) {
            circle1RotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        if (circle1RotationAnimator != null) {
            circle1RotationAnimator.setInterpolator(new LinearInterpolator());
        }
        if (circle1RotationAnimator != null) {
            circle1RotationAnimator.setDuration(1000L);
        }
        if (circle1RotationAnimator != null) {
            circle1RotationAnimator.addUpdateListener(animation -> {
                Object value = animation != null ? animation.getAnimatedValue() : null;
                // A value that is not an Integer falls back to 0 degrees; setRotation turns the
                // image about its pivot, by default its centre.
                circle1Image.setRotation(value instanceof Integer ? (Integer) value : 0);
            });
        }


        // The animated value itself is never read; only repeat events matter, so with a 200ms
        // duration and endless repeats the avatar changes every 200ms until paused or cancelled.
        avatarRefreshAnimator = ValueAnimator.ofInt(0, 1);
        if (avatarRefreshAnimator != null) {
            avatarRefreshAnimator.setDuration(200L);
        }
        if (avatarRefreshAnimator != null) {
            avatarRefreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        if (avatarRefreshAnimator != null) {
            avatarRefreshAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        if (avatarRefreshAnimator != null) {
            avatarRefreshAnimator.setInterpolator(new LinearInterpolator());
        }

        if (avatarRefreshAnimator != null) {
            avatarRefreshAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Each repeat takes the next avatar from AvatarPool and loads it blurred into
                    // avatarImage; nothing is loaded at start, so the first 200ms shows whatever
                    // was there before.
                    ImageLoader.Companion companion = ImageLoader.Companion;
                    Object avatar = AvatarPool.INSTANCE.nextAvatar();
                    ImageLoader.Companion.loadBlurredImage$default(companion, context, avatar, avatarImage, 200, 200, null, 10, 1, 32);
                }

                // End, cancel and start need no action; cancelAnimations removes this listener
                // altogether.
                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }

            });
        }

    }

    public SpeedLoadingView(Context context) {
        this(context, null, 0);
    }

    public SpeedLoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Declared without initializers, so the animators assigned in the constructor stand;
     * cancelAnimations sets both to null.
     */
    public ValueAnimator circle1RotationAnimator;
    public ValueAnimator avatarRefreshAnimator;


    /**
     * Freezes each animator where it is; the rings and avatar keep their current rotation and
     * image.
     */
    public final void pauseAnimations() {
        if (circle1RotationAnimator != null) {
            circle1RotationAnimator.pause();
        }
        if (avatarRefreshAnimator != null) {
            avatarRefreshAnimator.pause();
        }
        racingView.pauseAnim();
    }

    /**
     * Cancels each animator, detaches its listeners and drops it, then does the same inside
     * RacingView; afterwards startAnimations finds only nulls, so this view cannot animate again.
     */
    public final void cancelAnimations() {
        if (circle1RotationAnimator != null) {
            circle1RotationAnimator.cancel();
        }
        if (circle1RotationAnimator != null) {
            circle1RotationAnimator.removeAllUpdateListeners();
        }
        // Nulling the field is what makes later pause and start calls skip this animator.
        circle1RotationAnimator = null;
        if (avatarRefreshAnimator != null) {
            avatarRefreshAnimator.cancel();
        }
        if (avatarRefreshAnimator != null) {
            avatarRefreshAnimator.removeAllListeners();
        }
        avatarRefreshAnimator = null;
        racingView.cancelAnim();
    }

    /**
     * Starts the ring, avatar and dot animators together; any already dropped by cancelAnimations
     * are skipped.
     */
    public final void startAnimations() {
        if (circle1RotationAnimator != null) {
            circle1RotationAnimator.start();
        }
        if (avatarRefreshAnimator != null) {
            avatarRefreshAnimator.start();
        }
        racingView.startAnim();
    }


    /**
     * Three dots in a fixed 37 by 9dp box; the animator made in the instance block runs endlessly
     * and hands each frame to SpeedAnimationListener, while draw() paints the dots from the
     * position, size and alpha fields.
     */
    public static final class RacingView extends View {

        // 位掩码 defaultsMask：含 2 时 attributeSet 取 null，含 4 时 i 取 0
        public RacingView(Context context, AttributeSet attributeSet, int i, int defaultsMask) {
            // Either bit replaces its argument with the default; with neither bit set both
            // arguments pass through unchanged.
            super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : i);
        }

        /**
         * 9dp, equal to the height reported by onMeasure.
         */
        public final int pointSize = DeviceInfo.INSTANCE.dipToPx(getContext(), 9F);

        public final void pauseAnim() {
            if (anim != null) {
                anim.pause();
            }
        }

        /**
         * Leaves anim null, so startAnim and pauseAnim do nothing afterwards until setAnim
         * supplies a new animator.
         */
        public final void cancelAnim() {
            if (anim != null) {
                anim.cancel();
            }
            if (anim != null) {
                anim.removeAllUpdateListeners();
            }
            anim = null;
        }

        public final void startAnim() {
            if (anim != null) {
                anim.start();
            }
        }

        /**
         * Assigned by the instance block further down, which runs after this declaration, so it is
         * non-null once construction ends.
         */
        public ValueAnimator anim;


        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            paint.setColor(pointColor);
            // Alpha fields are fractions of 255: 0.5 gives (int) 127.5 = 127. They start at 0, so
            // the dots stay invisible until something sets them.
            paint.setAlpha((int) (point1Alpha * 255));
            if (canvas != null) {
                // The radius is half the point size; sizes also start at 0.
                canvas.drawCircle(x1, y1, point1Size / 2F, paint);
            }

            paint.setColor(pointColor);
            paint.setAlpha((int) (point2Alpha * 255));
            if (canvas != null) {
                canvas.drawCircle(x2, y2, point2Size / 2F, paint);
            }

            paint.setColor(pointColor);
            paint.setAlpha((int) (point3Alpha * 255));
            if (canvas != null) {
                canvas.drawCircle(x3, y3, point3Size / 2F, paint);
            }
        }

        public final int pointColor = Color.parseColor("#1A1A1A");

        public final Paint paint = new Paint();
        /**
         * 37dp width minus a 4.5dp radius gives 32.5dp, then 18.5dp and 4.5dp, 14dp apart; y 4.5dp
         * is half the 9dp height, and point1 is the rightmost dot.
         */
        public float x1 = DeviceInfo.INSTANCE.dipToPx(getContext(), 32.5F);
        public float y1 = DeviceInfo.INSTANCE.dipToPx(getContext(), 4.5F);

        public float x2 = DeviceInfo.INSTANCE.dipToPx(getContext(), 18.5F);
        public float y2 = DeviceInfo.INSTANCE.dipToPx(getContext(), 4.5F);

        public float x3 = DeviceInfo.INSTANCE.dipToPx(getContext(), 4.5F);
        public float y3 = DeviceInfo.INSTANCE.dipToPx(getContext(), 4.5F);

        public float point1Size;
        public float point2Size;
        public float point3Size;

        public float point1Alpha;
        public float point2Alpha;
        public float point3Alpha;

        public final ValueAnimator getAnim() {
            return anim;
        }

        public final int getColor() {
            return pointColor;
        }

        public final Paint getPaint() {
            return paint;
        }

        public final float getPoint1Alpha() {
            return point1Alpha;
        }

        public final float getPoint1Size() {
            return point1Size;
        }

        public final float getPoint2Alpha() {
            return point2Alpha;
        }

        public final float getPoint2Size() {
            return point2Size;
        }

        public final float getPoint3Alpha() {
            return point3Alpha;
        }

        public final float getPoint3Size() {
            return point3Size;
        }

        public final int getPointSize() {
            return pointSize;
        }

        public final float getX1() {
            return x1;
        }

        public final float getX2() {
            return x2;
        }

        public final float getX3() {
            return x3;
        }

        public final float getY1() {
            return y1;
        }

        public final float getY2() {
            return y2;
        }

        public final float getY3() {
            return y3;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Ignores the parent's measure specs and always reports 37dp by 9dp, so the dot
            // centres below always fit.
            setMeasuredDimension(DeviceInfo.INSTANCE.dipToPx(getContext(), 37F), DeviceInfo.INSTANCE.dipToPx(getContext(), 9F));
        }

        /**
         * startAnim, pauseAnim and cancelAnim act on whatever animator is set here.
         */
        public final void setAnim(ValueAnimator anim) {
            this.anim = anim;
        }

        public final void setPoint1Alpha(float point1Alpha) {
            this.point1Alpha = point1Alpha;
        }

        public final void setPoint1Size(float point1Size) {
            this.point1Size = point1Size;
        }

        public final void setPoint2Alpha(float point2Alpha) {
            this.point2Alpha = point2Alpha;
        }

        public final void setPoint2Size(float point2Size) {
            this.point2Size = point2Size;
        }

        public final void setPoint3Alpha(float point3Alpha) {
            this.point3Alpha = point3Alpha;
        }

        public final void setPoint3Size(float point3Size) {
            this.point3Size = point3Size;
        }

        public final void setX1(float x1) {
            this.x1 = x1;
        }

        public final void setX2(float x2) {
            this.x2 = x2;
        }

        public final void setX3(float x3) {
            this.x3 = x3;
        }

        public final void setY1(float y1) {
            this.y1 = y1;
        }

        public final void setY2(float y2) {
            this.y2 = y2;
        }

        public final void setY3(float y3) {
            this.y3 = y3;
        }

        {
            // Instance initializers run in source order after super(), so paint, declared above,
            // already exists while anim is still null, and the cancel and remove calls are skipped
            // during construction.
            paint.setAntiAlias(true);
            if (anim != null) {
                anim.cancel();
            }
            if (anim != null) {
                anim.removeAllUpdateListeners();
            }
            // Values run from 0 to 1200 over 1200ms, so each frame's value follows the elapsed
            // milliseconds of the current cycle; endless restarts loop it.
            anim = ValueAnimator.ofFloat(0F, 1200F);
            if (anim != null) {
                anim.setDuration(1200L);
            }
            if (anim != null) {
                anim.setRepeatCount(ValueAnimator.INFINITE);
            }
            if (anim != null) {
                anim.setRepeatMode(ValueAnimator.RESTART);
            }
            if (anim != null) {
                // The listener is handed this view; the dot fields it can change through the
                // setters are what draw() reads.
                anim.addUpdateListener(new SpeedAnimationListener(this));
            }
        }
    }

}
