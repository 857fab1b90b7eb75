/*
 * Creates the delete confirmation when invoked: a CommonDialog on the activity with the delete
 * question as its title. Its OK callback runs a DeleteConfirmAction built around this provider,
 * through which the action reaches the activity. Each call builds a new dialog.
 */
package moment.detail;

import com.tech.chat.moment.ui.activity.MomentDetailActivity;
import com.tech.mvpframework.dialog.CommonDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the detail screen's delete confirmation once, for its lazy deleteDialog; confirming runs
 * DeleteConfirmAction.
 */
public final class DeleteDialogProvider extends Lambda<CommonDialog> implements Function0<CommonDialog> {
    public final MomentDetailActivity activity;

    public DeleteDialogProvider(MomentDetailActivity momentDetailActivity) {
        super(0);
        this.activity = momentDetailActivity;
    }

    @Override
    public CommonDialog invoke() {
        CommonDialog dialog = new CommonDialog(this.activity);
        dialog.setTitle("Delete this moment?");
        DeleteConfirmAction confirmAction = new DeleteConfirmAction(this);
        dialog.setOkCallback(() -> {
            confirmAction.invoke();
            // The OK callback has a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        return dialog;
    }
}
