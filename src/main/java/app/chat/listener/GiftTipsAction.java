package app.chat.listener;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.chat.ChatActivity;

import app.chat.media.ChatEventTracker;
import com.tech.chat.chat.presenter.ChatPresenter;
import app.chat.invite.InviteDialog;

/**
 * Runs after gift tips load. Mode 0 picks the call type from what is unlocked. Mode 1 needs live
 * unlocked and mode 2 needs liked; otherwise a gender hint shows.
 */
public final class GiftTipsAction extends Lambda implements Function0 {
    public final ChatActivity activity;
    public final int mode;

    public GiftTipsAction(ChatActivity chatActivity, int mode) {
        super(0);
        this.activity = chatActivity;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        // Loading is hidden first, so it never stays up behind the hint or the dialog.
        this.activity.hideLoading();
        ChatPresenter unlockView = this.activity.getPresenter();
        // A missing chat view counts as locked for both flags.
        boolean liveUnlocked = unlockView != null ? unlockView.isVoiceCallEnabled() : false;
        ChatPresenter likeView = this.activity.getPresenter();
        boolean liked = likeView != null ? likeView.isVideoCallEnabled() : false;
        switch (this.mode) {
            case 2:
                if (!liked) {
                    this.activity.showGenderHint();
                    break;
                } else {
                    // The call info opens with an empty tip. Price and font scale pass as null
                    // when the chat view is gone, and gender falls back to 0.
                    this.activity.getChatPresenter().setTip("");
                    InviteDialog chatPresenter = this.activity.getChatPresenter();
                    int i = this.mode;
                    ChatPresenter chatView = this.activity.getPresenter();
                    Float price = chatView != null ? Float.valueOf(chatView.voiceCallPrice()) : null;
                    ChatPresenter chatView2 = this.activity.getPresenter();
                    Float fontScale = chatView2 != null ? Float.valueOf(chatView2.videoCallPrice()) : null;
                    UserPreviewInfo userPreviewInfo = this.activity.getUserPreviewInfo();
                    Integer gender = userPreviewInfo != null ? userPreviewInfo.getGender() : null;
                    chatPresenter.showCallInfo(i, 1, price, fontScale, gender != null ? gender : 0, this.activity.getUserNameText());
                    break;
                }
            case 0:
                // Mode 0 picks the call type from what is unlocked with this user
                if (this.activity.isGuidePending()) {
                    // The guide is dismissed before the checks, so it goes away even when no call
                    // type is available.
                    this.activity.setGuideHandled(true);
                    this.activity.hideGuideTip();
                    this.activity.updateGuideLayout();
                }
                // Neither is unlocked: only the hint shows, tracked as 3.
                if (!liveUnlocked && !liked) {
                    this.activity.showGenderHint();
                    ChatEventTracker.INSTANCE.trackLiveChatTipShow(3);
                    break;
                } else if (!liveUnlocked || !liked) {
                    if (!liveUnlocked) {
                        // Always true here. Exactly one flag is set in this branch and
                        // liveUnlocked is false, so liked is the one set; this gives call type 2.
                        if (liked) {
                            this.activity.getChatPresenter().setTip("");
                            InviteDialog chatPresenter3 = this.activity.getChatPresenter();
                            ChatPresenter chatView5 = this.activity.getPresenter();
                            Float price4 = chatView5 != null ? Float.valueOf(chatView5.voiceCallPrice()) : null;
                            ChatPresenter chatView6 = this.activity.getPresenter();
                            Float fontScale5 = chatView6 != null ? Float.valueOf(chatView6.videoCallPrice()) : null;
                            UserPreviewInfo userPreviewInfo3 = this.activity.getUserPreviewInfo();
                            Integer gender3 = userPreviewInfo3 != null ? userPreviewInfo3.getGender() : null;
                            chatPresenter3.showCallInfo(2, 1, price4, fontScale5, gender3 != null ? gender3 : 0, this.activity.getUserNameText());
                        }
                        break;
                    } else {
                        // Only live is unlocked, which gives call type 1.
                        this.activity.getChatPresenter().setTip("");
                        InviteDialog chatPresenter4 = this.activity.getChatPresenter();
                        ChatPresenter chatView7 = this.activity.getPresenter();
                        Float price6 = chatView7 != null ? Float.valueOf(chatView7.voiceCallPrice()) : null;
                        ChatPresenter chatView8 = this.activity.getPresenter();
                        Float fontScale7 = chatView8 != null ? Float.valueOf(chatView8.videoCallPrice()) : null;
                        UserPreviewInfo userPreviewInfo4 = this.activity.getUserPreviewInfo();
                        Integer gender4 = userPreviewInfo4 != null ? userPreviewInfo4.getGender() : null;
                        chatPresenter4.showCallInfo(1, 1, price6, fontScale7, gender4 != null ? gender4 : 0, this.activity.getUserNameText());
                        break;
                    }
                } else {
                    // Both are unlocked, which gives call type 0.
                    this.activity.getChatPresenter().setTip("");
                    InviteDialog chatPresenter5 = this.activity.getChatPresenter();
                    ChatPresenter chatView9 = this.activity.getPresenter();
                    Float price8 = chatView9 != null ? Float.valueOf(chatView9.voiceCallPrice()) : null;
                    ChatPresenter chatView10 = this.activity.getPresenter();
                    Float fontScale9 = chatView10 != null ? Float.valueOf(chatView10.videoCallPrice()) : null;
                    UserPreviewInfo userPreviewInfo5 = this.activity.getUserPreviewInfo();
                    Integer gender5 = userPreviewInfo5 != null ? userPreviewInfo5.getGender() : null;
                    chatPresenter5.showCallInfo(0, 1, price8, fontScale9, gender5 != null ? gender5 : 0, this.activity.getUserNameText());
                    break;
                }
            case 1:
                if (!liveUnlocked) {
                    this.activity.showGenderHint();
                    break;
                } else {
                    this.activity.getChatPresenter().setTip("");
                    InviteDialog chatPresenter6 = this.activity.getChatPresenter();
                    int i3 = this.mode;
                    ChatPresenter chatView11 = this.activity.getPresenter();
                    Float price10 = chatView11 != null ? Float.valueOf(chatView11.voiceCallPrice()) : null;
                    ChatPresenter chatView12 = this.activity.getPresenter();
                    Float fontScale11 = chatView12 != null ? Float.valueOf(chatView12.videoCallPrice()) : null;
                    UserPreviewInfo userPreviewInfo6 = this.activity.getUserPreviewInfo();
                    Integer gender6 = userPreviewInfo6 != null ? userPreviewInfo6.getGender() : null;
                    chatPresenter6.showCallInfo(i3, 1, price10, fontScale11, gender6 != null ? gender6 : 0, this.activity.getUserNameText());
                    break;
                }
        }
        // Runs for every mode, including when only a hint was shown and for mode values outside 0
        // to 2.
        this.activity.checkBalanceAndPay();
        return Unit.INSTANCE;
    }
}
