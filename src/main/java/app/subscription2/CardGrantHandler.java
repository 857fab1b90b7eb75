/*
 * Result callback for the daily VIP message-card request sent by VipHelper.claimDailyMessageCard.
 * It stores the current server time as the last claim time before it looks at the response, so a
 * null or failed response also counts as today's attempt. On success it logs the grant and shows
 * VipGetMessageCardDlg, but only when the tracked activity is MainActivity.
 */
package app.subscription2;

import android.app.Activity;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.subscription.VipGetMessageCardDlg;

import app.capture.LogFile;
import app.wallet.ServerTimeSync;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardGrantHandler extends Lambda<Unit> implements Function1<AddAssestResponse, Unit> {
    public static final CardGrantHandler INSTANCE = new CardGrantHandler();

    public CardGrantHandler() {
        super(1);
    }

    @Override
    public Unit invoke(AddAssestResponse addAssestResponse) {
        VipHelper.INSTANCE.setMessageCardFromVipLastTime(ServerTimeSync.getInstance().currentServerTime());
        if (addAssestResponse != null && addAssestResponse.getResult()) {
            LogFile.log("user_info", "尝试领取vip聊天卡成功");
            Activity activity = VipHelper.INSTANCE.currentActivity();
            if (activity instanceof MainActivity) {
                new VipGetMessageCardDlg(activity).show();
            }
        }
        return Unit.INSTANCE;
    }
}
