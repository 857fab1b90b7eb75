package app.chat.listener;

import app.capture.LogFile;
import app.wallet.FriendManager;
import app.wallet.UserInfo;
import app.shared.text.helper.ChatUtils;
import com.tech.chat.bean.FriendPaid;

import java.util.ArrayList;

/**
 * Success path of the friend relation lookup. It reports (isFriend, paidUserId) to $callback and
 * logs the outcome.
 */
public final class FriendCheckCallback extends y0.u.c.i implements y0.u.b.l {
    public final y0.u.b.p $callback;
    public final String $strUserId;

    public FriendCheckCallback(y0.u.b.p callback, String strUserId) {
        super(1);
        this.$callback = callback;
        this.$strUserId = strUserId;
    }

    @Override
    public Object invoke(Object result) {
        ArrayList arrayList = (ArrayList) result;
        if (arrayList == null) {
            this.$callback.invoke(false, 0);
            LogFile.Companion.log("about_chat", "判断好友关系失败");
        } else if (arrayList.size() != 1) {
            this.$callback.invoke(false, 0);
            LogFile.Companion.log("about_chat", "判断好友关系失败");
        } else {
            this.$callback.invoke(true, ((FriendPaid) arrayList.get(0)).getPaidUserId());
            LogFile.Companion.log("about_chat", ChatUtils.newBuilderFromString("判断好友关系成功 发起方是 ").append(((FriendPaid) arrayList.get(0)).getPaidUserId()).append(" 自己").append(((FriendPaid) arrayList.get(0)).getPaidUserId() == UserInfo.companion.getInstance().getUserId()).toString());
            // The paid user id is cached in FriendManager, keyed by the peer's user id string.
            FriendManager.INSTANCE.setPaidUserId(this.$strUserId, ((FriendPaid) arrayList.get(0)).getPaidUserId());
        }
        return y0.o.a;
    }
}
