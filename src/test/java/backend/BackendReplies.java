package backend;

import org.robolectric.shadows.ShadowLooper;

/**
 * Lets the backend replacement's replies reach the screen: the main looper is idled for about a second, in 20 ms
 * steps, while the HTTP calls finish on their own threads.
 */
public final class BackendReplies {
    private BackendReplies() {
    }

    public static void await() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
