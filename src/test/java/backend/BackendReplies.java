package backend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.abtest.AppConfig;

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

    /**
     * Idles the main looper, in 20 ms steps, until the program's own result is there (at most about 30 s, as a
     * loaded machine may need); the test then asserts it.
     */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Whether the screen the program started last is of this class (Robolectric hands the started Intents back
     * newest first, so an older one, such as a camera's, is no sign that the awaited screen has opened).
     */
    public static boolean opened(Class<?> screen) {
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return last != null && last.getComponent() != null && screen.getName().equals(last.getComponent().getClassName());
    }

    /**
     * Sets an A/B config value on the backend. The start's own fetch may have left before it, so the program's
     * refresh (the broadcast its alarm sends) is asked until the value has reached the app.
     */
    public static void abConfig(String key, String value) {
        BackendServer.start().state.abConfig.put(key, value);
        for (int i = 0; i < 10 && !value.equals(AppConfig.INSTANCE.getString(key)); i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_to_get_abtest"));
            await();
        }
    }
}
