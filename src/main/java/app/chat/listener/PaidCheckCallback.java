/*
 * Opens the chat once it is known which of two same-gender friends paid for the friendship, and
 * chooses the window type and pairing order from that. startChat builds it and either calls it
 * directly with a cached paid id or lets FriendPaidCallback call it after getFriendsPaid.
 */
package app.chat.listener;

import app.wallet.UserInfo;

import com.tech.chat.bean.UserShowInfo;
import com.tech.mvpframework.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaidCheckCallback extends Lambda implements Function2 {
    public final BaseActivity $activity;
    public final String $targetUserId;
    public final UserShowInfo $info;
    public final String $from;
    public final String $faceUrl;
    public final String $name;
    public final int $requestCode;
    /**
     * $sendMoment and $requestFocus receive startChat's recommend and recommendAutoGift, and are
     * passed back in those positions to openChatWindow.
     */
    public final boolean $sendMoment;
    public final boolean $requestFocus;

    public PaidCheckCallback(BaseActivity $activity2, String $targetUserId2, UserShowInfo $info2, String $from2, String $faceUrl2, String $name2, int $requestCode2, boolean $sendMoment2, boolean $requestFocus2) {
        super(2);
        this.$activity = $activity2;
        this.$targetUserId = $targetUserId2;
        this.$info = $info2;
        this.$from = $from2;
        this.$faceUrl = $faceUrl2;
        this.$name = $name2;
        this.$requestCode = $requestCode2;
        this.$sendMoment = $sendMoment2;
        this.$requestFocus = $requestFocus2;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke(((Boolean) p1).booleanValue(), ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    // The user who paid for the friendship is the one who replies
    public final void invoke(boolean success, int paidUserId) {
        // Loading is hidden first, whatever the outcome.
        this.$activity.hideLoading();
        if (success) {
            // Example: target 123 with paid id 123 passes (target gender, own gender) and opens
            // TYPE_REPLY. Any other paid id, including 0, passes the user's own gender first and
            // opens TYPE_INITIATOR.
            if (Integer.parseInt(this.$targetUserId) == paidUserId) {
                FriendChatHelper.INSTANCE.updatePairingModes(this.$info.getGender(), UserInfo.companion.getInstance().getGender2());
            } else {
                FriendChatHelper.INSTANCE.updatePairingModes(UserInfo.companion.getInstance().getGender2(), this.$info.getGender());
            }
            FriendChatHelper.INSTANCE.openChatWindow(this.$activity, this.$targetUserId, this.$from, Integer.parseInt(this.$targetUserId) == paidUserId ? "TYPE_REPLY" : "TYPE_INITIATOR", this.$faceUrl, this.$name, this.$requestCode, this.$sendMoment, this.$requestFocus);
            return;
        }
        // On failure, such as a reply without exactly one entry, the network error is shown.
        this.$activity.showNetworkError();
    }
}
