/*
 * Records a view's position and size plus a scaledViewWhRadio value for the draggable image
 * transition. DraggableRestoreRunnable and AnimatedShape read these records. The constructor's
 * defaultsMask picks which arguments fall back to defaults. isValid() rejects records with a zero
 * size or with the -1 ratio sentinel. Equality and hashing cover all five fields.
 */
package app.imageviewer.draggable;

import java.io.Serializable;

public final class DraggableParamsInfo implements Serializable {
    public final int viewLeft;
    public final int viewTop;
    public final int viewWidth;
    public final int viewHeight;
    /**
     * Only this field can change after construction; the four bounds are final.
     */
    public float scaledViewWhRadio;

    public void setScaledViewWhRadio(float scaledWidth) {
        this.scaledViewWhRadio = scaledWidth;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public DraggableParamsInfo(int viewLeft, int viewTop, int viewWidth, int viewHeight, float scaledViewWhRadio, int defaultsMask) {
        this.viewLeft = (defaultsMask & 1) != 0 ? 0 : viewLeft;
        this.viewTop = (defaultsMask & 2) != 0 ? 0 : viewTop;
        this.viewWidth = (defaultsMask & 4) != 0 ? 0 : viewWidth;
        this.viewHeight = (defaultsMask & 8) != 0 ? 0 : viewHeight;
        // Bit 0x10 yields -1 rather than 0, the value isValid() treats as unset. Mask 31
        // (1|2|4|8|0x10) defaults every field, while mask 4 zeroes only viewWidth.
        this.scaledViewWhRadio = (defaultsMask & 0x10) != 0 ? -1.0F : scaledViewWhRadio;
    }

    /**
     * Equivalent to mask 31, so every field is defaulted and isValid() returns false.
     */
    public DraggableParamsInfo() {
        this(0, 0, 0, 0, 0.0F, 31);
    }

    public boolean isValid() {
        // Needs a non-zero width and height and a ratio other than -1; a ratio of 0 or negative
        // bounds still pass.
        return this.viewWidth != 0 && this.viewHeight != 0 && this.scaledViewWhRadio != -1.0F;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DraggableParamsInfo) {
                DraggableParamsInfo info = (DraggableParamsInfo)other;
                // Float.compare counts NaN as equal to itself and 0.0 as unequal to -0.0, which
                // keeps equals consistent with Float.hashCode below.
                if (this.viewLeft == info.viewLeft && this.viewTop == info.viewTop && this.viewWidth == info.viewWidth && this.viewHeight == info.viewHeight && Float.compare(this.scaledViewWhRadio, info.scaledViewWhRadio) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares, multiplying by 31 at each step.
        return (((Integer.hashCode(this.viewLeft) * 31 + Integer.hashCode(this.viewTop)) * 31 + Integer.hashCode(this.viewWidth)) * 31 + Integer.hashCode(this.viewHeight)) * 31 + Float.hashCode(this.scaledViewWhRadio);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("DraggableParamsInfo(viewLeft=").append(this.viewLeft).append(", viewTop=").append(this.viewTop).append(", viewWidth=").append(this.viewWidth).append(", viewHeight=").append(this.viewHeight).append(", scaledViewWhRadio=").append(this.scaledViewWhRadio).append(")").toString();
    }
}
