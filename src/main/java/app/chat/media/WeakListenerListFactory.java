/*
 * Supplies the empty list of soft references behind AudioPlayer's second listener list;
 * notifications skip entries whose listener the garbage collector has cleared.
 */
package app.chat.media;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeakListenerListFactory extends Lambda<ArrayList<SoftReference<AudioPlayer.Listener>>> implements Function0<ArrayList<SoftReference<AudioPlayer.Listener>>> {
    public static final WeakListenerListFactory INSTANCE = new WeakListenerListFactory();

    public WeakListenerListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<SoftReference<AudioPlayer.Listener>> invoke() {
        return new ArrayList<>();
    }
}
