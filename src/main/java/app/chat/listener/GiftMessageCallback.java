/*
 * Runs when the direct friend request sent by BlockCheckCallback returns, and receives a flag and
 * a user id. With isSender true it updates pairing modes, opens a chat window with the target,
 * adds one to today's add-friend count, stamps the reset time with server time and hides loading.
 * Otherwise it only hides loading. Target fields are read through info.target, and info.info
 * supplies the previewed gender.
 */
package app.chat.listener;

import com.tech.mvpframework.base.BaseActivity;

import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GiftMessageCallback extends Lambda<Unit> implements Function2<Boolean, Integer, Unit> {
    public final BlockCheckCallback info;
    public final boolean isSender;

    public GiftMessageCallback(BlockCheckCallback info, boolean isSender) {
        super(2);
        this.info = info;
        this.isSender = isSender;
    }

    @Override
    public Unit invoke(Boolean isBlock, Integer userId) {
        isBlock.booleanValue();
        int intValue = userId.intValue();
        if (this.isSender) {
            // The argument order depends on who the returned id names. If it equals the target,
            // the target's gender goes first and the own gender second; otherwise the own gender
            // goes first. A null target gender counts as 0. parseInt throws NumberFormatException
            // on a non-numeric id.
            if (Integer.parseInt(this.info.target.$targetUserId) == intValue) {
                FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
                Integer gender = this.info.info.getGender();
                friendChatHelper.updatePairingModes(gender != null ? gender.intValue() : 0, UserInfo.companion.getInstance().getGender2());
            } else {
                FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
                int myGender = UserInfo.companion.getInstance().getGender2();
                Integer gender = this.info.info.getGender();
                friendChatHelper.updatePairingModes(myGender, gender != null ? gender.intValue() : 0);
            }
            FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
            BaseActivity baseActivity = this.info.target.activity;
            String targetUserId = this.info.target.$targetUserId;
            String nickname = this.info.target.$from;
            // The chat type follows the same test. Target "42" with returned id 42 gives
            // TYPE_REPLY; any other id gives TYPE_INITIATOR.
            friendChatHelper.openChatWindow(baseActivity, targetUserId, nickname, Integer.parseInt(targetUserId) == intValue ? "TYPE_REPLY" : "TYPE_INITIATOR", this.info.target.$faceUrl, this.info.target.$name, this.info.target.$requestCode, this.info.target.$sendMoment, this.info.target.$requestFocus);
            FriendChatHelper countHelper = FriendChatHelper.INSTANCE;
            // A read-then-write increment: a count of 3 becomes 4, and the reset time is then set
            // to the current server time.
            countHelper.setTodayAddFriendCount(countHelper.getTodayAddFriendCount() + 1);
            FriendChatHelper.INSTANCE.setAddFriendCountResetTime(ServerTimeSync.Companion.getInstance().currentServerTime());
            this.info.target.activity.hideLoading();
        } else {
            this.info.target.activity.hideLoading();
            this.info.target.activity.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
