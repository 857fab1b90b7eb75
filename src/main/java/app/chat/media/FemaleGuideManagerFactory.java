/*
 * Supplier that FemaleGuideManager's lazy instance calls to build the single manager. Each direct
 * invoke would create a new one.
 */
package app.chat.media;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FemaleGuideManagerFactory extends Lambda implements Function0 {
    public static final FemaleGuideManagerFactory INSTANCE = new FemaleGuideManagerFactory();

    public FemaleGuideManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new FemaleGuideManager();
    }
}
