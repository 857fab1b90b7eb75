/*
 * Asks the MomentSendManager singleton to retry, then records the retry tracking event. It holds
 * no state, so the shared instance can serve every caller.
 */
package moment.action;

import app.wallet.UserInfo;
import app.moment.send.MomentSendManager;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryPostAction extends Lambda implements Function0 {
    public static final RetryPostAction instance = new RetryPostAction();

    public RetryPostAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The retry is requested first, so the event is logged only after retry() returns.
        MomentSendManager.Companion.getInstance().retry();
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_pubpost_discard_retry";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
        CommonExtensionsKt.trackInsert104(trackData);
        return Unit.INSTANCE;
    }

}
