/*
 * Success callback for the guide-scene upload in showSubsGuideDialog; variant 0 serves scene 3 and
 * variant 1 serves scene 1. Both variants do the same thing: they call loadSubsGuideInfo so that
 * subsInfo is refreshed from the server.
 */
package app.subscription2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GuideReloadHandler extends Lambda implements Function1 {
    public static final GuideReloadHandler INSTANCE = new GuideReloadHandler(0);
    public static final GuideReloadHandler INSTANCE_1 = new GuideReloadHandler(1);
    public final int variant;

    public GuideReloadHandler(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                SubscriptionManager.instance.loadSubsGuideInfo();
                return Unit.INSTANCE;
            case 1:
                SubscriptionManager.instance.loadSubsGuideInfo();
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
