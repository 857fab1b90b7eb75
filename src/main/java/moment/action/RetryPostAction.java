package moment.action;

import app.wallet.UserInfo;
import app.moment.send.MomentSendManager;
import app.track.BaseTrackData;
import app.common.stats.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import y0.o;
import y0.u.b.a;
import y0.u.c.i;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class RetryPostAction extends i implements a {
    public static final RetryPostAction instance = new RetryPostAction();

    public RetryPostAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Retries publishing, then logs the retry whatever the outcome.
        MomentSendManager.companion.getInstance().retryPublish();
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_pubpost_discard_retry";
        trackData.statisticsObj = ChatUtils.buildStatisticsValue(UserInfo.companion, 1);
        CommonExtensionsKt.trackInsert104(trackData);
        return o.a;
    }

}
