/*
 * Takes the boolean result of a check made for a SameGenderCheckCallback target. True sends a
 * direct friend request for the target's $targetUserId and passes the reply to a
 * GiftMessageCallback. False hides loading and shows a one-button dialog whose wording depends on
 * the previewed user's gender.
 */
package app.chat.listener;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.dialog.SingleCommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockCheckCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final UserPreviewInfo info;
    public final SameGenderCheckCallback target;

    /**
     * super(1) gives the Kotlin lambda an arity of one, which matches Function1.
     */
    public BlockCheckCallback(SameGenderCheckCallback sameGenderCheckCallback, UserPreviewInfo userPreviewInfo) {
        super(1);
        this.target = sameGenderCheckCallback;
        this.info = userPreviewInfo;
    }

    @Override
    public Unit invoke(Boolean isSameGender) {
        boolean booleanValue = isSameGender.booleanValue();
        // True goes on to the direct friend request. False hides loading and shows a refusal dialog.
        if (booleanValue) {
            FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
            String userId = this.target.$targetUserId;
            // booleanValue is always true in this branch, so GiftMessageCallback's isSender path
            // is the one that runs.
            FriendChatHelper.sendDirectFriendRequest(friendChatHelper, userId, new GiftMessageCallback(this, booleanValue));
        } else {
            this.target.activity.hideLoading();
            SingleCommonDialog singleCommonDialog = new SingleCommonDialog(this.target.activity);
            singleCommonDialog.setTitle("Tip");
            Integer gender = this.info.getGender();
            // A null gender or any value other than 0 picks the "She" text; only gender 0 picks
            // the "He" text.
            if (gender == null || gender.intValue() != 0) {
                singleCommonDialog.setMessage("She refuses messages from same-gender users for the moment. Please try again later or chat with someone else.");
            } else {
                singleCommonDialog.setMessage("He refuses messages from same-gender users for the moment. Please try again later or chat with someone else.");
            }
            singleCommonDialog.setOkText("OK");
            singleCommonDialog.show();
        }
        return Unit.INSTANCE;
    }
}
