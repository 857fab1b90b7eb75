/*
 * Result callback for the message-card request sent by VipHelper.claimMessageCardAfterSubscribe.
 * Unlike CardGrantHandler, it never writes the stored last-claim time, so it leaves the once-a-day
 * check alone. On a non-null successful response it logs the grant and shows VipGetMessageCardDlg,
 * but only when the tracked activity is MainActivity.
 */
package app.subscription2;

import android.app.Activity;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.subscription.VipGetMessageCardDlg;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubscribeCardGrantHandler extends Lambda<Unit> implements Function1<AddAssestResponse, Unit> {
    public static final SubscribeCardGrantHandler INSTANCE = new SubscribeCardGrantHandler();

    public SubscribeCardGrantHandler() {
        super(1);
    }

    @Override
    public Unit invoke(AddAssestResponse addAssestResponse) {
        if (addAssestResponse != null && addAssestResponse.getResult()) {
            LogFile.log("user_info", "订阅后尝试领取vip聊天卡成功");
            Activity activity = VipHelper.INSTANCE.currentActivity();
            if (activity instanceof MainActivity) {
                new VipGetMessageCardDlg(activity).show();
            }
        }
        return Unit.INSTANCE;
    }
}
