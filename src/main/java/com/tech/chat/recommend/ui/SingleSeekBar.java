/*
 * Draws and drives a horizontal single-thumb slider over an integer range. onDraw paints a rounded
 * grey track, fills it in the progress colour up to the thumb position derived from currentValue,
 * minValue and maxValue, and draws the thumb bitmap centred there; onMeasure pins the height to
 * viewHeight. onTouchEvent starts a drag only on a press near the thumb, turns each move into a
 * clamped value reported to the SeekListener, and reports the value on release. setRange is
 * ignored while dragging is set, so outside updates don't fight the finger.
 */
package com.tech.chat.recommend.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nearby.chat.social.online.R;

import app.capture.DeviceInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleSeekBar extends View {

  @Override
  @SuppressLint("DrawAllocation") public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.paint.setColor(this.trackColor);

    this.paint.setAntiAlias(true);
    // Left cap of the track: a square trackHeight wide starting 10px in, with an arc from 90 to
    // 270 degrees so the round side faces left.
    RectF arcRect1 = new RectF(10f, viewHeight / 2f - trackHeight / 2f, (float) trackHeight + 10,
        viewHeight / 2f + trackHeight / 2f);
    if (canvas != null) {
      canvas.drawArc(arcRect1, 90f, 180f, true, paint);
    }

    float leftRight = 10f;
    // Straight body of the track, running between the centres of the two end caps.
    RectF rrrrr = new RectF(leftRight + trackHeight / 2f, viewHeight / 2f - trackHeight / 2f,
        this.getWidth() - trackHeight / 2f - leftRight, viewHeight / 2f + trackHeight / 2f);
    if (canvas != null) {
      canvas.drawRect(rrrrr, paint);
    }

    // Right cap: the same square at the right edge, with an arc from 270 through 90 degrees so it
    // bulges right.
    RectF arcRect2 = new RectF(this.getWidth() - trackHeight - leftRight, viewHeight / 2f - trackHeight / 2f,
        this.getWidth() - leftRight, viewHeight / 2f + trackHeight / 2f);
    if (canvas != null) {
      canvas.drawArc(arcRect2, 270f, 180f, true, this.paint);
    }
    this.paint.setColor(this.progressColor);

    // The progress fill starts again with the left cap, now in the progress colour, then extends
    // right to the thumb.
    RectF arcRect = new RectF(10f, viewHeight / 2f - trackHeight / 2f, (float) trackHeight + 10,
        viewHeight / 2f + trackHeight / 2f);
    if (canvas != null) {
      canvas.drawArc(arcRect, 90f, 180f, true, paint);
    }

    // thumb position in pixels for the current value
    this.thumbX = (int) ((float) ((this.currentValue - this.minValue) * this.getWidth())
        / (this.maxValue - this.minValue));
    // The end of the progress rectangle is kept between 15px and width minus 15px. For example,
    // width 316, range 1..159 and value 80 give thumbX = 79*316/158 = 158, which is used as is.
    int w = 15;
    int startX;
    if (this.thumbX > this.getWidth() - w) {
      startX = this.getWidth() - w;
    } else {
      if (this.thumbX < w) {
        startX = w;
      } else {
        startX = this.thumbX;
      }
    }
    RectF progressTrackRect = new RectF(10 + trackHeight / 2f, viewHeight / 2f - trackHeight / 2f, startX,
        viewHeight / 2f + trackHeight / 2f);
    if (canvas != null) {
      canvas.drawRect(progressTrackRect, paint);
    }

    // The thumb centre is pulled in by half the view height near the low end so the square thumb,
    // viewHeight on each side, is not cut off at the left.
    float setX;
    if (this.thumbX < viewHeight / 2f) {
      setX = viewHeight / 2f;
    } else if (this.thumbX > this.getWidth() - viewHeight / 2f + 10) {
      setX = this.getWidth() - viewHeight / 2f;
    } else {
      setX = this.thumbX;
    }
    RectF thumbRect = new RectF(setX - viewHeight / 2f, 0f, setX + viewHeight / 2f, (float) viewHeight);
    if (canvas != null) {
      // thumbBounds covers the whole bitmap, so the full image is scaled into the viewHeight
      // square.
      canvas.drawBitmap(this.thumbBitmap, this.thumbBounds, thumbRect, this.paint);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Width follows the parent's spec, but height is always viewHeight, whatever the height spec
    // asks.
    this.setMeasuredDimension(this.getMeasuredWidth(), viewHeight);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    // When disabled, the touch goes to disabledCallback and false is returned, so a refused down
    // event leaves the rest of that gesture to other views.
    if (!this.enabled) {
      Function0<Unit> callback = this.disabledCallback;
      if (callback != null) {
        callback.invoke();
      }

      return false;
    }

    Integer action;
    if (e != null) {
      action = e.getAction();
    } else {
      action = null;
    }

    if (action == null || action != MotionEvent.ACTION_DOWN) {
      if (action == null || action != MotionEvent.ACTION_MOVE) {
        // Release, cancel and outside all report the current value and end the drag, even when no
        // drag had started.
        if (action != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
            || action == MotionEvent.ACTION_OUTSIDE)) {
          SeekListener listener = this.listener;
          if (listener != null) {
            listener.onProgressStopped(this.currentValue);
          }
          this.dragging = false;
        }
      } else if (this.dragging) {
        // Finger x as a share of the width maps linearly onto the range: width 316, x 158 and
        // range 1..159 give 0.5*158+1 = 80. A finger past either edge yields a value outside the
        // range, which is clamped below.
        float percentage = e.getX() / getWidth();
        this.currentValue = (int) (percentage * (this.maxValue - this.minValue) + this.minValue);

        if (currentValue < minValue) {
          this.currentValue = this.minValue;
        } else if (currentValue > maxValue) {
          this.currentValue = this.maxValue;
        }
        SeekListener listener = this.listener;
        if (listener != null) {
          listener.onProgressChanged(this.currentValue);
        }

        invalidate();
      }
    } else {
      // a drag only starts when the touch lands on the thumb (with a small margin)
      float dragBn = (float) ((this.currentValue - this.minValue) * this.getWidth())
          / (this.maxValue - this.minValue);
      float margin = 10;
      // A press counts when it lands within half the view height plus 10px of the thumb centre, on
      // either side.
      if (e.getX() > dragBn - viewHeight / 2f - margin
          && e.getX() < viewHeight / 2f + dragBn + margin) {
        dragging = true;
      }
    }

    // Consuming every event while enabled keeps the move and up events of the gesture coming to
    // this view.
    return true;
  }

  public final boolean isDragging() {
    return this.dragging;
  }

  /**
   * Sets or clears the drag flag directly, which decides whether moves change the value and
   * whether setRange is ignored.
   */
  public final void setClickBn(boolean clickBn) {
    this.dragging = clickBn;
  }

  public final void setRange(int minVal, int maxVal, int current) {
    if (this.dragging) {
      return;
    } else if (minVal == maxVal) {
      return;
    } else {
      this.minValue = minVal;
      this.maxValue = maxVal;
      this.currentValue = current;
      this.invalidate();
    }
  }

  public final SeekListener getListen() {
    return this.listener;
  }

  public final void setListen(SeekListener sl) {
    this.listener = sl;
  }

  public final void setEnabledWithCallback(boolean enable, Function0<Unit> callbackWhenDisabled) {
    this.enabled = enable;
    this.disabledCallback = callbackWhenDisabled;
  }

  public interface SeekListener {
    void onProgressStopped(int value);

    void onProgressChanged(int value);
  }

  public SingleSeekBar(Context context) {
    // Mask 6 sets both bits, so attrs becomes null and defStyleAttr 0.
    this(context, null, 0, 6, null);
  }

  // default-argument constructor: bit 2 of the mask drops attrs, bit 4 drops defStyleAttr
  public SingleSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int mask,
      DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public SingleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    DeviceInfo.DeviceUtils utils = DeviceInfo.Companion;

    Context c = context;
    // Sizes are scaled for density once here; the thumb square is viewHeight on a side and the
    // track is trackHeight thick.
    viewHeight = utils.dipToPx(c, 32f);
    trackHeight = utils.dipToPx(c, 4f);
    paint = new Paint();
    trackColor = Color.parseColor("#8fC0C0C0");
    progressColor = Color.parseColor("#FFBF31");

    // The thumb bitmap is decoded once; thumbBounds selects the whole image as the source when
    // drawing.
    thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.iv_seekbar_bn);
    int bitmapWidth = thumbBitmap.getWidth();
    int bitmapHeight = thumbBitmap.getHeight();
    thumbBounds = new Rect(0, 0, bitmapWidth, bitmapHeight);
    // Default range and value, used until setRange is called.
    minValue = 1;
    maxValue = 159;
    currentValue = 159;
    enabled = true;
  }

  public SingleSeekBar(Context context, AttributeSet attrs) {
    // Mask 4 keeps attrs and forces defStyleAttr to 0.
    this(context, attrs, 0, 4, null);
  }


  public final int viewHeight;
  public final int trackHeight;
  public final Paint paint;
  public final int trackColor;
  public final int progressColor;
  public boolean enabled;
  public boolean dragging;
  public Bitmap thumbBitmap;
  public Rect thumbBounds;
  public int minValue;
  public int maxValue;
  public int currentValue;
  /**
   * Last thumb position in pixels, written by each onDraw.
   */
  public int thumbX = 0;
  public Function0<Unit> disabledCallback;
  public SeekListener listener;

}
