/*
 * Builds a ReportDialog from the activity's current moment when invoked. The dialog gets a
 * ReportSubmitAction that holds both the dialog and this provider.
 */
package moment.detail;

import com.tech.chat.bean.Moment;
import com.tech.chat.detail.ui.dialog.ReportDialog;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the report dialog for the shown moment's author, for the detail screen's lazy
 * reportDialog; a submitted report goes through ReportSubmitAction.
 */
public final class ReportDialogProvider extends Lambda<ReportDialog> implements Function0<ReportDialog> {
    public final MomentDetailActivity activity;

    public ReportDialogProvider(MomentDetailActivity momentDetailActivity) {
        super(0);
        this.activity = momentDetailActivity;
    }

    @Override
    public ReportDialog invoke() {
        Moment moment = this.activity.moment;
        // Until a moment is loaded, nickname and user id are empty, and the moment id comes from
        // the activity's momentId field. A moment without a nickname also gets an empty one.
        String nickname = moment != null && moment.getNickname() != null ? moment.getNickname() : "";
        String userId = moment != null ? String.valueOf(moment.getUserId()) : "";
        String momentId = String.valueOf(moment != null ? moment.getMomentId() : this.activity.momentId);
        ReportDialog dialog = new ReportDialog(this.activity, nickname, userId, momentId);
        dialog.setOnReportCallback(new ReportSubmitAction(dialog, this));
        return dialog;
    }
}
