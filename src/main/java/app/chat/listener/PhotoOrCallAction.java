/*
 * No-argument Kotlin lambda that shows AgoraMaleGuideDialog anchored at the left edge of the input
 * bar's photo-or-call button. It does nothing when hasShownGuide is true or the chat is special.
 * Otherwise the gender passed to the dialog comes from FriendManager's record of the target user,
 * or from the activity's preview info when FriendManager has none.
 */
package app.chat.listener;

import android.widget.ImageView;

import com.tech.chat.R;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.chat.ChatActivity;

import app.chat.guide.AgoraMaleGuideDialog;
import app.wallet.FriendManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhotoOrCallAction extends Lambda implements Function0 {
    public final ChatActionOwner owner;

    public PhotoOrCallAction(ChatActionOwner chatActionOwner) {
        super(0);
        this.owner = chatActionOwner;
    }

    @Override
    public Object invoke() {
        Integer gender;
        if (!ChatActivity.hasShownGuide(this.owner.getActivity()) && !this.owner.getActivity().isSpecialChat()) {
            UserShowInfo findUser = FriendManager.INSTANCE.findUser(this.owner.getActivity().getTargetUserId());
            ChatActivity activity = this.owner.getActivity();
            if (findUser != null) {
                // Both branches get the same dialog through ChatActivity.getAgoraMaleGuideDialog
                // and differ only in where the gender comes from.
                AgoraMaleGuideDialog guideDialog = ChatActivity.getAgoraMaleGuideDialog(activity);
                ImageView imageView = (ImageView) this.owner.getActivity()._$_findCachedViewById(R.id.iv_input_private_photo_or_call);
                Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_input_private_photo_or_call");
                // getLeft is the button's x offset within its parent, in pixels.
                guideDialog.showGuide(imageView.getLeft(), findUser.getGender());
            } else {
                AgoraMaleGuideDialog guideDialog = ChatActivity.getAgoraMaleGuideDialog(activity);
                ImageView photoOrCallButton = (ImageView) this.owner.getActivity()._$_findCachedViewById(R.id.iv_input_private_photo_or_call);
                Intrinsics.checkExpressionValueIsNotNull((Object) photoOrCallButton, "iv_input_private_photo_or_call");
                int left = photoOrCallButton.getLeft();
                UserPreviewInfo previewInfo = this.owner.getActivity().getUserPreviewInfo();
                // A missing preview info or a null gender falls back to 0.
                guideDialog.showGuide(left, (previewInfo == null || (gender = previewInfo.getGender()) == null) ? 0 : gender.intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
