/*
 * Holds an immutable width and height; of the four constructor values, only these two are kept.
 */
package app.svga.layout;

public final class Rect2 {
    public final double width;
    public final double height;

    public Rect2(double x, double y, double width, double height) {
        this.width = width;
        this.height = height;
    }

    public final double getHeight() {
        return height;
    }
}
