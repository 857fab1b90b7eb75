/*
 * Immutable pair of float coordinates x and y, set once at construction.
 */
package app.svga.layout;

public final class Offset {
    public final float x;
    public final float y;

    public Offset(float x, float y, float z) {
        this.x = x;
        this.y = y;
    }
}
