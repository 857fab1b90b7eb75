/*
 * Runs when the delete dialog is confirmed. It casts the detail activity's presenter to
 * CommentActionView and calls likeComment with the current moment's id, then logs
 * "c000_post_delete_yes".
 */
package moment.detail;

import com.tech.chat.bean.Moment;
import app.wallet.UserInfo;
import app.moment.contract.CommentActionView;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteConfirmAction extends Lambda implements Function0 {
    public final DeleteDialogProvider owner;

    public DeleteConfirmAction(DeleteDialogProvider deleteDialogProvider) {
        super(0);
        this.owner = deleteDialogProvider;
    }

    @Override
    public Object invoke() {
        CommentActionView commentActionView = (CommentActionView) this.owner.activity.getPresenter();
        if (commentActionView != null) {
            Moment moment = this.owner.activity.moment;
            // With no moment loaded, the id passed is 0.
            commentActionView.likeComment(moment != null ? moment.getMomentId() : 0L);
        }
        // The event is logged even when the presenter is null.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_post_delete_yes";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackData);
        return kotlin.Unit.INSTANCE;
    }
}
