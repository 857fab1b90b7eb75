package app.chat.listener;

import com.tech.mvpframework.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel callback of the like-cancel dialog; it restarts the chat through requestChat. $sendMoment
 * and $requestFocus carry recommend and recommendAutoGift, in that order.
 */
public final class LikeCancelConfirm extends Lambda implements Function0 {
    public final BaseActivity $activity;
    public final String $name;
    public final String $targetUserId;
    public final String $from;
    public final String $faceUrl;
    public final int $requestCode;
    public final boolean $sendMoment;
    public final boolean $requestFocus;

    public LikeCancelConfirm(BaseActivity $activity2, String $name2, String $targetUserId2, String $from2, String $faceUrl2, int $requestCode2, boolean $sendMoment2, boolean $requestFocus2) {
        super(0);
        this.$activity = $activity2;
        this.$name = $name2;
        this.$targetUserId = $targetUserId2;
        this.$from = $from2;
        this.$faceUrl = $faceUrl2;
        this.$requestCode = $requestCode2;
        this.$sendMoment = $sendMoment2;
        this.$requestFocus = $requestFocus2;
    }

    @Override
    public Object invoke() {
        // Argument order must match requestChat's recommend and recommendAutoGift positions, or
        // the two flags swap.
        FriendChatHelper.INSTANCE.requestChat(this.$activity, this.$targetUserId, this.$from, this.$faceUrl, this.$name, this.$requestCode, this.$sendMoment, this.$requestFocus);
        return Unit.INSTANCE;
    }
}
