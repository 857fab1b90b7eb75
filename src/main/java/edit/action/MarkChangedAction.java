/*
 * A no-argument callback that only marks the owning EditActivity as having unsaved changes, for
 * widgets that report an edit without passing a value.
 */
package edit.action;

import com.tech.chat.edit.ui.EditActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MarkChangedAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditActivity tracker;

    public MarkChangedAction(EditActivity changeTracker) {
        super(0);
        this.tracker = changeTracker;
    }

    @Override
    public final Unit invoke() {
        this.tracker.hasUnsavedChanges = true;
        return Unit.INSTANCE;
    }
}
