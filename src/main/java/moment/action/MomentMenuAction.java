/*
 * Handles a menu choice on a moment and branches on whether the viewer owns it. Owners get the
 * fragment's delete dialog and two tracking events, for the delete tap and the confirm prompt.
 * Others get the report dialog and a single report event that also carries the author's gender.
 * Both branches return Unit, so it serves as a no-argument Kotlin callback.
 */
package moment.action;

import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.fragment.MomentFragment;

import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MomentMenuAction extends Lambda implements Function0 {

    public final boolean isOwner;
    public final Moment moment;
    public final int position;
    public final MomentFragment fragment;

    public MomentMenuAction(MomentFragment fragment, boolean isOwner, Moment moment, int position) {
        super(0);
        this.fragment = fragment;
        this.isOwner = isOwner;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public Object invoke() {
        if (isOwner) {
            MomentFragment.showDeleteDialog(fragment, this.moment, this.position);
            BaseTrackData trackData = new BaseTrackData();
            // Two events go out back to back for one tap, and each uses its own BaseTrackData
            // instance.
            trackData.operateCode = "c000_post_delete";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
            CommonExtensionsKt.trackInsert104(trackData);
            BaseTrackData confirmTrackData = new BaseTrackData();
            confirmTrackData.operateCode = "f000_post_delete_confirm";
            confirmTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
            CommonExtensionsKt.trackInsert104(confirmTrackData);
            return Unit.INSTANCE;
        } else {
            MomentFragment.showReportDialog(fragment,this.moment);
            Moment current = this.moment;
            // Gender stays null when the moment is null, and formatWithSpec receives that null
            // together with the event object itself.
            Integer sex = current != null ? current.getGender() : null;
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_post_report";
            trackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.companion, trackData, sex);
            CommonExtensionsKt.trackInsert104(trackData);
            return Unit.INSTANCE;
        }
    }
}
