/*
 * No-argument Kotlin lambda that shows AgoraGuideDialog at the activity's keyboard margin. It does
 * nothing when hasShownGuide is true or the chat is special. The gender passed to the dialog comes
 * from FriendManager's record of the target user, or from the activity's preview info when
 * FriendManager has none.
 */
package app.chat.listener;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.chat.ChatActivity;

import app.chat.guide.AgoraGuideDialog;
import app.wallet.FriendManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowAvatarAction extends Lambda implements Function0 {
    public final ShowAvatarOwner owner;

    public ShowAvatarAction(ShowAvatarOwner showAvatarOwner) {
        super(0);
        this.owner = showAvatarOwner;
    }

    @Override
    public Object invoke() {
        Integer gender;
        if (!ChatActivity.hasShownGuide(this.owner.getActivity()) && !this.owner.getActivity().isSpecialChat()) {
            UserShowInfo findUser = FriendManager.INSTANCE.findUser(this.owner.getActivity().getTargetUserId());
            // The activity is read from owner on each call rather than kept by this lambda.
            ChatActivity activity = this.owner.getActivity();
            if (findUser != null) {
                ChatActivity.getAgoraGuideDialog(activity).showGuide(this.owner.getActivity().getKeyboardMargin(), findUser.getGender());
            } else {
                AgoraGuideDialog guideDialog = ChatActivity.getAgoraGuideDialog(activity);
                int keyboardMargin = this.owner.getActivity().getKeyboardMargin();
                UserPreviewInfo previewInfo = this.owner.getActivity().getUserPreviewInfo();
                // A missing preview info or a null gender falls back to 0, so the dialog always
                // receives an int.
                guideDialog.showGuide(keyboardMargin, (previewInfo == null || (gender = previewInfo.getGender()) == null) ? 0 : gender.intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
