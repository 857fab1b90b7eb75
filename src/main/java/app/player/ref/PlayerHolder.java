/*
 * Singleton holding a weak reference to the shared MeeteExoPlay, so holding it here does not keep
 * the player alive.
 */
package app.player.ref;

import com.tech.chat.player.MeeteExoPlay;

import java.lang.ref.WeakReference;

public final class PlayerHolder {
    public static final PlayerHolder INSTANCE = new PlayerHolder();

    public static WeakReference<MeeteExoPlay> player;
}
