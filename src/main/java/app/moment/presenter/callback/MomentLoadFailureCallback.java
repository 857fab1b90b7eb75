/*
 * Failure callback for the moment feed load. It clears the presenter's refreshing flag, then sets
 * the view's indicator from the captured refresh flag. For refresh loads it also records tracking
 * events; a message containing "timeout" adds an overtime event before the generic failed event.
 */
package app.moment.presenter.callback;

import app.chat.helper.ChatUtils;
import com.tech.chat.moment.presenter.MomentPresenter;

import app.moment.contract.MomentListPageView;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MomentLoadFailureCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final MomentPresenter presenter;
    public final boolean refresh;

    public MomentLoadFailureCallback(MomentPresenter presenter, boolean refresh) {
        super(2);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        // Goes through MomentPresenter's static setter before the view lookup, so the flag is
        // reset even when no view is attached.
        MomentPresenter.setRefreshing(presenter, false);
        MomentListPageView view = presenter.getView();
        if (view != null) {
            view.setRefreshing(refresh);
        }
        // 埋点上报 -----start------
        if (refresh) {
            // The third argument false makes the match case-sensitive: "read timeout" matches,
            // "Timeout" does not, and the latter yields only the failed event.
            if (StringsKt.contains(msg, "timeout", false)) {
                BaseTrackData overtimeTrack = new BaseTrackData();
                overtimeTrack.operateCode = "t000_post_fresh_overtime";
                // Both events carry the same statisticsObj, built by ChatUtils.formatIndexOffset
                // with 1.
                overtimeTrack.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(overtimeTrack);
            }
            // Sent on every refresh failure, timeouts included, so a timeout on refresh produces
            // two events.
            BaseTrackData failedTrack = new BaseTrackData();
            failedTrack.operateCode = "t000_post_fresh_failed";
            failedTrack.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(failedTrack);
        }
        // 埋点上报 -----end------
        return Unit.INSTANCE;
    }
}
