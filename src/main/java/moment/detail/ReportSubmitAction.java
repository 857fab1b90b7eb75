/*
 * Submits a report chosen in ReportDialog. When a moment is loaded, it sends the moment author's
 * user id, the report type and the remark to the presenter's showSendResult with a final argument
 * of 1, then closes the dialog.
 */
package moment.detail;

import app.moment.contract.CommentActionView;
import com.tech.chat.bean.Moment;
import com.tech.chat.detail.ui.dialog.ReportDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument callback from ReportDialog: a number and a remark string, both passed on to
 * showSendResult.
 */
public final class ReportSubmitAction extends Lambda implements Function2 {
    public final ReportDialog dialog;
    public final ReportDialogProvider owner;

    public ReportSubmitAction(ReportDialog reportDialog, ReportDialogProvider reportDialogProvider) {
        super(2);
        this.dialog = reportDialog;
        this.owner = reportDialogProvider;
    }

    @Override
    public Object invoke(Object type, Object text) {
        // The type arrives as a boxed Number and is read as an int.
        int reportType = ((Number) type).intValue();
        String remark = (String) text;
        if (remark == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "remark");
            throw null;
        }
        // With no moment loaded, nothing is sent and the dialog stays open.
        if (this.owner.activity.moment != null) {
            CommentActionView commentActionView = (CommentActionView) this.owner.activity.getPresenter();
            if (commentActionView != null) {
                Moment moment = this.owner.activity.moment;
                if (moment != null) {
                    commentActionView.showSendResult(moment.getUserId(), reportType, remark, 1);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
            }
            // The dialog closes even when the presenter is null and nothing was sent.
            this.dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
