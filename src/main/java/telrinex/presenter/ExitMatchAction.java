/*
 * Zero-argument action held by TelriNexActivity.EndCallDialogFactory for leaving the matching
 * screen. It dismisses the matching view through the presenter if there is one, finishes the outer
 * activity, and then records a tracking event with operate code
 * c000_quickvideo_startmatching_exit.
 */
package telrinex.presenter;

import com.tech.chat.agore.telrinex.activity.TelriNexActivity;

import app.chat.helper.ChatUtils;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExitMatchAction extends Lambda implements Function0 {
    public final TelriNexActivity.EndCallDialogFactory host;

    @Override
    public final Object invoke() {
        // getPresenter may return null; the check skips only the dismissal, and finish still runs.
        TelriNexView view = this.host.outer.getPresenter();
        if (view != null) {
            view.dismissMatchingView();
        }
        this.host.outer.finish();
        // finish only asks the activity to close, so the tracking below still runs in this call.
        BaseTrackData track1 = new BaseTrackData();
        track1.operateCode = "c000_quickvideo_startmatching_exit";
        track1.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion,1);
        CommonExtensionsKt.trackInsert104(track1);
        return Unit.INSTANCE;
    }

    public ExitMatchAction(TelriNexActivity.EndCallDialogFactory host) {
        super(0);
        this.host = host;
    }
}
