/*
 * When invoked, it asks the fragment for its presenter and, if there is one, passes the captured
 * moment's id and list position to updateLikeState. It then records a tracking event. The event is
 * sent even when there is no presenter. It returns Unit, so it fits a Kotlin no-argument callback.
 */
package moment.action;

import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.fragment.MomentFragment;

import app.wallet.UserInfo;
import app.moment.contract.MomentListView;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeletePostAction extends Lambda implements Function0 {

    public final MomentFragment fragment;
    public final Moment moment;
    public final int position;

    public DeletePostAction(MomentFragment fragment, Moment moment, int position) {
        super(0);
        this.fragment = fragment;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public Object invoke() {
        MomentListView presenter = MomentFragment.getPresenter(fragment);
        if (presenter != null) {
            Moment current = this.moment;
            presenter.updateLikeState((current != null ? Long.valueOf(current.getMomentId()) : null).longValue(), this.position);
        }

        // A fresh tracking object is built on every call. The operate code names the event, and
        // statisticsObj holds what ChatUtils formats from UserInfo.companion with argument 1.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_post_delete_yes";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
        CommonExtensionsKt.trackInsert104(trackData);
        return Unit.INSTANCE;
    }
}
