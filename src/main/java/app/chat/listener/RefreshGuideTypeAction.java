/*
 * Chooses the guide type for a media permission check: 2 when video calls are enabled, otherwise 1
 * when voice calls are, otherwise 0, with a missing presenter counting as disabled. When the
 * current user's gender is 1, type 2 is used whatever the presenter says.
 */
package app.chat.listener;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.wallet.UserInfo;
import com.tech.chat.chat.ChatActivity;

import com.tech.chat.chat.presenter.ChatPresenter;

public final class RefreshGuideTypeAction extends Lambda implements Function0 {
    public final ChatActivity activity;

    public RefreshGuideTypeAction(ChatActivity chatActivity) {
        super(0);
        this.activity = chatActivity;
    }

    @Override
    public Object invoke() {
        ChatPresenter chatView = this.activity.getPresenter();
        int guideType;
        if (chatView != null && chatView.isVideoCallEnabled()) {
            guideType = 2;
        } else {
            ChatPresenter chatView2 = this.activity.getPresenter();
            guideType = chatView2 != null && chatView2.isVoiceCallEnabled() ? 1 : 0;
        }
        ChatActivity chatActivity = this.activity;
        // Example: voice on and video off gives 1, but a user whose gender is 1 still gets 2.
        chatActivity.checkMediaPermission(UserInfo.companion.getInstance().getGender() == 1 ? 2 : guideType);
        return Unit.INSTANCE;
    }
}
