/*
 * Handles the profile result for requestChat. A lively target of another or unknown gender is sent
 * a direct friend request, answered by GreetingCallback. A same-gender target must run a new
 * enough app, and the user must have same-gender messaging on, before checkSameSexAccepted runs
 * with BlockCheckCallback. Unlike FriendCheckCallback, it opens no chat window itself and leaves
 * the daily add count alone.
 */
package app.chat.listener;

import app.call.CallSettingsManager;
import app.event.bean.UpDataMeCancelLike;
import app.wallet.UserInfo;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class SameGenderCheckCallback extends Lambda implements Function3 {
    public final BaseActivity activity;
    public final String $targetUserId;
    public final String $from;
    public final String $faceUrl;
    public final String $name;
    public final int $requestCode;
    /**
     * $sendMoment and $requestFocus hold recommend and recommendAutoGift. This object is passed as
     * this, with the profile, to GreetingCallback and BlockCheckCallback.
     */
    public final boolean $sendMoment;
    public final boolean $requestFocus;

    public SameGenderCheckCallback(BaseActivity activity, String targetUserId, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        super(3);
        this.activity = activity;
        this.$targetUserId = targetUserId;
        this.$from = from;
        this.$faceUrl = faceUrl;
        this.$name = name;
        this.$requestCode = requestCode;
        this.$sendMoment = recommend;
        this.$requestFocus = recommendAutoGift;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        return invoke(((Boolean) p1).booleanValue(), ((Number) p2).intValue(), (UserPreviewInfo) p3);
    }

    public final Unit invoke(boolean success, int errorCode, UserPreviewInfo it) {
        if (success) {
            // Requires a todayMood equal to lively. A null info or another mood ends with the Do
            // Not Disturb toast.
            if (Intrinsics.areEqual(it != null ? it.getTodayMood() : null, "lively")) {
                Integer gender = it.getGender();
                // A null gender counts as different, so it takes the friend-request path. Loading
                // stays shown while that request runs.
                if (gender == null || gender.intValue() != UserInfo.companion.getInstance().getGender2()) {
                    FriendChatHelper.sendDirectFriendRequest(FriendChatHelper.INSTANCE, this.$targetUserId, new GreetingCallback(this, it));
                } else {
                    // This is the same old-version rule as startChat: device type 1 up to version
                    // 47, or device type 2 up to version 246, with a missing version read as 0.
                    boolean isOldVersion = false;
                    Integer deviceType = it.getDeviceType();

                    if (deviceType != null && deviceType.intValue() == 1) {
                        Integer appVersion = it.getAppVersion();
                        if ((appVersion != null ? appVersion.intValue() : 0) <= 47) {
                            isOldVersion = true;
                        }
                    }

                    Integer deviceType2 = it.getDeviceType();
                    if (deviceType2 != null && deviceType2.intValue() == 2) {
                        Integer appVersion2 = it.getAppVersion();
                        if ((appVersion2 != null ? appVersion2.intValue() : 0) <= 246) {
                            isOldVersion = true;
                        }
                    }

                    if (!isOldVersion) {
                        // The user's own setting is checked first; only then is the target asked
                        // whether it accepts same-gender chats.
                        if (CallSettingsManager.Companion.getInstance().isSameSexChat()) {
                            FriendChatHelper.INSTANCE.checkSameSexAccepted(this.$targetUserId, new BlockCheckCallback(this, it));
                        } else {
                            ChatUtilsKt.showToast$default(this.activity, "Please go to \"Me-Settings\" and turn on \u201cSame-gender messaging\u201d.", 0, 2, null);
                            this.activity.hideLoading();
                        }
                    } else {
                        Integer gender2 = it.getGender();
                        // A null gender gets the She message.
                        if (gender2 == null || gender2.intValue() != 0) {
                            ChatUtilsKt.showToast$default(this.activity, "She is using an old-versioned Meete, so that she can't receive messages from same-gender users.", 0, 2, null);
                        } else {
                            ChatUtilsKt.showToast$default(this.activity, "He is using an old-versioned Meete, so that he can't receive messages from same-gender users.", 0, 2, null);
                        }
                        this.activity.hideLoading();
                    }
                }
            } else {
                this.activity.hideLoading();
                ChatUtilsKt.showToast$default(this.activity, "Unfortunately, your friend is in Do Not Disturb mode.", 0, 2, null);
            }
        } else {
            this.activity.hideLoading();
            // 1004 is treated as a missing account: block on the server and post UpDataMeCancelLike.
            // Any other code, including 0, shows the network error.
            if (errorCode == 1004) {
                ChatUtilsKt.showToast$default(this.activity, "User does not exist.", 0, 2, null);
                FriendChatHelper.INSTANCE.blockUser(Integer.parseInt(this.$targetUserId));
                EventBus.getDefault().post(new UpDataMeCancelLike(this.$targetUserId));
            } else {
                this.activity.showNetworkError();
            }
        }
        return Unit.INSTANCE;
    }
}
