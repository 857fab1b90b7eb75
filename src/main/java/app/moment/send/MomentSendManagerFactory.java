package app.moment.send;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the single MomentSendManager held by instanceDelegate. It runs through that Lazy on
 * first use.
 */
public final class MomentSendManagerFactory extends Lambda implements Function0 {
    public static final MomentSendManagerFactory INSTANCE = new MomentSendManagerFactory();

    public MomentSendManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MomentSendManager(null);
    }
}
