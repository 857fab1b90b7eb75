/*
 * Immutable value holder for a video's width, height and rotation, kept as strings, and its
 * duration, with value equality over all four fields.
 */
package app.image.scan;

import java.util.Objects;

public final class VideoInfo {

    public final String width;
    public final String height;
    public final String rotation;
    public final long duration;

    public VideoInfo(String width, String height, String rotation, long duration) {
        super();
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoInfo) {
                VideoInfo other = (VideoInfo) o;
                // Objects.equals lets two null strings count as equal.
                if (Objects.equals(width, other.width) && Objects.equals(height, other.height)
                        && Objects.equals(rotation, other.rotation) && duration == other.duration) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Nulls hash as 0; the result is ((w*31 + h)*31 + r)*31 + Long.hashCode(duration), so four
        // nulls with duration 0 hash to 0.
        int result = (width != null ? width.hashCode() : 0) * 31;
        result = (result + (height != null ? height.hashCode() : 0)) * 31;
        return (result + (rotation != null ? rotation.hashCode() : 0)) * 31 + Long.hashCode(duration);
    }

    @Override
    public String toString() {
        return "VideoInfo(width=" + this.width + ", height=" + this.height + ", rotation=" + this.rotation + ", duration=" + this.duration + ")";
    }
}
