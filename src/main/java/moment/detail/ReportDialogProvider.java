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
    public final MomentDetailActivity this$0;

    public ReportDialogProvider(MomentDetailActivity momentDetailActivity) {
        super(0);
        this.this$0 = momentDetailActivity;
    }

    @Override
    public ReportDialog invoke() {
        Moment moment = this.this$0.moment;
        String nickname = moment != null && moment.getNickname() != null ? moment.getNickname() : "";
        String userId = moment != null ? String.valueOf(moment.getUserId()) : "";
        String momentId = String.valueOf(moment != null ? moment.getMomentId() : this.this$0.momentId);
        ReportDialog dialog = new ReportDialog(this.this$0, nickname, userId, momentId);
        dialog.setOnReportCallback(new ReportSubmitAction(dialog, this));
        return dialog;
    }
}
