/*
 * Stateless Kotlin zero-argument lambda that records a single tracking event each time it is
 * invoked; one shared instance is exposed.
 */
package app.chat.listener;

import app.chat.media.ChatEventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetRelationshipAction extends Lambda implements Function0 {
    /**
     * No state is held, so this one instance can be reused wherever the action is needed.
     */
    public static final ResetRelationshipAction instance = new ResetRelationshipAction();
    public ResetRelationshipAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        ChatEventTracker.INSTANCE.trackSecretPSelectThree();
        return Unit.INSTANCE;
    }
}
