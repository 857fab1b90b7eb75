/*
 * Builds the single AudioPlayer behind AudioPlayer.Companion.getInstance; the lazy delegate runs
 * invoke on first access only.
 */
package app.chat.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerFactory extends Lambda<AudioPlayer> implements Function0<AudioPlayer> {
    public static final PlayerFactory INSTANCE = new PlayerFactory();

    public PlayerFactory() {
        super(0);
    }

    @Override
    public final AudioPlayer invoke() {
        return new AudioPlayer(null);
    }
}
