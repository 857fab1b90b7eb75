/*
 * Success callback for a moment load. It records the requested ids in presenter.seenIds, and when
 * loading with a null cursor it appends a non-empty page to the model. It then shows the page in
 * the view with cursor -2, records tracking and Sensors Analytics events, and clears the
 * presenter's refreshing flag last.
 */
package app.moment.presenter.callback;

import app.chat.helper.ChatUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tech.chat.bean.MomentResponse;
import com.tech.chat.moment.presenter.MomentPresenter;

import app.moment.contract.MomentFeedView;
import app.moment.contract.MomentListPageView;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MomentLoadSuccessCallback extends Lambda<Unit> implements Function1<MomentResponse, Unit> {
    public final MomentPresenter presenter;
    /**
     * Raw List that invoke adds to presenter.seenIds; its element type is not checked here.
     */
    public final List moments;
    /**
     * A null cursor is the only case in which the returned page is added to the model.
     */
    public final Long cursor;
    public final boolean refresh;

    public MomentLoadSuccessCallback(MomentPresenter presenter, List moments, Long cursor, boolean refresh) {
        super(1);
        this.presenter = presenter;
        this.moments = moments;
        this.cursor = cursor;
        this.refresh = refresh;
    }

    @Override
    public Unit invoke(MomentResponse data) {
        // Runs before the null check, so the ids count as seen even when the response is null.
        presenter.seenIds.addAll(moments);
        if (data != null) {
            // Example: a null cursor with 10 returned moments appends all 10 to the model. A
            // non-null cursor or an empty page leaves the model unchanged.
            if (cursor == null && !data.getMoment().isEmpty()) {
                MomentFeedView model = presenter.getModel();
                if (model != null) {
                    model.appendMoments(data.getMoment());
                }
            }
            MomentListPageView view = presenter.getView();
            if (view != null) {
                // Passes the fixed value -2 instead of data.getCursor().
                // MomentRefreshSuccessCallback passes -3, and MomentCursorSuccessCallback passes
                // the real cursor.
                view.showMoments(data.getMoment(), -2L);
            }
            // 埋点 -------- start ------
            BaseTrackData showTrack = new BaseTrackData();
            showTrack.operateCode = "t000_post_show_suc";
            showTrack.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(showTrack);

            // Read outside the try, so a failure while getting the user instance is not caught by
            // the handler below.
            int gender = UserInfo.Companion.getInstance().getGender();
            try {
                JSONObject properties = new JSONObject();
                properties.put("gender", gender);
                // An exception while building the properties or sending the event is printed, and
                // the callback carries on to the remaining events.
                SensorsDataAPI.sharedInstance().track("post_show", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sends exactly one of getdata or nomore per non-null response, chosen by whether the
            // page holds any moments.
            if (!data.getMoment().isEmpty()) {
                BaseTrackData dataTrack = new BaseTrackData();
                dataTrack.operateCode = "t000_post_show_getdata";
                dataTrack.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(dataTrack);
            } else {
                BaseTrackData noMoreTrack = new BaseTrackData();
                noMoreTrack.operateCode = "t000_post_show_nomore";
                noMoreTrack.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(noMoreTrack);
            }
            // The refresh success event is sent only by callbacks built with refresh=true.
            if (refresh) {
                BaseTrackData refreshTrack = new BaseTrackData();
                refreshTrack.operateCode = "t000_post_fresh_suc";
                refreshTrack.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(refreshTrack);
            }

            // 埋点 -------- end ------
        }

        // Sits outside the null check, so the refreshing flag is cleared for null responses too.
        MomentPresenter.setRefreshing(presenter, false);
        return Unit.INSTANCE;
    }
}
