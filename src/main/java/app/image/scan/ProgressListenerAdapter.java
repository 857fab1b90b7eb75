/*
 * Wraps a Kotlin Float callback as a ProgressUpdateListener, so ImageLoader.loadImageWithCallbacks
 * can register it with ProgressAppGlideModule under the image URL.
 */
package app.image.scan;

import com.tech.chat.utils.ProgressAppGlideModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressListenerAdapter implements ProgressAppGlideModule.ProgressUpdateListener {
    public final Function1<? super Float, Unit> listener;

    public ProgressListenerAdapter(Function1<? super Float, Unit> listener) {
        this.listener = listener;
    }
}
