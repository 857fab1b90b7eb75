/*
 * Handles the result of a request made for a SameGenderRejectCallback holder: a success flag and a
 * user id. On success it caches the target's preview, updates pairing modes, opens the chat
 * window, adds one to today's add-friend count, records the server time and hides loading. On
 * failure it hides loading and shows a network error.
 */
package app.chat.listener;

import com.tech.mvpframework.base.BaseActivity;

import app.wallet.FriendManager;
import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GiftResultCallback extends Lambda<Unit> implements Function2<Boolean, Integer, Unit> {
    public final SameGenderRejectCallback holder;

    public GiftResultCallback(SameGenderRejectCallback sameGenderRejectCallback) {
        super(2);
        this.holder = sameGenderRejectCallback;
    }

    @Override
    public Unit invoke(Boolean isSuccess, Integer targetUserId) {
        boolean booleanValue = isSuccess.booleanValue();
        int intValue = targetUserId.intValue();
        if (booleanValue) {
            // Caches the preview under the parsed target id before the chat window opens. parseInt
            // throws on a non-numeric $targetUserId.
            FriendManager.INSTANCE.addUserPreview(Integer.parseInt(this.holder.$targetUserId), this.holder.info);
            // If the returned id equals the target, the target's gender goes first and the own
            // gender second; otherwise the order flips. A null target gender becomes 0.
            if (Integer.parseInt(this.holder.$targetUserId) == intValue) {
                FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
                Integer gender = this.holder.info.getGender();
                friendChatHelper.updatePairingModes(gender != null ? gender.intValue() : 0, UserInfo.companion.getInstance().getGender2());
            } else {
                FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
                int myGender = UserInfo.companion.getInstance().getGender2();
                Integer gender = this.holder.info.getGender();
                friendChatHelper.updatePairingModes(myGender, gender != null ? gender.intValue() : 0);
            }
            FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
            BaseActivity baseActivity = this.holder.activity;
            String userId = this.holder.$targetUserId;
            // TYPE_REPLY when the returned id matches the target, TYPE_INITIATOR otherwise; for
            // example, target "7" with id 9 gives TYPE_INITIATOR.
            friendChatHelper.openChatWindow(baseActivity, userId, this.holder.$from, Integer.parseInt(userId) == intValue ? "TYPE_REPLY" : "TYPE_INITIATOR", this.holder.$faceUrl, this.holder.$name, this.holder.$requestCode, this.holder.$sendMoment, this.holder.$requestFocus);
            FriendChatHelper countHelper = FriendChatHelper.INSTANCE;
            countHelper.setTodayAddFriendCount(countHelper.getTodayAddFriendCount() + 1);
            // The reset time is taken from the synced server clock right after the count is
            // incremented.
            FriendChatHelper.INSTANCE.setAddFriendCountResetTime(ServerTimeSync.Companion.getInstance().currentServerTime());
            this.holder.activity.hideLoading();
        } else {
            this.holder.activity.hideLoading();
            this.holder.activity.showNetworkError();
        }
        return Unit.INSTANCE;
    }
}
