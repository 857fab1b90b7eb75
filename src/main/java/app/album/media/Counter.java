/*
 * Holds a static int counter and a shared singleton instance; nothing in this class changes count.
 */
package app.album.media;

public final class Counter {
    public static int count;
    public static final Counter instance = new Counter();
}
