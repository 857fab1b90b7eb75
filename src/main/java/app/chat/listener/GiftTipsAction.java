/*
 * Offers a live call from the chat: it hides loading, reads from the presenter whether voice and
 * video calls are enabled, and then, depending on mode, either shows the gender hint or fills the
 * invite dialog with a call type, both prices, the preview user's gender and the user name text.
 * Mode 1 is gated on voice, mode 2 on video, and mode 0 picks the type from what is enabled.
 * Whatever branch runs, checkBalanceAndPay is called last.
 */
package app.chat.listener;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.chat.ChatActivity;

import app.chat.media.ChatEventTracker;
import com.tech.chat.chat.presenter.ChatPresenter;
import app.chat.invite.InviteDialog;

public final class GiftTipsAction extends Lambda implements Function0 {
    public final ChatActivity activity;
    /**
     * Selects the switch branch: 0 lets the enabled call types decide, 1 needs voice calls enabled
     * and 2 needs video calls enabled; any other value goes straight to checkBalanceAndPay.
     */
    public final int mode;

    public GiftTipsAction(ChatActivity chatActivity, int mode) {
        super(0);
        this.activity = chatActivity;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        this.activity.hideLoading();
        ChatPresenter unlockView = this.activity.getPresenter();
        // A missing presenter counts as not enabled, for both flags.
        boolean liveUnlocked = unlockView != null ? unlockView.isVoiceCallEnabled() : false;
        ChatPresenter likeView = this.activity.getPresenter();
        boolean liked = likeView != null ? likeView.isVideoCallEnabled() : false;
        switch (this.mode) {
            case 2:
                // Video is not enabled, so the gender hint is shown instead of the dialog, and
                // checkBalanceAndPay still runs after the switch.
                if (!liked) {
                    this.activity.showGenderHint();
                    break;
                } else {
                    // The call info opens with an empty tip. Both prices pass as null
                    // when the presenter is gone, and gender falls back to 0.
                    this.activity.getChatPresenter().setTip("");
                    InviteDialog inviteDialog = this.activity.getChatPresenter();
                    // The mode itself, here 2, is passed as the call type.
                    int callType = this.mode;
                    ChatPresenter voicePresenter = this.activity.getPresenter();
                    Float voicePrice = voicePresenter != null ? Float.valueOf(voicePresenter.voiceCallPrice()) : null;
                    ChatPresenter videoPresenter = this.activity.getPresenter();
                    Float videoPrice = videoPresenter != null ? Float.valueOf(videoPresenter.videoCallPrice()) : null;
                    UserPreviewInfo peerInfo = this.activity.getUserPreviewInfo();
                    Integer peerGender = peerInfo != null ? peerInfo.getGender() : null;
                    inviteDialog.showCallInfo(callType, 1, voicePrice, videoPrice, peerGender != null ? peerGender : 0, this.activity.getUserNameText());
                    break;
                }
            case 0:
                // Mode 0 picks the call type from what is unlocked with this user
                if (this.activity.isGuidePending()) {
                    this.activity.setGuideHandled(true);
                    this.activity.hideGuideTip();
                    this.activity.updateGuideLayout();
                }
                // Neither voice nor video is enabled: show the gender hint and record tip-show
                // event 3.
                if (!liveUnlocked && !liked) {
                    this.activity.showGenderHint();
                    ChatEventTracker.INSTANCE.trackLiveChatTipShow(3);
                    break;
                } else if (!liveUnlocked || !liked) {
                    if (!liveUnlocked) {
                        if (liked) {
                            this.activity.getChatPresenter().setTip("");
                            InviteDialog inviteDialog = this.activity.getChatPresenter();
                            ChatPresenter voicePresenter = this.activity.getPresenter();
                            Float voicePrice = voicePresenter != null ? Float.valueOf(voicePresenter.voiceCallPrice()) : null;
                            ChatPresenter videoPresenter = this.activity.getPresenter();
                            Float videoPrice = videoPresenter != null ? Float.valueOf(videoPresenter.videoCallPrice()) : null;
                            UserPreviewInfo peerInfo = this.activity.getUserPreviewInfo();
                            Integer peerGender = peerInfo != null ? peerInfo.getGender() : null;
                            inviteDialog.showCallInfo(2, 1, voicePrice, videoPrice, peerGender != null ? peerGender : 0, this.activity.getUserNameText());
                        }
                        break;
                    } else {
                        // Voice is enabled and video is not, so call type 1 is passed.
                        this.activity.getChatPresenter().setTip("");
                        InviteDialog inviteDialog = this.activity.getChatPresenter();
                        ChatPresenter voicePresenter = this.activity.getPresenter();
                        Float voicePrice = voicePresenter != null ? Float.valueOf(voicePresenter.voiceCallPrice()) : null;
                        ChatPresenter videoPresenter = this.activity.getPresenter();
                        Float videoPrice = videoPresenter != null ? Float.valueOf(videoPresenter.videoCallPrice()) : null;
                        UserPreviewInfo peerInfo = this.activity.getUserPreviewInfo();
                        Integer peerGender = peerInfo != null ? peerInfo.getGender() : null;
                        inviteDialog.showCallInfo(1, 1, voicePrice, videoPrice, peerGender != null ? peerGender : 0, this.activity.getUserNameText());
                        break;
                    }
                } else {
                    // Both are enabled: call type 0 is passed instead of 1 or 2.
                    this.activity.getChatPresenter().setTip("");
                    InviteDialog inviteDialog = this.activity.getChatPresenter();
                    ChatPresenter voicePresenter = this.activity.getPresenter();
                    Float voicePrice = voicePresenter != null ? Float.valueOf(voicePresenter.voiceCallPrice()) : null;
                    ChatPresenter videoPresenter = this.activity.getPresenter();
                    Float videoPrice = videoPresenter != null ? Float.valueOf(videoPresenter.videoCallPrice()) : null;
                    UserPreviewInfo peerInfo = this.activity.getUserPreviewInfo();
                    Integer peerGender = peerInfo != null ? peerInfo.getGender() : null;
                    inviteDialog.showCallInfo(0, 1, voicePrice, videoPrice, peerGender != null ? peerGender : 0, this.activity.getUserNameText());
                    break;
                }
            case 1:
                // Voice is not enabled: only the gender hint, as in mode 2.
                if (!liveUnlocked) {
                    this.activity.showGenderHint();
                    break;
                } else {
                    this.activity.getChatPresenter().setTip("");
                    InviteDialog inviteDialog = this.activity.getChatPresenter();
                    // Here the mode, 1, is again the call type.
                    int callType = this.mode;
                    ChatPresenter voicePresenter = this.activity.getPresenter();
                    Float voicePrice = voicePresenter != null ? Float.valueOf(voicePresenter.voiceCallPrice()) : null;
                    ChatPresenter videoPresenter = this.activity.getPresenter();
                    Float videoPrice = videoPresenter != null ? Float.valueOf(videoPresenter.videoCallPrice()) : null;
                    UserPreviewInfo peerInfo = this.activity.getUserPreviewInfo();
                    Integer peerGender = peerInfo != null ? peerInfo.getGender() : null;
                    inviteDialog.showCallInfo(callType, 1, voicePrice, videoPrice, peerGender != null ? peerGender : 0, this.activity.getUserNameText());
                    break;
                }
        }
        // Reached after every break, including the hint-only paths and modes outside 0 to 2.
        this.activity.checkBalanceAndPay();
        return Unit.INSTANCE;
    }
}
