/*
 * Supplies the empty list behind AudioPlayer's strong listener list; the lazy delegate calls
 * invoke on the first getListeners call, so each player gets its own list.
 */
package app.chat.media;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListenerListFactory extends Lambda<ArrayList<AudioPlayer.Listener>> implements Function0<ArrayList<AudioPlayer.Listener>> {
    public static final ListenerListFactory INSTANCE = new ListenerListFactory();

    public ListenerListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<AudioPlayer.Listener> invoke() {
        return new ArrayList<>();
    }
}
