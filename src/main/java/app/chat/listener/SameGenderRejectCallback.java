/*
 * Acts on checkSameSexAccepted's answer for a same-gender target that arrived through
 * checkSameGenderPreview. If the target accepts, the user's own same-gender setting is checked and
 * a direct friend request is sent with GiftResultCallback. If it refuses, loading is hidden and a
 * gender-specific tip dialog is shown.
 */
package app.chat.listener;

import app.call.CallSettingsManager;
import app.capture.LogFile;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BaseActivity;
import com.tech.mvpframework.dialog.SingleCommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SameGenderRejectCallback extends Lambda implements Function1 {
    public final BaseActivity activity;
    public final String $targetUserId;
    public final UserPreviewInfo info;
    public final String $from;
    public final String $faceUrl;
    public final String $name;
    public final int $requestCode;
    public final boolean $sendMoment;
    /**
     * $sendMoment and $requestFocus hold the caller's recommend and recommendAutoGift. This object
     * is passed to GiftResultCallback.
     */
    public final boolean $requestFocus;

    public SameGenderRejectCallback(BaseActivity activity, String targetUserId, UserPreviewInfo info, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        super(1);
        this.activity = activity;
        this.$targetUserId = targetUserId;
        this.info = info;
        this.$from = from;
        this.$faceUrl = faceUrl;
        this.$name = name;
        this.$requestCode = requestCode;
        this.$sendMoment = recommend;
        this.$requestFocus = recommendAutoGift;
    }

    @Override
    public Object invoke(Object p1) {
        invoke(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean b) {
        // b is also true when the lookup failed, because SameSexError reports true.
        if (b) {
            // The own setting is checked here because the FriendCheckCallback path reaches the
            // lookup without checking it.
            if (!CallSettingsManager.Companion.getInstance().isSameSexChat()) {
                this.activity.hideLoading();
                ChatUtilsKt.showToast$default(this.activity, "Please go to \"Me-Settings\" and turn on \"Same-gender messaging\".", 0, 2, null);
                return;
            }
            LogFile.Companion.log("about_chat", "同性需要先添加好友");
            // Loading stays shown while the friend request runs.
            FriendChatHelper.sendDirectFriendRequest(FriendChatHelper.INSTANCE, this.$targetUserId, new GiftResultCallback(this));
            return;
        }
        this.activity.hideLoading();
        SingleCommonDialog singleCommonDialog = new SingleCommonDialog(this.activity);
        singleCommonDialog.setTitle("Tip");
        Integer gender = this.info.getGender();
        // A null gender gets the She message.
        if (gender == null || gender.intValue() != 0) {
            singleCommonDialog.setMessage("She refuses messages from same-gender users for the moment. Please try again later or chat with someone else.");
        } else {
            singleCommonDialog.setMessage("He refuses messages from same-gender users for the moment. Please try again later or chat with someone else.");
        }
        singleCommonDialog.setOkText("OK");
        singleCommonDialog.show();
    }
}
