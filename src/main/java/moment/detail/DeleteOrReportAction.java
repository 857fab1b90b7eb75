/*
 * Backs the more menu on the moment detail screen. For the viewer's own moment it shows the delete
 * dialog and logs two events. For any other moment it shows the report dialog and logs a report
 * event built from the author's gender.
 */
package moment.detail;

import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteOrReportAction extends Lambda implements Function0 {
    public final MoreMenuClickAction owner;

    public DeleteOrReportAction(MoreMenuClickAction moreMenuClickAction) {
        super(0);
        this.owner = moreMenuClickAction;
    }

    @Override
    public Object invoke() {
        // Own moments offer deletion, other users' moments offer a report.
        if (MomentDetailActivity.isOwnMoment(this.owner.activity)) {
            // The delete dialog comes from the activity's delegate, and its confirm path is
            // handled by DeleteConfirmAction.
            this.owner.activity.deleteDialogDelegate.getValue().show();
            // Both "c000_post_delete" and "f000_post_delete_confirm" are sent as the dialog opens,
            // before the user has chosen anything.
            BaseTrackData deleteTrackData = new BaseTrackData();
            deleteTrackData.operateCode = "c000_post_delete";
            deleteTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(deleteTrackData);
            BaseTrackData confirmTrackData = new BaseTrackData();
            confirmTrackData.operateCode = "f000_post_delete_confirm";
            confirmTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(confirmTrackData);
            return kotlin.Unit.INSTANCE;
        }
        this.owner.activity.getReportDialog().show();
        Moment moment = this.owner.activity.moment;
        // Gender falls back to 0 when no moment is loaded, and formatWithSpec builds the
        // statistics object from it.
        int gender = moment != null ? moment.getGender() : 0;
        BaseTrackData reportTrackData = new BaseTrackData();
        reportTrackData.operateCode = "c000_post_report";
        reportTrackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, reportTrackData, gender);
        CommonExtensionsKt.trackInsert104(reportTrackData);
        return kotlin.Unit.INSTANCE;
    }
}
