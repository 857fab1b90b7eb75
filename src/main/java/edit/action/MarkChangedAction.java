package edit.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the edit screen as having unsaved changes. This never clears the flag.
 */
public final class MarkChangedAction extends Lambda implements Function0<Unit> {
    public final ChangeTracker tracker;

    public MarkChangedAction(ChangeTracker changeTracker) {
        super(0);
        this.tracker = changeTracker;
    }

    @Override
    public final Unit invoke() {
        this.tracker.this$0.hasUnsavedChanges = true;
        return Unit.INSTANCE;
    }
}
