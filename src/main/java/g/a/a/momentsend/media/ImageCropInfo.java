/*
 * Holds a mutable image path with its width, height and rotation. The constructor throws on a null
 * path, and equality is by identity only.
 */
package g.a.a.momentsend.media;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ImageCropInfo {
    @NotNull
    public String path;
    public int width;
    public int height;
    public int rotation;

    public ImageCropInfo(@NotNull String path, int width, int height, int rotation) {
        if (path == null) {
            Intrinsics.checkParameterIsNotNull(null, "path");
            throw null;
        } else {
            this.path = path;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
        }
    }
}
