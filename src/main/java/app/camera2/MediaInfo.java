/*
 * Immutable value holding a media item's width, height, orientation and duration, compared and
 * hashed field by field.
 */
package app.camera2;

public final class MediaInfo {

  public final int width, height;
  public final int orientation;
  public final long duration;

  public MediaInfo(final int width, final int height, final int orientation,
      final long duration) {
    this.width = width;
    this.height = height;
    this.orientation = orientation;
    this.duration = duration;
  }

  @Override public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof MediaInfo)) return false;
    final MediaInfo mediaInfo = (MediaInfo) other;

    return this.width == mediaInfo.width
        && this.height == mediaInfo.height
        && this.orientation == mediaInfo.orientation
        && this.duration == mediaInfo.duration;
  }

  @Override public int hashCode() {
    // Fields are folded base 31, so width 1, height 2 and orientation 0 give ((1*31+2)*31+0)*31 =
    // 31713 before the duration is added.
    int result = ((width * 31 + height) * 31 + orientation) * 31;
    // The long duration is reduced to an int by XOR of its high and low 32 bits, the same fold
    // Long.hashCode uses.
    return result + (int) (duration ^ (duration >>> 32));
  }

  @Override public String toString() {
    return "Info("
        + "width="
        + width
        + ", "
        + "height="
        + height
        + ", "
        + "orientation="
        + orientation
        + ", "
        + "duration="
        + duration
        + ")";
  }
}
