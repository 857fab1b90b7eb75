/*
 * Keeps one process-wide Listener in a static field; the Listener interface declares no methods.
 */
package app.album.media;

public final class ListenerHolder {
    public static final ListenerHolder instance = new ListenerHolder();
    public static Listener listener;

    public interface Listener {
    }
}
