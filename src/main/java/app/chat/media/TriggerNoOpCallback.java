/*
 * Success handler for FemaleGuideManager.sendGuide. It discards the result and returns Unit.
 */
package app.chat.media;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class TriggerNoOpCallback extends Lambda implements Function1 {
    public static final TriggerNoOpCallback INSTANCE = new TriggerNoOpCallback();

    public TriggerNoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
