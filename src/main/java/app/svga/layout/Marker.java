/*
 * Declares an empty final class that holds no state or behaviour.
 */
package app.svga.layout;

public final class Marker {
}
