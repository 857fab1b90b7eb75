package app.chat.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityLambda extends Lambda implements Function0 {
    public final ChatExitContext outer;

    public FinishActivityLambda(ChatExitContext chatExitContext) {
        super(0);
        this.outer = chatExitContext;
    }

    @Override
    public Object invoke() {
        // Finishes the chat activity and returns Unit for the Kotlin caller.
        this.outer.activity.finish();
        return Unit.INSTANCE;
    }
}
