/*
 * Holds a mutable image path with its width and height and gives it value semantics. Two instances
 * are equal when path, width and height all match, and hashCode and toString are consistent with
 * that.
 */
package g.a.a.momentsend.media;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ImageInfo{
    @NotNull
    public String path;
    public int width;
    public int height;

    public ImageInfo(@NotNull String path, int width, int height) {
        if (path == null) {
            Intrinsics.checkParameterIsNotNull(null, "path");
            throw null;
        } else {
            this.path = path;
            this.width = width;
            this.height = height;
        }
    }
    @Override
    public boolean equals( Object o) {
        if (this != o) {
            if (o instanceof ImageInfo) {
                ImageInfo other = (ImageInfo)o;
                // Intrinsics.areEqual compares the paths with equals and treats two nulls as
                // equal, so paths are compared by content.
                if(Intrinsics.areEqual((Object) this.path, (Object) other.path)&& width== other .width && height== other .height){
                  return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }
   @Override
    public int hashCode() {
     String  currentPath=this.path;
       // Uses a 31-based combination: path hash times 31 plus width, all times 31 plus height. For
       // example, a null path with width 2 and height 3 gives (0*31+2)*31+3 = 65.
       return ((currentPath != null ? currentPath.hashCode() : 0)* 31+Integer.hashCode(this.width))*31+Integer.hashCode(this.height);
    }
    @NotNull
    @Override
    public String toString() {
        return "Image(path=" + this.path + ", w=" + this.width + ", h=" + this.height + ")";
     }
}
