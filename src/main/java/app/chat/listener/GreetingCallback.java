/*
 * Handles a request result for a SameGenderCheckCallback target and ignores the returned user id.
 * On success the own gender decides both the pairing-mode argument order and the chat type; it
 * then opens the chat window, increments today's add-friend count, records the server time as the
 * reset time and hides loading. On failure it hides loading and shows a network error.
 */
package app.chat.listener;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BaseActivity;

import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GreetingCallback extends Lambda<Unit> implements Function2<Boolean, Integer, Unit> {
    public final SameGenderCheckCallback target;
    public final UserPreviewInfo info;

    public GreetingCallback(SameGenderCheckCallback sameGenderCheckCallback, UserPreviewInfo userPreviewInfo) {
        super(2);
        this.target = sameGenderCheckCallback;
        this.info = userPreviewInfo;
    }

    @Override
    public Unit invoke(Boolean isSuccess, Integer targetUserId) {
        boolean booleanValue = isSuccess.booleanValue();
        targetUserId.intValue();
        if (booleanValue) {
            // Own gender 0 passes the own gender first and the target second; any other value
            // reverses them. A null target gender counts as 0. For example, own 1 with target 0
            // gives updatePairingModes(0, 1).
            if (UserInfo.companion.getInstance().getGender2() == 0) {
                FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
                int myGender = UserInfo.companion.getInstance().getGender2();
                Integer gender = this.info.getGender();
                friendChatHelper.updatePairingModes(myGender, gender != null ? gender.intValue() : 0);
            } else {
                FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
                Integer gender = this.info.getGender();
                friendChatHelper.updatePairingModes(gender != null ? gender.intValue() : 0, UserInfo.companion.getInstance().getGender2());
            }
            FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
            BaseActivity baseActivity = this.target.activity;
            String userId = this.target.$targetUserId;
            // Own gender 0 opens as TYPE_INITIATOR and anything else as TYPE_REPLY, where the
            // other result callbacks compare user ids instead.
            friendChatHelper.openChatWindow(baseActivity, userId, this.target.$from, UserInfo.companion.getInstance().getGender2() == 0 ? "TYPE_INITIATOR" : "TYPE_REPLY", this.target.$faceUrl, this.target.$name, this.target.$requestCode, this.target.$sendMoment, this.target.$requestFocus);
            FriendChatHelper countHelper = FriendChatHelper.INSTANCE;
            countHelper.setTodayAddFriendCount(countHelper.getTodayAddFriendCount() + 1);
            FriendChatHelper.INSTANCE.setAddFriendCountResetTime(ServerTimeSync.Companion.getInstance().currentServerTime());
            this.target.activity.hideLoading();
        } else {
            this.target.activity.hideLoading();
            this.target.activity.showNetworkError();
        }
        return Unit.INSTANCE;
    }
}
