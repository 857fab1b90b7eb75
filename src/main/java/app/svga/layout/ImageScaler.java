/*
 * Works out how to scale and offset content of a given size so that it sits in a view according to
 * an ImageView.ScaleType. Results stay in the public fields. scaleX and scaleY multiply the
 * content size, offsetX and offsetY shift it inside the view, and fillWidth tells whether width is
 * the axis that meets the view edge. Call calculate, then read the fields.
 */
package app.svga.layout;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageScaler {
    public float offsetX;
    public float offsetY;
    public boolean fillWidth;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    /**
     * Computes offset and scale that place content of scaleWidth x scaleHeight
     * into a view of width x height according to the given scale type.
     * Does nothing when any of the sizes is zero.
     */
    public final void calculate(float width,
                                float height,
                                float scaleWidth,
                                float scaleHeight,
                                ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            Intrinsics.checkParameterIsNotNull(null, "scaleType");
            throw null;
        }
        // Zero sizes return before the reset below, so the fields keep whatever the previous call
        // left, and no division by zero happens.
        if (width == 0f || height == 0f || scaleWidth == 0f || scaleHeight == 0f) {
            return;
        }
        offsetY = 0f;
        offsetX = 0f;
        scaleX = 1f;
        scaleY = 1f;
        fillWidth = false;
        float space_width = (width - scaleWidth) / 2;
        float space_height = (height - scaleHeight) / 2;
        // A ratio larger than radio_container means the content is wider, relative to its height,
        // than the view.
        float ratio = scaleWidth / scaleHeight;
        float radio_container = width / height;
        float scale_h = height / scaleHeight;
        float scale_w = width / scaleWidth;
        switch (scaleType) {
            // Crop scales by the axis that covers the view and centres the overflow. Example: a
            // 200x100 view with 100x100 content gives ratio 1, not above 2, so the scale is 2 by
            // width and offsetY = (100 - 200) / 2 = -50, cutting 50 off the top and the bottom.
            case CENTER_CROP:
                if (ratio > radio_container) {
                    fillWidth = false;
                    scaleX = scale_h;
                    scaleY = scale_h;
                    offsetX = (width - (scaleWidth * scale_h)) / 2;
                } else {
                    fillWidth = true;
                    scaleX = scale_w;
                    scaleY = scale_w;
                    offsetY = (height - (scaleHeight * scale_w)) / 2;
                }
                break;
            case CENTER:
                offsetX = space_width;
                offsetY = space_height;
                break;
            // Fit scales by the axis that fits inside the view. With the same 200x100 view and
            // 100x100 content, the scale is 1 by height and offsetX = (200 - 100) / 2 = 50.
            case FIT_CENTER:
                if (ratio > radio_container) {
                    fillWidth = true;
                    scaleX = scale_w;
                    scaleY = scale_w;
                    offsetY = ((height - (scaleHeight * scale_w)) / 2);
                } else {
                    fillWidth = false;
                    scaleX = scale_h;
                    scaleY = scale_h;
                    offsetX = ((width - (scaleWidth * scale_h)) / 2);
                }
                break;
            // Each axis stretches on its own, so the aspect ratio is not kept; fillWidth marks the
            // axis stretched more.
            case FIT_XY: {
                Math.max(scale_w, scale_h);
                fillWidth = scale_w > scale_h;
                scaleX = scale_w;
                scaleY = scale_h;
                break;
            }
            // Uses the same scale as FIT_CENTER but no offset, so the content sits at the
            // top-left.
            case FIT_START:
                if (ratio > radio_container) {
                    fillWidth = true;
                    scaleX = scale_w;
                    scaleY = scale_w;
                } else {
                    fillWidth = false;
                    scaleX = scale_h;
                    scaleY = scale_h;
                }
                break;
            // The offsets take the whole leftover space rather than half, which pushes the content
            // to the bottom or right edge.
            case FIT_END:
                if (ratio > radio_container) {
                    fillWidth = true;
                    scaleX = scale_w;
                    scaleY = scale_w;
                    offsetY = (height - (scaleHeight * scale_w));
                } else {
                    fillWidth = false;
                    scaleX = scale_h;
                    scaleY = scale_h;
                    offsetX = (width - (scaleWidth * scale_h));
                }
                break;
            case CENTER_INSIDE:
                // Content smaller than the view on both axes is only centred at scale 1; otherwise
                // it shrinks as in FIT_CENTER.
                if ((scaleWidth < width) && (scaleHeight < height)) {
                    offsetX = space_width;
                    offsetY = space_height;
                } else {
                    if (ratio > radio_container) {
                        fillWidth = true;
                        scaleX = scale_w;
                        scaleY = scale_w;
                        offsetY = ((height - (scaleHeight * scale_w)) / 2);
                    } else {
                        fillWidth = false;
                        scaleX = scale_h;
                        scaleY = scale_h;
                        offsetX = ((width - (scaleWidth * scale_h)) / 2);
                    }
                }
                break;
            // Any other scale type, such as MATRIX, fits the width and keeps the top-left
            // placement.
            default:
                fillWidth = true;
                scaleX = scale_w;
                scaleY = scale_w;
                break;
        }
    }
}
