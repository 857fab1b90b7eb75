/*
 * Profile-result handler that startChat passes to fetchUserProfile for targets
 * FriendManager.findUser does not know. A lively target of another or unknown gender gets its chat
 * opened at once and the daily add count raised. A same-gender target is handed to
 * checkSameGenderPreview, and other outcomes hide loading and show a toast or the network error.
 * The nested FriendPaidCallback turns the getFriendsPaid reply into the (success, paidUserId) call
 * that PaidCheckCallback expects, and caches the paid id in FriendManager.
 */
package app.chat.listener;

import app.capture.LogFile;
import app.event.bean.UpDataMeCancelLike;
import app.chat.helper.ChatUtils;
import app.wallet.FriendManager;
import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;

import com.tech.chat.bean.FriendPaid;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BaseActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class FriendCheckCallback extends Lambda implements Function3 {
    /**
     * These are the launch arguments captured from startChat; they are passed on unchanged to
     * openChatWindow or checkSameGenderPreview.
     */
    public final BaseActivity activity;
    public final String targetUserId;
    public final String from;
    public final String faceUrl;
    public final String name;
    public final int requestCode;
    public final boolean recommend;
    public final boolean recommendAutoGift;

    public FriendCheckCallback(BaseActivity activity, String targetUserId, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        super(3);
        this.activity = activity;
        this.targetUserId = targetUserId;
        this.from = from;
        this.faceUrl = faceUrl;
        this.name = name;
        this.requestCode = requestCode;
        this.recommend = recommend;
        this.recommendAutoGift = recommendAutoGift;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // ProfileFetchCallback and ProfileFetchError both pass a non-null Boolean and Integer,
        // which this unboxing needs.
        return invoke(((Boolean) p1).booleanValue(), ((Number) p2).intValue(), (UserPreviewInfo) p3);
    }

    public final Unit invoke(boolean success, int errorCode, UserPreviewInfo it) {
        if (success) {
            // Only a todayMood of exactly lively continues. A null info or any other mood gets the
            // Do Not Disturb toast.
            if (Intrinsics.areEqual(it != null ? it.getTodayMood() : null, "lively")) {
                Integer gender = it.getGender();
                int gender2 = UserInfo.companion.getInstance().getGender2();
                // A null target gender counts as different from the user's, so it opens directly
                // with a pairing computed from gender 0.
                if (gender == null || gender.intValue() != gender2) {
                    this.activity.hideLoading();
                    // The user's own gender goes first when it is 0, otherwise the target's does,
                    // matching startChat's opposite-gender branch.
                    if (UserInfo.companion.getInstance().getGender2() == 0) {
                        FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
                        int gender22 = UserInfo.companion.getInstance().getGender2();
                        Integer gender3 = it.getGender();
                        friendChatHelper.updatePairingModes(gender22, gender3 != null ? gender3.intValue() : 0);
                    } else {
                        FriendChatHelper friendChatHelper2 = FriendChatHelper.INSTANCE;
                        Integer gender4 = it.getGender();
                        friendChatHelper2.updatePairingModes(gender4 != null ? gender4.intValue() : 0, UserInfo.companion.getInstance().getGender2());
                    }
                    FriendChatHelper.INSTANCE.openChatWindow(this.activity, this.targetUserId, this.from, UserInfo.companion.getInstance().getGender2() == 0 ? "TYPE_INITIATOR" : "TYPE_REPLY", this.faceUrl, this.name, this.requestCode, this.recommend, this.recommendAutoGift);
                    // The add is counted only after the window opens. Example: a count of 5
                    // becomes 6, and the reset time moves to now, so the next startChat treats
                    // today as the counting day.
                    FriendChatHelper.INSTANCE.setTodayAddFriendCount(FriendChatHelper.INSTANCE.getTodayAddFriendCount() + 1);
                    FriendChatHelper.INSTANCE.setAddFriendCountResetTime(ServerTimeSync.Companion.getInstance().currentServerTime());
                } else {
                    // Loading stays shown here. checkSameGenderPreview hides it on its old-version
                    // path, and SameGenderRejectCallback hides it on a refusal or a disabled
                    // setting.
                    FriendChatHelper.INSTANCE.checkSameGenderPreview(this.activity, this.targetUserId, this.from, this.faceUrl, this.name, this.requestCode, this.recommend, this.recommendAutoGift, it);
                }
            } else {
                this.activity.hideLoading();
                ChatUtilsKt.showToast$default(this.activity, "Unfortunately, your friend is in Do Not Disturb mode.", 0, 2, null);
            }
        } else {
            this.activity.hideLoading();
            // 1004 is treated as a missing account: the user is blocked on the server and a
            // UpDataMeCancelLike is posted. Code 0 from an empty body falls to the network error.
            if (errorCode == 1004) {
                ChatUtilsKt.showToast$default(this.activity, "User does not exist.", 0, 2, null);
                FriendChatHelper.INSTANCE.blockUser(Integer.parseInt(this.targetUserId));
                EventBus.getDefault().post(new UpDataMeCancelLike(this.targetUserId));
            } else {
                this.activity.showNetworkError();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Receives the list from getFriendsPaid for the pair [target, self]. Anything but exactly one
     * entry reports failure with paid id 0, which PaidCheckCallback turns into the network error.
     */
    public static final class FriendPaidCallback extends Lambda implements Function1 {
        public final Function2 $callback;
        public final String $strUserId;

        public FriendPaidCallback(Function2 callback, String strUserId) {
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
                // The callback runs before the paid id is cached, so the chat opens first. Later
                // startChat calls then find the cached id and skip the request.
                this.$callback.invoke(true, ((FriendPaid) arrayList.get(0)).getPaidUserId());
                LogFile.Companion.log("about_chat", ChatUtils.newBuilderFromString("判断好友关系成功 发起方是 ").append(((FriendPaid) arrayList.get(0)).getPaidUserId()).append(" 自己").append(((FriendPaid) arrayList.get(0)).getPaidUserId() == UserInfo.companion.getInstance().getUserId()).toString());
                FriendManager.INSTANCE.setPaidUserId(this.$strUserId, ((FriendPaid) arrayList.get(0)).getPaidUserId());
            }
            return Unit.INSTANCE;
        }
    }
}
